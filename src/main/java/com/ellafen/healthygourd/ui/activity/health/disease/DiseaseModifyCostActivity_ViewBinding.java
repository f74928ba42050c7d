/*
 * Binds the DiseaseModifyCostActivity's top bar, cost list and two cost rows into the activity's
 * fields, and routes clicks on the money and time rows to OnCostMoneyItemClick and
 * OnCostTimeItemClick. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. The two clickable views are kept in fields so unbind can
 * detach their listeners. unbind clears the target first, so a second call throws.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class DiseaseModifyCostActivity_ViewBinding implements Unbinder {
  private DiseaseModifyCostActivity target;

  private View view2131624176;
  private View view2131624177;

  @UiThread
  public DiseaseModifyCostActivity_ViewBinding(DiseaseModifyCostActivity target) {
    // Uses the whole window as the lookup root, so every id below must exist in the layout already
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseModifyCostActivity_ViewBinding(final DiseaseModifyCostActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.disease_cost_topbar, "field 'topBar'", TopBar.class);
    target.cost_rv = Utils.findRequiredViewAsType(source, R.id.disease_cost_rv, "field 'cost_rv'", RecyclerView.class);
    // The view is fetched once and reused for both the cast field and the click listener, so both
    // refer to the same row.
    view = Utils.findRequiredView(source, R.id.disease_cost_money_stv, "field 'cost_money_stv' and method 'OnCostMoneyItemClick'");
    target.cost_money_stv = Utils.castView(view, R.id.disease_cost_money_stv, "field 'cost_money_stv'", SuperTextView.class);
    view2131624176 = view;
    // DebouncingOnClickListener drops further clicks that come too close after one it has just
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCostMoneyItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_cost_time_stv, "field 'cost_time_stv' and method 'OnCostTimeItemClick'");
    target.cost_time_stv = Utils.castView(view, R.id.disease_cost_time_stv, "field 'cost_time_stv'", SuperTextView.class);
    view2131624177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCostTimeItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseModifyCostActivity target = this.target;
    // Nulling target before clearing the fields means any later unbind fails fast instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.cost_rv = null;
    target.cost_money_stv = null;
    target.cost_time_stv = null;

    // Listeners are detached so the row views no longer hold the anonymous classes that reference
    // the activity.
    view2131624176.setOnClickListener(null);
    view2131624176 = null;
    view2131624177.setOnClickListener(null);
    view2131624177 = null;
  }
}
