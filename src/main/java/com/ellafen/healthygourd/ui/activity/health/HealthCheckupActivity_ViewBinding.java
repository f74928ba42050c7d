/*
 * Wires HealthCheckupActivity's topBar field to the view with ID health_checkup_topbar, failing if
 * that view is absent or not a TopBar. unbind clears the field again.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class HealthCheckupActivity_ViewBinding implements Unbinder {
  private HealthCheckupActivity target;

  @UiThread
  public HealthCheckupActivity_ViewBinding(HealthCheckupActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthCheckupActivity_ViewBinding(HealthCheckupActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.health_checkup_topbar, "field 'topBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthCheckupActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
