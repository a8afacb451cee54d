/*
 * Binds MessageInfoActivity's title, time and content views and its info layout. The base header
 * binding runs first. unbind clears these four fields and then the base bindings, and it throws if
 * it is called a second time.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.AutoWrapTextView;

public class MessageInfoActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private MessageInfoActivity target;

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the quoted field if the view is missing or has
    // another type.
    target.txt_titles = Utils.findRequiredViewAsType(source, R.id.txt_titles, "field 'txt_titles'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", AutoWrapTextView.class);
    target.lay_info = Utils.findRequiredViewAsType(source, R.id.lay_info, "field 'lay_info'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_titles = null;
    target.txt_time = null;
    target.txt_content = null;
    target.lay_info = null;

    super.unbind();
  }
}
