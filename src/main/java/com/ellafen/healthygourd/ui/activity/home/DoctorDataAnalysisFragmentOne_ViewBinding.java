/*
 * Connects DoctorDataAnalysisFragmentOne to its inflated layout. The constructor finds the chart
 * view by id and stores it in the fragment's field, and unbind clears that field along with the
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

public class DoctorDataAnalysisFragmentOne_ViewBinding implements Unbinder {
	private DoctorDataAnalysisFragmentOne target;

	@UiThread
	public DoctorDataAnalysisFragmentOne_ViewBinding(DoctorDataAnalysisFragmentOne target, View source) {
		this.target = target;

		// Throws if the id is missing or the view is not a HorizontalBarChart, and the message
		// names the field.
		target.DoctorDataBarChart = Utils.findRequiredViewAsType(source, R.id.DoctorDataAnalysis_chart, "field 'DoctorDataBarChart'", HorizontalBarChart.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DoctorDataAnalysisFragmentOne target = this.target;
		// A second unbind finds the target already null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.DoctorDataBarChart = null;
	}
}
