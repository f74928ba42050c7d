/*
 * Binds the laboratory-report add screen's views to the activity's fields through ButterKnife and
 * clears them again on unbind. Each required view is looked up under the source view and assigned
 * to a field of the activity. The date row is also wired to a debounced click that calls
 * OnDateClick. unbind() nulls every field and detaches that click listener, and it may run only
 * once per binding.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class LaboratoryReportAddActivity_ViewBinding implements Unbinder {
  private LaboratoryReportAddActivity target;

  /**
   * view2131624413 keeps the date row so unbind() can remove its click listener after the
   * activity's own field has been nulled.
   */
  private View view2131624413;

  @UiThread
  public LaboratoryReportAddActivity_ViewBinding(LaboratoryReportAddActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaboratoryReportAddActivity_ViewBinding(final LaboratoryReportAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.lab_report_topbar, "field 'topBar'", TopBar.class);
    // The quoted description feeds the exception message thrown when the view is missing. The one
    // view found here serves both as the date_stv field and as the click source.
    view = Utils.findRequiredView(source, R.id.lab_report_date_stv, "field 'date_stv' and method 'OnDateClick'");
    target.date_stv = Utils.castView(view, R.id.lab_report_date_stv, "field 'date_stv'", SuperTextView.class);
    view2131624413 = view;
    // ButterKnife's debouncing listener ignores a second click in the same frame, so a fast double
    // tap calls OnDateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDateClick();
      }
    });
    target.add_image_rv = Utils.findRequiredViewAsType(source, R.id.lab_report_add_image_rv, "field 'add_image_rv'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.lab_report_rg, "field 'radioGroup'", RadioGroup.class);
    target.result_tv = Utils.findRequiredViewAsType(source, R.id.lab_report_result, "field 'result_tv'", RadioButton.class);
    target.reference_tv = Utils.findRequiredViewAsType(source, R.id.lab_report_reference, "field 'reference_tv'", RadioButton.class);
    target.description_tv = Utils.findRequiredViewAsType(source, R.id.lab_report_description, "field 'description_tv'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaboratoryReportAddActivity target = this.target;
    // A second unbind() throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call on this binding hits the check
    // above.
    this.target = null;

    target.topBar = null;
    target.date_stv = null;
    target.add_image_rv = null;
    target.radioGroup = null;
    target.result_tv = null;
    target.reference_tv = null;
    target.description_tv = null;

    // Detaching the listener drops the anonymous class's hold on the old activity.
    view2131624413.setOnClickListener(null);
    view2131624413 = null;
  }
}
