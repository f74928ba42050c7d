/*
 * Wires HealthAnalysisDataFragment's chart and title fields to the views with matching IDs under
 * the given root; findRequiredViewAsType fails if a view is absent or of another type. unbind
 * clears both fields again.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

public class HealthAnalysisDataFragment_ViewBinding implements Unbinder {
  private HealthAnalysisDataFragment target;

  @UiThread
  public HealthAnalysisDataFragment_ViewBinding(HealthAnalysisDataFragment target, View source) {
    this.target = target;

    target.HealthDataBarChart = Utils.findRequiredViewAsType(source, R.id.HealthDataAnalysis_chart, "field 'HealthDataBarChart'", HorizontalBarChart.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.HealthDataAnalysis_title1, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthAnalysisDataFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.HealthDataBarChart = null;
    target.title = null;
  }
}
