/*
 * Binds the three views of PatientDataAnalysisActivity for ButterKnife. The constructors look up
 * the chart, the top bar and the title text by id and store them in the activity's fields, and
 * unbind clears those fields again. A lookup fails if its view is missing or has the wrong type.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.github.mikephil.charting.charts.HorizontalBarChart;

public class PatientDataAnalysisActivity_ViewBinding implements Unbinder {
  private PatientDataAnalysisActivity target;

  @UiThread
  public PatientDataAnalysisActivity_ViewBinding(PatientDataAnalysisActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientDataAnalysisActivity_ViewBinding(PatientDataAnalysisActivity target, View source) {
    this.target = target;

    target.PatientDataChart = Utils.findRequiredViewAsType(source, R.id.PatientDataAnalysis_chart, "field 'PatientDataChart'", HorizontalBarChart.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.PatientDataAnalysis_topbar, "field 'topBar'", TopBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.PatientDataAnalysis_tv, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientDataAnalysisActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PatientDataChart = null;
    target.topBar = null;
    target.tvTitle = null;
  }
}
