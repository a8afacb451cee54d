/*
 * Binds HtmlTextViewActivity's txt_info field to its view and releases it on unbind. The
 * constructor fails if the id is absent or the view is not a TextView. unbind throws if called
 * twice, and it clears the field before the parent binding's own cleanup.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class HtmlTextViewActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private HtmlTextViewActivity target;

  @UiThread
  public HtmlTextViewActivity_ViewBinding(HtmlTextViewActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlTextViewActivity_ViewBinding(HtmlTextViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
  }

  @Override
  public void unbind() {
    HtmlTextViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_info = null;

    super.unbind();
  }
}
