/*
 * Finds the list screen's top bar, RecyclerView, no-data layout and refresh layout by resource id,
 * assigns them to HealthSilkBagListActivity's fields, and clears them again in unbind.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HealthSilkBagListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private HealthSilkBagListActivity target;

  @UiThread
  public HealthSilkBagListActivity_ViewBinding(HealthSilkBagListActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthSilkBagListActivity_ViewBinding(HealthSilkBagListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, so a layout without one of
    // these views fails here.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.health_silkbag_list_topBar, "field 'topBar'", TopBar.class);
    target.health_silk_list_ry = Utils.findRequiredViewAsType(source, R.id.health_silkbag_list_ry, "field 'health_silk_list_ry'", RecyclerView.class);
    target.NoData = Utils.findRequiredViewAsType(source, R.id.health_silkbag_list_NoData, "field 'NoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.health_silkbag_list_refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSilkBagListActivity target = this.target;
    // Calling unbind twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.health_silk_list_ry = null;
    target.NoData = null;
    target.refreshLayout = null;
  }
}
