/*
 * Binds LaboratoryReportActivity's view fields by id from a root view and routes clicks on the
 * date row to OnDateClick. unbind sets the fields back to null and removes that click listener.
 */
package com.ellafen.healthygourd.ui.activity.health;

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

public class LaboratoryReportActivity_ViewBinding implements Unbinder {
  private LaboratoryReportActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target fields are cleared.
   */
  private View dateStvView;

  @UiThread
  public LaboratoryReportActivity_ViewBinding(LaboratoryReportActivity target) {
    // Uses the window's decor view as the root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaboratoryReportActivity_ViewBinding(final LaboratoryReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.lab_report_topbar, "field 'topBar'", TopBar.class);
    // The date row is found and cast in two steps because the same view serves as both a field and
    // a click source; the error text names both.
    view = Utils.findRequiredView(source, R.id.lab_report_date_stv, "field 'date_stv' and method 'OnDateClick'");
    target.date_stv = Utils.castView(view, R.id.lab_report_date_stv, "field 'date_stv'", SuperTextView.class);
    dateStvView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so that this inner listener can call it.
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
    LaboratoryReportActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.date_stv = null;
    target.add_image_rv = null;
    target.radioGroup = null;
    target.result_tv = null;
    target.reference_tv = null;
    target.description_tv = null;

    // Removing the listener drops the listener's reference to the activity.
    dateStvView.setOnClickListener(null);
    dateStvView = null;
  }
}
