/*
 * Binds MainActivityNew's eight view fields to the views with matching ids and nulls them again on
 * unbind. Utils.findRequiredViewAsType is given each field name so that a missing or wrongly typed
 * view produces an error naming the field.
 */
package com.ellafen.healthygourd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.BadgeView;

public class MainActivityNew_ViewBinding implements Unbinder {
  private MainActivityNew target;

  /**
   * Uses the window's decor view as the search root, so it needs the activity's content view to be
   * set already.
   */
  @UiThread
  public MainActivityNew_ViewBinding(MainActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityNew_ViewBinding(MainActivityNew target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'container'", FrameLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.radio_group_button, "field 'group'", RadioGroup.class);
    target.home_rb = Utils.findRequiredViewAsType(source, R.id.radio_button_home, "field 'home_rb'", RadioButton.class);
    target.health_rb = Utils.findRequiredViewAsType(source, R.id.radio_button_health, "field 'health_rb'", RadioButton.class);
    target.focus_rb = Utils.findRequiredViewAsType(source, R.id.radio_button_focus, "field 'focus_rb'", RadioButton.class);
    target.me_rb = Utils.findRequiredViewAsType(source, R.id.radio_button_me, "field 'me_rb'", RadioButton.class);
    target.badge_view = Utils.findRequiredViewAsType(source, R.id.mani_badge_view, "field 'badge_view'", BadgeView.class);
    target.foucusBageView = Utils.findRequiredViewAsType(source, R.id.mani_badge_view_foucus, "field 'foucusBageView'", BadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityNew target = this.target;
    // Unbinding works once: target is nulled before the fields are cleared, so a second call
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.group = null;
    target.home_rb = null;
    target.health_rb = null;
    target.focus_rb = null;
    target.me_rb = null;
    target.badge_view = null;
    target.foucusBageView = null;
  }
}
