/*
 * Butter Knife binding for the bank card screen. It looks up the three views in the supplied root
 * and assigns them to the activity's fields. It then wires debounced click listeners to save,
 * check and agree. unbind reverses this and may run only once per binding.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class AddBankCardActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private AddBankCardActivity target;

  private View btnAgreeView;
  private View cbCheckchineseView;
  private View agreeView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    // The base header binding runs first, so header views are bound before this screen's own
    // views.
    super(target, source);

    this.target = target;

    View view;
    target.edit_bank_num = Utils.findRequiredViewAsType(source, R.id.edit_bank_num, "field 'edit_bank_num'", EditText.class);
    // One lookup serves both the field and the click listener; a missing view throws, naming the
    // field and method from this description.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btn_agree' and method 'save'");
    target.btn_agree = Utils.castView(view, R.id.btn_agree, "field 'btn_agree'", TextView.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_checkchinese, "field 'cb_checkchinese' and method 'check'");
    target.cb_checkchinese = Utils.castView(view, R.id.cb_checkchinese, "field 'cb_checkchinese'", CheckBox.class);
    cbCheckchineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    // txt_agree_on gets only a click listener and no field, so it is kept just in agreeView for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.txt_agree_on, "method 'agree'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_bank_num = null;
    target.btn_agree = null;
    target.cb_checkchinese = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    cbCheckchineseView.setOnClickListener(null);
    cbCheckchineseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;

    // The base class clears its own header bindings last.
    super.unbind();
  }
}
