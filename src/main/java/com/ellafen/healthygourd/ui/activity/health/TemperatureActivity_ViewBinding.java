/*
 * Butter Knife binding for TemperatureActivity: it binds the top bar and attaches click listeners
 * to the chart, add and edit views, each calling the matching method on the activity. Each clicked
 * view is kept in a field so unbind can remove its listener, and unbind clears every reference
 * once.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class TemperatureActivity_ViewBinding implements Unbinder {
  private TemperatureActivity target;

  /**
   * Held only so unbind can detach the listener from the chart view.
   */
  private View view2131624701;

  private View view2131624703;

  private View view2131624705;

  @UiThread
  public TemperatureActivity_ViewBinding(TemperatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemperatureActivity_ViewBinding(final TemperatureActivity target, View source) {
    this.target = target;

    // One local is reused for each of the three views before it is stored in its own field.
    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.temperature_topBar, "field 'topBar'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.temperature_Chart, "method 'temperatureChartOnclick'");
    view2131624701 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.temperatureChartOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_Add, "method 'temperatureAddOnclick'");
    view2131624703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.temperatureAddOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_Edit, "method 'temperatureEditOnclick'");
    view2131624705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.temperatureEditOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureActivity target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131624701.setOnClickListener(null);
    view2131624701 = null;
    view2131624703.setOnClickListener(null);
    view2131624703 = null;
    view2131624705.setOnClickListener(null);
    view2131624705 = null;
  }
}
