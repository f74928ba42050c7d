/*
 * Connects a DiseaseCostActivity to its four views and sends clicks on the money and time rows to
 * OnCostMoneyItemClick and OnCostTimeItemClick. The two clickable views are kept in private fields
 * so that unbind() can clear the activity fields and remove both listeners. unbind() throws
 * IllegalStateException if it is called a second time.
 */
package com.ellafen.healthygourd.ui.activity.health;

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

public class DiseaseCostActivity_ViewBinding implements Unbinder {
  private DiseaseCostActivity target;

  /**
   * This field and the next hold the two rows that get click listeners, so unbind() can detach
   * them.
   */
  private View view2131624408;

  private View view2131624409;

  @UiThread
  public DiseaseCostActivity_ViewBinding(DiseaseCostActivity target) {
    // Searches under the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseCostActivity_ViewBinding(final DiseaseCostActivity target, View source) {
    this.target = target;

    View view;
    // The top bar and the RecyclerView are bound only as fields; a missing view or a wrong type
    // throws at once.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.disease_cost_topbar, "field 'topBar'", TopBar.class);
    target.cost_rv = Utils.findRequiredViewAsType(source, R.id.disease_cost_rv, "field 'cost_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.disease_cost_money_stv, "field 'cost_money_stv' and method 'OnCostMoneyItemClick'");
    target.cost_money_stv = Utils.castView(view, R.id.disease_cost_money_stv, "field 'cost_money_stv'", SuperTextView.class);
    view2131624408 = view;
    // Repeated taps are debounced and the View argument is dropped; the handler takes no
    // parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCostMoneyItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_cost_time_stv, "field 'cost_time_stv' and method 'OnCostTimeItemClick'");
    target.cost_time_stv = Utils.castView(view, R.id.disease_cost_time_stv, "field 'cost_time_stv'", SuperTextView.class);
    view2131624409 = view;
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
    // Nulling target first makes a second unbind() throw instead of repeating the cleanup.
    DiseaseCostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.cost_rv = null;
    target.cost_money_stv = null;
    target.cost_time_stv = null;

    // The listeners capture the activity, so they are removed to keep the views from holding it
    // after unbind().
    view2131624408.setOnClickListener(null);
    view2131624408 = null;
    view2131624409.setOnClickListener(null);
    view2131624409 = null;
  }
}
