/*
 * Butter Knife binding for TemperatureLineChartActivity: it finds the line chart, top bar and two
 * text views by id and writes them into the activity's fields, with no click handlers. unbind sets
 * those fields back to null.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.github.mikephil.charting.charts.LineChart;

public class TemperatureLineChartActivity_ViewBinding implements Unbinder {
  private TemperatureLineChartActivity target;

  @UiThread
  public TemperatureLineChartActivity_ViewBinding(TemperatureLineChartActivity target) {
    // Uses the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemperatureLineChartActivity_ViewBinding(TemperatureLineChartActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the expected class, so a
    // layout mismatch fails at bind time.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.emperatureLineChart_line, "field 'mChart'", LineChart.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.emperatureLineChart_topBar, "field 'topBar'", TopBar.class);
    target.emperatureLineChartWendu = Utils.findRequiredViewAsType(source, R.id.emperatureLineChart_wendu, "field 'emperatureLineChartWendu'", TextView.class);
    target.emperatureLineChartMonth = Utils.findRequiredViewAsType(source, R.id.emperatureLineChart_month, "field 'emperatureLineChartMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureLineChartActivity target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.topBar = null;
    target.emperatureLineChartWendu = null;
    target.emperatureLineChartMonth = null;
  }
}
