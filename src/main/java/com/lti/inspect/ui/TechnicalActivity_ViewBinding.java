/*
 * Binds the views of a TechnicalActivity screen to that activity's fields and connects six
 * clickable views to its handler methods, then undoes all of it on unbind. The constructor looks
 * up each required view by id under the source view, casts it to the field's type, and for
 * clickable views attaches a DebouncingOnClickListener that calls a method on the target. Each
 * clickable view is also kept in a private field here so unbind can detach its listener. The
 * expected order is one construction followed by at most one unbind, because a second unbind
 * throws.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.MarqueeTextView;
import com.lti.inspect.view.tagsView.LabelsView;
import com.lti.inspect.view.tagsView.TagContainerLayout;

public class TechnicalActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private TechnicalActivity target;

  /**
   * These views are stored only so unbind can remove the click listeners the constructor attaches.
   */
  private View txtReviseView;

  private View layEnglishLevelView;

  private View layWokeYearView;

  private View layRelevantCertificateView;

  private View layTerritoryOneView;

  private View layTerritoryTwoView;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public TechnicalActivity_ViewBinding(TechnicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicalActivity_ViewBinding(final TechnicalActivity target, View source) {
    // The base binding runs first on the same source, so header views are bound before the fields
    // below.
    super(target, source);

    this.target = target;

    View view;
    target.txt_workyear = Utils.findRequiredViewAsType(source, R.id.txt_workyear, "field 'txt_workyear'", TextView.class);
    target.txt_english_level = Utils.findRequiredViewAsType(source, R.id.txt_english_level, "field 'txt_english_level'", TextView.class);
    // txt_revise serves as both a field and a click target, so it is found once as a plain View
    // and then cast. The description names both uses, so an error for a missing view mentions
    // both.
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'saveData'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    txtReviseView = view;
    // The debouncing listener ignores clicks that follow too quickly after another one, so a rapid
    // double tap runs saveData only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveData();
      }
    });
    target.lay_imge = Utils.findRequiredViewAsType(source, R.id.lay_imge, "field 'lay_imge'", RecyclerView.class);
    target.recyclerViewone = Utils.findRequiredViewAsType(source, R.id.recyclerViewone, "field 'recyclerViewone'", RecyclerView.class);
    target.recyclerViewtwo = Utils.findRequiredViewAsType(source, R.id.recyclerViewtwo, "field 'recyclerViewtwo'", RecyclerView.class);
    target.labelsone = Utils.findRequiredViewAsType(source, R.id.labelsone, "field 'labelsone'", LabelsView.class);
    target.labelstwo = Utils.findRequiredViewAsType(source, R.id.labelstwo, "field 'labelstwo'", LabelsView.class);
    target.mTagContainerLayout1 = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout1, "field 'mTagContainerLayout1'", TagContainerLayout.class);
    target.tagcontainerLayout2 = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout2, "field 'tagcontainerLayout2'", TagContainerLayout.class);
    // This layout is never stored on the activity; only its click handler matters, so the view is
    // kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.lay_english_level, "method 'englishlevel'");
    layEnglishLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.englishlevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_woke_year, "method 'workyear'");
    layWokeYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.workyear();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_relevant_certificate, "method 'relevant'");
    layRelevantCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relevant();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_territory_one, "method 'territory'");
    layTerritoryOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.territory();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_territory_two, "method 'territoryTwo'");
    layTerritoryTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.territoryTwo();
      }
    });
  }

  @Override
  public void unbind() {
    TechnicalActivity target = this.target;
    // Guards against double release: a second call finds target already null and throws instead of
    // failing later on the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below are reset, so the binding counts as released even if a later
    // step throws.
    this.target = null;

    target.txt_workyear = null;
    target.txt_english_level = null;
    target.txt_revise = null;
    target.lay_imge = null;
    target.recyclerViewone = null;
    target.recyclerViewtwo = null;
    target.labelsone = null;
    target.labelstwo = null;
    target.mTagContainerLayout1 = null;
    target.tagcontainerLayout2 = null;

    // Removing the listeners drops the anonymous handlers, which hold a reference to the activity,
    // from views that may outlive it.
    txtReviseView.setOnClickListener(null);
    txtReviseView = null;
    layEnglishLevelView.setOnClickListener(null);
    layEnglishLevelView = null;
    layWokeYearView.setOnClickListener(null);
    layWokeYearView = null;
    layRelevantCertificateView.setOnClickListener(null);
    layRelevantCertificateView = null;
    layTerritoryOneView.setOnClickListener(null);
    layTerritoryOneView = null;
    layTerritoryTwoView.setOnClickListener(null);
    layTerritoryTwoView = null;

    // The base binding is released last, reversing the order of construction.
    super.unbind();
  }
}
