/*
 * Binds the modify screen's top bar and three SuperTextView rows to
 * DiseaseDetailInfoModifyActivity. Clicks on the type, date and hospital rows go to
 * OnDiagnoseTypeClick, OnDateClick and OnHospitalClick. The three row views are also kept here, so
 * unbind can detach their listeners after nulling the activity's fields. A second call to unbind
 * throws.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class DiseaseDetailInfoModifyActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private DiseaseDetailInfoModifyActivity target;

  /**
   * Row views that carry click listeners, kept only so unbind can remove them.
   */
  private View diagnoseTypeView;
  private View diagnoseDateView;
  private View diagnoseHospitalView;

  @UiThread
  public DiseaseDetailInfoModifyActivity_ViewBinding(DiseaseDetailInfoModifyActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseDetailInfoModifyActivity_ViewBinding(final DiseaseDetailInfoModifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.disease_add_new_topbar, "field 'topBar'", TopBar.class);
    // The row is fetched as a plain View and then cast, so the same instance fills the field and
    // receives the listener. A missing id or a wrong type throws, with the quoted text naming the
    // field.
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_type, "field 'diseaseAddNewDiagnoseType' and method 'OnDiagnoseTypeClick'");
    target.diseaseAddNewDiagnoseType = Utils.castView(view, R.id.disease_add_new_diagnose_type, "field 'diseaseAddNewDiagnoseType'", SuperTextView.class);
    diagnoseTypeView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // opens one chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDiagnoseTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_date_stv, "field 'diseaseAddNewDiagnoseDateStv' and method 'OnDateClick'");
    target.diseaseAddNewDiagnoseDateStv = Utils.castView(view, R.id.disease_add_new_diagnose_date_stv, "field 'diseaseAddNewDiagnoseDateStv'", SuperTextView.class);
    diagnoseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_hospital_stv, "field 'diseaseAddNewDiagnoseHospitalStv' and method 'OnHospitalClick'");
    target.diseaseAddNewDiagnoseHospitalStv = Utils.castView(view, R.id.disease_add_new_diagnose_hospital_stv, "field 'diseaseAddNewDiagnoseHospitalStv'", SuperTextView.class);
    diagnoseHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnHospitalClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseDetailInfoModifyActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.diseaseAddNewDiagnoseType = null;
    target.diseaseAddNewDiagnoseDateStv = null;
    target.diseaseAddNewDiagnoseHospitalStv = null;

    // Detaches the listeners, which capture the activity, before the references are dropped.
    diagnoseTypeView.setOnClickListener(null);
    diagnoseTypeView = null;
    diagnoseDateView.setOnClickListener(null);
    diagnoseDateView = null;
    diagnoseHospitalView.setOnClickListener(null);
    diagnoseHospitalView = null;
  }
}
