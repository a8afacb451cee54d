/*
 * Connects ItemResultActivity's annotated fields and click methods to views found under a source
 * view, which by default is the window's decor view. Each required view is looked up by id and
 * cast to its field's type. The conclusion text and the save button also get debouncing click
 * listeners that call confirm() and save(). unbind() undoes all of this and may run only once.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ItemResultActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private ItemResultActivity target;

  private View txtConclusionView;
  private View btnSaveView;

  @UiThread
  public ItemResultActivity_ViewBinding(ItemResultActivity target) {
    // Using the decor view means each id is searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemResultActivity_ViewBinding(final ItemResultActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_conclusion, "field 'txt_conclusion' and method 'confirm'");
    target.txt_conclusion = Utils.castView(view, R.id.txt_conclusion, "field 'txt_conclusion'", TextView.class);
    // Kept so that unbind can remove the listener later.
    txtConclusionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.edit_reference = Utils.findRequiredViewAsType(source, R.id.edit_reference, "field 'edit_reference'", EditText.class);
    target.edit_description = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'edit_description'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ItemResultActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.txt_conclusion = null;
    target.edit_reference = null;
    target.edit_description = null;
    target.btn_save = null;

    // Clearing the listeners means these views no longer hold the anonymous classes that capture
    // the activity.
    txtConclusionView.setOnClickListener(null);
    txtConclusionView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
