/*
 * Butter Knife binding for the pager. The constructors look up vp_preview by id under the given
 * root, which is the decor view by default, after the base class has bound its own views. unbind
 * clears the field before the base class clears its own.
 */
package com.lti.inspect.sortImage.ui;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class PreviewImageActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private PreviewImageActivity target;

  @UiThread
  public PreviewImageActivity_ViewBinding(PreviewImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewImageActivity_ViewBinding(PreviewImageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vp_preview = Utils.findRequiredViewAsType(source, R.id.vp_preview, "field 'vp_preview'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PreviewImageActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_preview = null;

    super.unbind();
  }
}
