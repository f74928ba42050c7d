/*
 * Binds the three view fields of AllSilkBagActivity to their views by id and clears them again on
 * unbind. The one-argument constructor looks the views up under the activity's window decor view,
 * while the two-argument form searches any given root. unbind can run once: it drops the target
 * and nulls its fields, and a second call throws IllegalStateException.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AllSilkBagActivity_ViewBinding implements Unbinder {
  private AllSilkBagActivity target;

  @UiThread
  public AllSilkBagActivity_ViewBinding(AllSilkBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSilkBagActivity_ViewBinding(AllSilkBagActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.allsilkbag_topBar, "field 'topBar'", TopBar.class);
    target.allsilk_ry = Utils.findRequiredViewAsType(source, R.id.allsilkbag_rv, "field 'allsilk_ry'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.allsilkbag_refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSilkBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.allsilk_ry = null;
    target.refreshLayout = null;
  }
}
