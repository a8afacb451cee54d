/*
 * Wires WithDrawActivity's seven view fields from the window's decor view, or from a given root,
 * after the base header bindings. Four views also get click handlers: txt_allwithdraw calls
 * allwithdraw, btn_withdraw calls withdraw, txt_rule calls rule and txt_revise calls bank. Each
 * handler goes through DebouncingOnClickListener, which drops clicks that arrive while a previous
 * one is still being handled. The clickable views are kept in fields so unbind can detach their
 * listeners. unbind nulls all field references and throws if it is called twice.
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
import com.lti.inspect.view.MarqueeTextView;

public class WithDrawActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private WithDrawActivity target;

  /**
   * Held only so unbind can remove the click listeners; the activity's own fields are nulled
   * separately.
   */
  private View txtAllwithdrawView;
  private View btnWithdrawView;
  private View txtRuleView;
  private View txtReviseView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    // findRequiredView fails at bind time when the id is absent. The description string names both
    // the field and the method it serves in that error.
    view = Utils.findRequiredView(source, R.id.txt_allwithdraw, "field 'txt_allwithdraw' and method 'allwithdraw'");
    target.txt_allwithdraw = Utils.castView(view, R.id.txt_allwithdraw, "field 'txt_allwithdraw'", TextView.class);
    txtAllwithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allwithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btn_withdraw' and method 'withdraw'");
    target.btn_withdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btn_withdraw'", TextView.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_rule, "field 'txt_rule' and method 'rule'");
    target.txt_rule = Utils.castView(view, R.id.txt_rule, "field 'txt_rule'", TextView.class);
    txtRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rule();
      }
    });
    target.edit_amount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'edit_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'bank'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    txtReviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bank();
      }
    });
    target.txt_bank_name = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'txt_bank_name'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails here before touching
    // any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_amount = null;
    target.txt_allwithdraw = null;
    target.btn_withdraw = null;
    target.txt_rule = null;
    target.edit_amount = null;
    target.txt_revise = null;
    target.txt_bank_name = null;

    // Removing the listeners drops the inner classes' references to the activity, so the views no
    // longer call into it.
    txtAllwithdrawView.setOnClickListener(null);
    txtAllwithdrawView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    txtRuleView.setOnClickListener(null);
    txtRuleView = null;
    txtReviseView.setOnClickListener(null);
    txtReviseView = null;

    super.unbind();
  }
}
