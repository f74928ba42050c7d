/*
 * Connects FocusFragment to its layout. The constructor finds the top bar and the four badge views
 * by id and assigns them to the fragment's fields. It then attaches click listeners to the four
 * category rows that call goPesticide, goExperience, goEffect and goDisease. The clicked views are
 * kept in fields so that unbind can detach their listeners and clear every reference once the
 * fragment's views are destroyed.
 */
package com.ellafen.healthygourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.BadgeView;
import com.ellafen.healthygourd.widget.TopBar;

/**
 * FocusFragment的视图绑定
 */

public class FocusFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FocusFragment target;

  private View view2131624894;

  private View view2131624896;

  private View view2131624898;

  private View view2131624900;

  @UiThread
  public FocusFragment_ViewBinding(final FocusFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. A layout change that drops one of these ids therefore fails here rather than later
    // with a null field.
    target.topBarFocus = Utils.findRequiredViewAsType(source, R.id.focus_topBar, "field 'topBarFocus'", TopBar.class);
    target.diseaseBadgeView = Utils.findRequiredViewAsType(source, R.id.layout_focus_badge_disease, "field 'diseaseBadgeView'", BadgeView.class);
    target.effectBadgeView = Utils.findRequiredViewAsType(source, R.id.layout_focus_badge_effect, "field 'effectBadgeView'", BadgeView.class);
    target.experienceBadgeView = Utils.findRequiredViewAsType(source, R.id.layout_focus_badge_experience, "field 'experienceBadgeView'", BadgeView.class);
    target.pesticideBadgeView = Utils.findRequiredViewAsType(source, R.id.layout_focus_badge_pesticide, "field 'pesticideBadgeView'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.layout_focus_pesticide, "method 'goPesticide'");
    view2131624894 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread after a handled click, so a fast double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPesticide();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_focus_experience, "method 'goExperience'");
    view2131624896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goExperience();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_focus_effect, "method 'goEffect'");
    view2131624898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEffect();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_focus_disease, "method 'goDisease'");
    view2131624900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDisease();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusFragment target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarFocus = null;
    target.diseaseBadgeView = null;
    target.effectBadgeView = null;
    target.experienceBadgeView = null;
    target.pesticideBadgeView = null;

    // Removing the listeners stops these anonymous classes, which hold the fragment, from keeping
    // it alive through the views.
    view2131624894.setOnClickListener(null);
    view2131624894 = null;
    view2131624896.setOnClickListener(null);
    view2131624896 = null;
    view2131624898.setOnClickListener(null);
    view2131624898 = null;
    view2131624900.setOnClickListener(null);
    view2131624900 = null;
  }
}
