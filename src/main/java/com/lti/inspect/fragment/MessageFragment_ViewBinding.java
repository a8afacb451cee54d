/*
 * Connects MessageFragment to its inflated layout. The constructor fills the fragment's two count
 * TextViews and makes taps on two layouts call the fragment's systemMessage and taskInfo methods.
 * unbind undoes both so the fragment no longer refers to the views.
 */
package com.lti.inspect.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; once it is null, a second unbind throws.
   */
  private MessageFragment target;

  /**
   * The two clickable layouts are kept here only so unbind can remove their listeners later.
   */
  private View viewLaySystemMessage;
  private View viewLayTaskInfo;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Both ids must be present in the source view and must be TextViews, or binding fails at this
    // point.
    target.txt_system_count = Utils.findRequiredViewAsType(source, R.id.txt_system_count, "field 'txt_system_count'", TextView.class);
    target.txt_task_count = Utils.findRequiredViewAsType(source, R.id.txt_task_count, "field 'txt_task_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_system_message, "method 'systemMessage'");
    viewLaySystemMessage = view;
    // The listener is debounced, so a quick double tap on the row calls systemMessage once, not
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.systemMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_task_info, "method 'taskInfo'");
    viewLayTaskInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a repeated unbind stops at the check above, not
    // part-way through.
    this.target = null;

    target.txt_system_count = null;
    target.txt_task_count = null;

    viewLaySystemMessage.setOnClickListener(null);
    viewLaySystemMessage = null;
    viewLayTaskInfo.setOnClickListener(null);
    viewLayTaskInfo = null;
  }
}
