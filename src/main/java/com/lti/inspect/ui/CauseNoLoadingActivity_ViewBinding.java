/*
 * Connects CauseNoLoadingActivity's annotated fields and click methods to the views of its layout,
 * using ButterKnife's runtime helpers. The constructor looks up each id in the source view and
 * stores the view on the activity. For the four rows and the save button it also installs a
 * DebouncingOnClickListener that forwards to clickllA through clickllD or clickBtnSave. The
 * clickable views are kept in this object's own fields, so unbind can detach their listeners after
 * it has nulled the activity's references.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class CauseNoLoadingActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private CauseNoLoadingActivity target;

  private View llAView;
  private View llBView;
  private View llCView;
  private View llDView;
  private View btnSaveView;

  @UiThread
  public CauseNoLoadingActivity_ViewBinding(CauseNoLoadingActivity target) {
    // Uses the decor view of the activity's window as the search root, so any view in the whole
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CauseNoLoadingActivity_ViewBinding(final CauseNoLoadingActivity target, View source) {
    // The parent binding handles the views that JBaseHeaderActivity_ViewBinding covers before this
    // class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_a, "field 'llA' and method 'clickllA'");
    target.llA = Utils.castView(view, R.id.ll_a, "field 'llA'", LinearLayout.class);
    llAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickllA();
      }
    });
    // The checkbox images get no listener; only selectExe repaints them.
    target.ivA = Utils.findRequiredViewAsType(source, R.id.iv_a, "field 'ivA'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_b, "field 'llB' and method 'clickllB'");
    target.llB = Utils.castView(view, R.id.ll_b, "field 'llB'", LinearLayout.class);
    llBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickllB();
      }
    });
    target.ivB = Utils.findRequiredViewAsType(source, R.id.iv_b, "field 'ivB'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_c, "field 'llC' and method 'clickllC'");
    target.llC = Utils.castView(view, R.id.ll_c, "field 'llC'", LinearLayout.class);
    llCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickllC();
      }
    });
    target.ivC = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'ivC'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_d, "field 'llD' and method 'clickllD'");
    target.llD = Utils.castView(view, R.id.ll_d, "field 'llD'", LinearLayout.class);
    llDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickllD();
      }
    });
    target.ivD = Utils.findRequiredViewAsType(source, R.id.iv_d, "field 'ivD'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'clickBtnSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnSave();
      }
    });
  }

  @Override
  public void unbind() {
    CauseNoLoadingActivity target = this.target;
    // A second unbind fails fast instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llA = null;
    target.ivA = null;
    target.llB = null;
    target.ivB = null;
    target.llC = null;
    target.ivC = null;
    target.llD = null;
    target.ivD = null;
    target.btnSave = null;

    // Listeners are removed through the saved views because the activity's fields were already
    // cleared just above.
    llAView.setOnClickListener(null);
    llAView = null;
    llBView.setOnClickListener(null);
    llBView = null;
    llCView.setOnClickListener(null);
    llCView = null;
    llDView.setOnClickListener(null);
    llDView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
