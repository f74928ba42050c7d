/*
 * Finds the disease-picker screen's top bar and RecyclerView by resource id, assigns them to
 * HealthSilkBagSelectDisActivity's fields, and clears them again in unbind.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class HealthSilkBagSelectDisActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private HealthSilkBagSelectDisActivity target;

  @UiThread
  public HealthSilkBagSelectDisActivity_ViewBinding(HealthSilkBagSelectDisActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthSilkBagSelectDisActivity_ViewBinding(HealthSilkBagSelectDisActivity target,
      View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.healthsilkbag_selectdis_topBar, "field 'topBar'", TopBar.class);
    target.selectdis_ry = Utils.findRequiredViewAsType(source, R.id.healthsilkbag_selectdis_ry, "field 'selectdis_ry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSilkBagSelectDisActivity target = this.target;
    // Binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.selectdis_ry = null;
  }
}
