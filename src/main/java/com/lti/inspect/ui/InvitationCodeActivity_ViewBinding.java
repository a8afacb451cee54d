/*
 * Connects InvitationCodeActivity's bound fields and click handlers to the views of its layout,
 * and undoes that in unbind. The constructor looks up each view under the given root, stores it in
 * the activity's field, and attaches listeners that call copy() and num(). unbind clears the same
 * fields and listeners, so the binding no longer points at the activity.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitationCodeActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private InvitationCodeActivity target;

  private View txtCopyView;

  private View layNumView;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txt_html = Utils.findRequiredViewAsType(source, R.id.txt_html, "field 'txt_html'", TextView.class);
    target.txt_code = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txt_code'", TextView.class);
    // txt_copy is looked up once and serves both as the field and as the click target; the
    // description string names both for the error message.
    View view = Utils.findRequiredView(source, R.id.txt_copy, "field 'txt_copy' and method 'copy'");
    target.txt_copy = Utils.castView(view, R.id.txt_copy, "field 'txt_copy'", TextView.class);
    txtCopyView = view;
    // A debouncing listener filters out rapid repeat taps, so a quick double tap normally triggers
    // only one copy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    target.txt_invitation_num = Utils.findRequiredViewAsType(source, R.id.txt_invitation_num, "field 'txt_invitation_num'", TextView.class);
    target.txt_invitation_name = Utils.findRequiredViewAsType(source, R.id.txt_invitation_name, "field 'txt_invitation_name'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_num, "method 'num'");
    layNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.num();
      }
    });
  }

  @Override
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_html = null;
    target.txt_code = null;
    target.txt_copy = null;
    target.txt_invitation_num = null;
    target.txt_invitation_name = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops their references to the activity before the view references
    // themselves are cleared.
    txtCopyView.setOnClickListener(null);
    txtCopyView = null;
    layNumView.setOnClickListener(null);
    layNumView = null;

    super.unbind();
  }
}
