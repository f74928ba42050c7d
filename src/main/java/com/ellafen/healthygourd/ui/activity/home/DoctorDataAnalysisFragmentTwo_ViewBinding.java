/*
 * Connects DoctorDataAnalysisFragmentTwo to its inflated layout. The constructor looks up the
 * chart by id and stores it in the fragment's field, and unbind clears that field along with the
 * stored target.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

public class DoctorDataAnalysisFragmentTwo_ViewBinding implements Unbinder {
	private DoctorDataAnalysisFragmentTwo target;

	@UiThread
	public DoctorDataAnalysisFragmentTwo_ViewBinding(DoctorDataAnalysisFragmentTwo target, View source) {
		this.target = target;

		// Throws if the id is missing or the view is not a HorizontalBarChart, and the message
		// names the field.
		target.DoctorDataBarChart_two = Utils.findRequiredViewAsType(source, R.id.DoctorDataAnalysis_chart_two, "field 'DoctorDataBarChart_two'", HorizontalBarChart.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DoctorDataAnalysisFragmentTwo target = this.target;
		// Calling unbind a second time throws, because the target was already set to null by the
		// first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.DoctorDataBarChart_two = null;
	}
}
