/*
 * Binds PulseRateActivity's topBar field to the pulse_rate_topbar view, searching the decor view
 * unless another source is given. unbind clears that field and the stored activity, and a second
 * unbind call throws IllegalStateException.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class PulseRateActivity_ViewBinding implements Unbinder {
  private PulseRateActivity target;

  @UiThread
  public PulseRateActivity_ViewBinding(PulseRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PulseRateActivity_ViewBinding(PulseRateActivity target, View source) {
    this.target = target;

    // Throws if the layout has no pulse_rate_topbar view or it is not a TopBar.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.pulse_rate_topbar, "field 'topBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PulseRateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
