/*
 * Connects a DiseaseAddNewActivity to the views of its screen and routes clicks on sixteen of them
 * to the activity's handler methods. The constructor finds each view under a root view and stores
 * it in the matching activity field. For each clickable view it also keeps the view in a private
 * field and attaches a listener that calls one no-argument method on the activity. unbind() undoes
 * this: it clears every activity field, then detaches each stored listener. A second call to
 * unbind() throws IllegalStateException.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

/**
 * Holds the bound activity and the clickable views between construction and unbind(), so that
 * unbind() can reach every listener it has to remove.
 */
public class DiseaseAddNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind(); a null value is how a repeated
   * unbind() is detected.
   */
  private DiseaseAddNewActivity target;

  /**
   * This field and the fifteen like it below hold one clickable view each, in the same order as
   * the constructor binds them. Without them unbind() could not reach the views whose listeners it
   * must clear. The share_top_tv and share_bottom_tv text views have no such field because they
   * get no listener.
   */
  private View view2131624347;

  private View view2131624348;

  private View view2131624349;

  private View view2131624350;

  private View view2131624351;

  private View view2131624352;

  private View view2131624353;

  private View view2131624354;

  private View view2131624355;

  private View view2131624356;

  private View view2131624357;

  private View view2131624358;

  private View view2131624359;

  private View view2131624360;

  private View view2131624361;

  private View view2131624362;

  @UiThread
  public DiseaseAddNewActivity_ViewBinding(DiseaseAddNewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseAddNewActivity_ViewBinding(final DiseaseAddNewActivity target, View source) {
    this.target = target;

    // Reused for every click-bound view: it is found once, cast into the activity field, saved in
    // its own field, and then given its listener.
    View view;
    // A required lookup throws with the quoted field description if the id is absent under source
    // or the view is not a TopBar, so a layout missing this view fails here and not later.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.disease_add_new_topbar, "field 'topBar'", TopBar.class);
    // Found untyped first because the same view serves both a field and a click method; the quoted
    // text names both in any error message.
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_type, "field 'diagnose_type' and method 'OnDiagnoseTypeClick'");
    target.diagnose_type = Utils.castView(view, R.id.disease_add_new_diagnose_type, "field 'diagnose_type'", SuperTextView.class);
    view2131624347 = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the first one is handled.
    // The View argument is ignored and OnDiagnoseTypeClick gets no parameters. Every later block
    // follows this pattern for its own field and method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDiagnoseTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_symptom_stv, "field 'diagnose_symptom_stv' and method 'OnDiagnoseSymptomClick'");
    target.diagnose_symptom_stv = Utils.castView(view, R.id.disease_add_new_diagnose_symptom_stv, "field 'diagnose_symptom_stv'", SuperTextView.class);
    view2131624348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDiagnoseSymptomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_lab_report_stv, "field 'diagnose_lab_report_stv' and method 'OnLabReportClick'");
    target.diagnose_lab_report_stv = Utils.castView(view, R.id.disease_add_new_diagnose_lab_report_stv, "field 'diagnose_lab_report_stv'", SuperTextView.class);
    view2131624349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnLabReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_medical_image_stv, "field 'diagnose_medical_image_stv' and method 'OnMedicalImageClick'");
    target.diagnose_medical_image_stv = Utils.castView(view, R.id.disease_add_new_diagnose_medical_image_stv, "field 'diagnose_medical_image_stv'", SuperTextView.class);
    view2131624350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMedicalImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_body_temperature_stv, "field 'diagnose_body_temp_stv' and method 'OnBodyTempClick'");
    target.diagnose_body_temp_stv = Utils.castView(view, R.id.disease_add_new_diagnose_body_temperature_stv, "field 'diagnose_body_temp_stv'", SuperTextView.class);
    view2131624351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBodyTempClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_blood_pressure_stv, "field 'diagnose_blood_pressure_stv' and method 'OnBloodPressureClick'");
    target.diagnose_blood_pressure_stv = Utils.castView(view, R.id.disease_add_new_diagnose_blood_pressure_stv, "field 'diagnose_blood_pressure_stv'", SuperTextView.class);
    view2131624352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBloodPressureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_pulse_rate_stv, "field 'diagnose_pulse_rate_stv' and method 'OnPulseRateClick'");
    target.diagnose_pulse_rate_stv = Utils.castView(view, R.id.disease_add_new_diagnose_pulse_rate_stv, "field 'diagnose_pulse_rate_stv'", SuperTextView.class);
    view2131624353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPulseRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_pesticide_stv, "field 'diagnose_pesticide_stv' and method 'OnPesticideClick'");
    target.diagnose_pesticide_stv = Utils.castView(view, R.id.disease_add_new_diagnose_pesticide_stv, "field 'diagnose_pesticide_stv'", SuperTextView.class);
    view2131624354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPesticideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_health_checkup_stv, "field 'diagnose_health_checkup_stv' and method 'OnHealthCheckUpClick'");
    target.diagnose_health_checkup_stv = Utils.castView(view, R.id.disease_add_new_diagnose_health_checkup_stv, "field 'diagnose_health_checkup_stv'", SuperTextView.class);
    view2131624355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnHealthCheckUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_hospital_stv, "field 'diagnose_hospital_stv' and method 'OnHospitalClick'");
    target.diagnose_hospital_stv = Utils.castView(view, R.id.disease_add_new_diagnose_hospital_stv, "field 'diagnose_hospital_stv'", SuperTextView.class);
    view2131624356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnHospitalClick();
      }
    });
    // The field zhenduan_stv and the method OnZhenduanClick do not follow the diagnose_ prefix
    // used by the other fields, even though the id does; the error text uses the field name.
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_zhenduan_stv, "field 'zhenduan_stv' and method 'OnZhenduanClick'");
    target.zhenduan_stv = Utils.castView(view, R.id.disease_add_new_diagnose_zhenduan_stv, "field 'zhenduan_stv'", SuperTextView.class);
    view2131624357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnZhenduanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_date_stv, "field 'diagnose_date_stv' and method 'OnDateClick'");
    target.diagnose_date_stv = Utils.castView(view, R.id.disease_add_new_diagnose_date_stv, "field 'diagnose_date_stv'", SuperTextView.class);
    view2131624358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_therapeutic_method_stv, "field 'diagnose_therapeutic_method_stv' and method 'OnTherapeuticMethodClick'");
    target.diagnose_therapeutic_method_stv = Utils.castView(view, R.id.disease_add_new_diagnose_therapeutic_method_stv, "field 'diagnose_therapeutic_method_stv'", SuperTextView.class);
    view2131624359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTherapeuticMethodClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_drug_stv, "field 'diagnose_drug_stv' and method 'OnDrugClick'");
    target.diagnose_drug_stv = Utils.castView(view, R.id.disease_add_new_diagnose_drug_stv, "field 'diagnose_drug_stv'", SuperTextView.class);
    view2131624360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDrugClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_cost_stv, "field 'diagnose_cost_stv' and method 'OnCostClick'");
    target.diagnose_cost_stv = Utils.castView(view, R.id.disease_add_new_diagnose_cost_stv, "field 'diagnose_cost_stv'", SuperTextView.class);
    view2131624361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCostClick();
      }
    });
    // Unlike the rows above, this view is cast to RelativeLayout, so a tap anywhere on the share
    // row calls OnShareClick.
    view = Utils.findRequiredView(source, R.id.disease_add_new_diagnose_share_rl, "field 'share_rl' and method 'OnShareClick'");
    target.share_rl = Utils.castView(view, R.id.disease_add_new_diagnose_share_rl, "field 'share_rl'", RelativeLayout.class);
    view2131624362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnShareClick();
      }
    });
    // These two text views are only bound, with no click method, so they get no stored view field
    // and no listener to clear in unbind().
    target.share_top_tv = Utils.findRequiredViewAsType(source, R.id.disease_add_new_diagnose_share_top_tv, "field 'share_top_tv'", TextView.class);
    target.share_bottom_tv = Utils.findRequiredViewAsType(source, R.id.disease_add_new_diagnose_share_bottom_tv, "field 'share_bottom_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work. A second call
    // therefore throws at once instead of clearing fields twice.
    DiseaseAddNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity no longer holds references to the
    // views after unbind(); code that touches them afterwards gets a NullPointerException.
    target.topBar = null;
    target.diagnose_type = null;
    target.diagnose_symptom_stv = null;
    target.diagnose_lab_report_stv = null;
    target.diagnose_medical_image_stv = null;
    target.diagnose_body_temp_stv = null;
    target.diagnose_blood_pressure_stv = null;
    target.diagnose_pulse_rate_stv = null;
    target.diagnose_pesticide_stv = null;
    target.diagnose_health_checkup_stv = null;
    target.diagnose_hospital_stv = null;
    target.zhenduan_stv = null;
    target.diagnose_date_stv = null;
    target.diagnose_therapeutic_method_stv = null;
    target.diagnose_drug_stv = null;
    target.diagnose_cost_stv = null;
    target.share_rl = null;
    target.share_top_tv = null;
    target.share_bottom_tv = null;

    // Each listener is an anonymous class that captures the final target. Clearing it stops the
    // view from keeping the activity reachable after unbind(). The field itself is then nulled so
    // this binding releases the view too.
    view2131624347.setOnClickListener(null);
    view2131624347 = null;
    view2131624348.setOnClickListener(null);
    view2131624348 = null;
    view2131624349.setOnClickListener(null);
    view2131624349 = null;
    view2131624350.setOnClickListener(null);
    view2131624350 = null;
    view2131624351.setOnClickListener(null);
    view2131624351 = null;
    view2131624352.setOnClickListener(null);
    view2131624352 = null;
    view2131624353.setOnClickListener(null);
    view2131624353 = null;
    view2131624354.setOnClickListener(null);
    view2131624354 = null;
    view2131624355.setOnClickListener(null);
    view2131624355 = null;
    view2131624356.setOnClickListener(null);
    view2131624356 = null;
    view2131624357.setOnClickListener(null);
    view2131624357 = null;
    view2131624358.setOnClickListener(null);
    view2131624358 = null;
    view2131624359.setOnClickListener(null);
    view2131624359 = null;
    view2131624360.setOnClickListener(null);
    view2131624360 = null;
    view2131624361.setOnClickListener(null);
    view2131624361 = null;
    view2131624362.setOnClickListener(null);
    view2131624362 = null;
  }
}
