/*
 * Binds the views of the disease reference screen to fields of DiseaseReferenceActivity and wires
 * sixteen of them to the activity's click handlers. The constructor looks up each ID under a root
 * view, casts the result to the field's type and stores it on the target. For each clickable view
 * it also keeps its own reference, so unbind can detach the listener later. unbind reverses both
 * steps: it clears all 24 target fields, then removes the sixteen listeners. A binding is meant to
 * be unbound once, and a second call throws.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class DiseaseReferenceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of the first unbind; a null value here is what
   * makes a repeated unbind fail.
   */
  private DiseaseReferenceActivity target;

  /**
   * This field and the fifteen below hold only the views that got a click listener, because unbind
   * needs them to remove those listeners. Views bound without a handler (the top bar, the plain
   * TextViews and the drug list) are not kept here.
   */
  private View diagnoseTypeView;

  private View diagnoseSymptomRlView;

  private View diagnoseLabReportStvView;

  private View diagnoseMedicalImageStvView;

  private View diagnoseBodyTempStvView;

  private View diagnoseBloodPressureStvView;

  private View diagnosePulseRateStvView;

  private View diagnosePesticideStvView;

  private View diagnoseHealthCheckupStvView;

  private View diagnoseHospitalStvView;

  private View zhenduanStvView;

  private View diagnoseDateStvView;

  private View diagnoseTherapeuticMethodRlView;

  private View diagnoseDrugRlView;

  private View diagnoseCostRlView;

  private View shareRlView;

  /**
   * Uses the window's decor view as the search root, so every ID is looked up across the whole
   * window. The activity's content view must already be set, or the required lookups below throw.
   */
  @UiThread
  public DiseaseReferenceActivity_ViewBinding(DiseaseReferenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root, so the same wiring works for any view tree that holds these
   * IDs. target is final because each anonymous click listener captures it to call the activity's
   * handler.
   */
  @UiThread
  public DiseaseReferenceActivity_ViewBinding(final DiseaseReferenceActivity target,
      View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is fetched first as a plain View, so the same
    // instance can be cast into the target field, saved for unbind and given a listener.
    View view;
    // A required lookup throws IllegalStateException quoting the description string when the ID is
    // absent. castView fails the same way when the view has another type. A layout change
    // therefore shows up at bind time rather than as a null field later.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.disease_reference_topbar, "field 'topBar'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.disease_add_reference_diagnose_type, "field 'diagnose_type' and method 'OnDiagnoseTypeClick'");
    target.diagnose_type = Utils.castView(view, R.id.disease_add_reference_diagnose_type, "field 'diagnose_type'", SuperTextView.class);
    diagnoseTypeView = view;
    // The debouncing listener drops a tap that lands before the previous tap's re-enable post has
    // run, so a quick double tap calls the handler once. The library shares that state among all
    // such listeners, so near-simultaneous taps on two different rows also count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDiagnoseTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_reference_diagnose_symptom_rl, "field 'diagnose_symptom_rl' and method 'OnDiagnoseSymptomClick'");
    target.diagnose_symptom_rl = Utils.castView(view, R.id.disease_add_reference_diagnose_symptom_rl, "field 'diagnose_symptom_rl'", RelativeLayout.class);
    diagnoseSymptomRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDiagnoseSymptomClick();
      }
    });
    // Bound for display only: it gets no listener and no saved view field, so unbind only nulls it
    // on the target.
    target.diagnose_symptom_tv = Utils.findRequiredViewAsType(source, R.id.disease_add_reference_diagnose_symptom_tv, "field 'diagnose_symptom_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disease_add_reference_diagnose_lab_report_stv, "field 'diagnose_lab_report_stv' and method 'OnLabReportClick'");
    target.diagnose_lab_report_stv = Utils.castView(view, R.id.disease_add_reference_diagnose_lab_report_stv, "field 'diagnose_lab_report_stv'", SuperTextView.class);
    diagnoseLabReportStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnLabReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_reference_diagnose_medical_image_stv, "field 'diagnose_medical_image_stv' and method 'OnMedicalImageClick'");
    target.diagnose_medical_image_stv = Utils.castView(view, R.id.disease_add_reference_diagnose_medical_image_stv, "field 'diagnose_medical_image_stv'", SuperTextView.class);
    diagnoseMedicalImageStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMedicalImageClick();
      }
    });
    // The layout ID says body_temperature while the field and handler say body_temp. The
    // description strings quote the field name, so a missing-view error names
    // diagnose_body_temp_stv.
    view = Utils.findRequiredView(source, R.id.disease_add_reference_diagnose_body_temperature_stv, "field 'diagnose_body_temp_stv' and method 'OnBodyTempClick'");
    target.diagnose_body_temp_stv = Utils.castView(view, R.id.disease_add_reference_diagnose_body_temperature_stv, "field 'diagnose_body_temp_stv'", SuperTextView.class);
    diagnoseBodyTempStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBodyTempClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_reference_diagnose_blood_pressure_stv, "field 'diagnose_blood_pressure_stv' and method 'OnBloodPressureClick'");
    target.diagnose_blood_pressure_stv = Utils.castView(view, R.id.disease_add_reference_diagnose_blood_pressure_stv, "field 'diagnose_blood_pressure_stv'", SuperTextView.class);
    diagnoseBloodPressureStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBloodPressureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_reference_diagnose_pulse_rate_stv, "field 'diagnose_pulse_rate_stv' and method 'OnPulseRateClick'");
    target.diagnose_pulse_rate_stv = Utils.castView(view, R.id.disease_add_reference_diagnose_pulse_rate_stv, "field 'diagnose_pulse_rate_stv'", SuperTextView.class);
    diagnosePulseRateStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPulseRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_reference_diagnose_pesticide_stv, "field 'diagnose_pesticide_stv' and method 'OnPesticideClick'");
    target.diagnose_pesticide_stv = Utils.castView(view, R.id.disease_add_reference_diagnose_pesticide_stv, "field 'diagnose_pesticide_stv'", SuperTextView.class);
    diagnosePesticideStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPesticideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_reference_diagnose_health_checkup_stv, "field 'diagnose_health_checkup_stv' and method 'OnHealthCheckUpClick'");
    target.diagnose_health_checkup_stv = Utils.castView(view, R.id.disease_add_reference_diagnose_health_checkup_stv, "field 'diagnose_health_checkup_stv'", SuperTextView.class);
    diagnoseHealthCheckupStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnHealthCheckUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_reference_diagnose_hospital_stv, "field 'diagnose_hospital_stv' and method 'OnHospitalClick'");
    target.diagnose_hospital_stv = Utils.castView(view, R.id.disease_add_reference_diagnose_hospital_stv, "field 'diagnose_hospital_stv'", SuperTextView.class);
    diagnoseHospitalStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnHospitalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_reference_diagnose_zhenduan_stv, "field 'zhenduan_stv' and method 'OnZhenduanClick'");
    target.zhenduan_stv = Utils.castView(view, R.id.disease_add_reference_diagnose_zhenduan_stv, "field 'zhenduan_stv'", SuperTextView.class);
    zhenduanStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnZhenduanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_reference_diagnose_date_stv, "field 'diagnose_date_stv' and method 'OnDateClick'");
    target.diagnose_date_stv = Utils.castView(view, R.id.disease_add_reference_diagnose_date_stv, "field 'diagnose_date_stv'", SuperTextView.class);
    diagnoseDateStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDateClick();
      }
    });
    // The therapeutic method, drug, cost and share rows are RelativeLayouts rather than
    // SuperTextViews. If a row's widget type changes in the layout, the class passed to castView
    // must change with it.
    view = Utils.findRequiredView(source, R.id.disease_add_reference_therapeutic_method_rl, "field 'diagnose_therapeutic_method_rl' and method 'OnTherapeuticMethodClick'");
    target.diagnose_therapeutic_method_rl = Utils.castView(view, R.id.disease_add_reference_therapeutic_method_rl, "field 'diagnose_therapeutic_method_rl'", RelativeLayout.class);
    diagnoseTherapeuticMethodRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTherapeuticMethodClick();
      }
    });
    target.diagnose_therapeutic_method_tv = Utils.findRequiredViewAsType(source, R.id.disease_add_reference_therapeutic_method_tv, "field 'diagnose_therapeutic_method_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disease_add_reference_drug_rl, "field 'diagnose_drug_rl' and method 'OnDrugClick'");
    target.diagnose_drug_rl = Utils.castView(view, R.id.disease_add_reference_drug_rl, "field 'diagnose_drug_rl'", RelativeLayout.class);
    diagnoseDrugRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDrugClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_add_reference_cost_rl, "field 'diagnose_cost_rl' and method 'OnCostClick'");
    target.diagnose_cost_rl = Utils.castView(view, R.id.disease_add_reference_cost_rl, "field 'diagnose_cost_rl'", RelativeLayout.class);
    diagnoseCostRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCostClick();
      }
    });
    // These two cost TextViews are display-only, like the share titles below, and each lookup only
    // reads the finished view tree.
    target.cost_money_tv = Utils.findRequiredViewAsType(source, R.id.disease_add_reference_cost_money_tv, "field 'cost_money_tv'", TextView.class);
    target.cost_time_tv = Utils.findRequiredViewAsType(source, R.id.disease_add_reference_cost_time_tv, "field 'cost_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disease_add_reference_share_rl, "field 'share_rl' and method 'OnShareClick'");
    target.share_rl = Utils.castView(view, R.id.disease_add_reference_share_rl, "field 'share_rl'", RelativeLayout.class);
    shareRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnShareClick();
      }
    });
    target.share_top_tv = Utils.findRequiredViewAsType(source, R.id.disease_add_reference_share_title_top_tv, "field 'share_top_tv'", TextView.class);
    target.share_bottom_tv = Utils.findRequiredViewAsType(source, R.id.disease_add_reference_share_title_bottom_tv, "field 'share_bottom_tv'", TextView.class);
    // The drug RecyclerView is bound last and gets no listener; any layout manager or adapter
    // setup is left to the activity.
    target.drug_rv = Utils.findRequiredViewAsType(source, R.id.disease_add_reference_drug_rv, "field 'drug_rv'", RecyclerView.class);
  }

  /**
   * After this returns, every bound field on the activity is null, so code that still touches
   * those views will hit a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiseaseReferenceActivity target = this.target;
    // The saved target is cleared on the next line before any other work, so a second unbind sees
    // null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the view tree.
    target.topBar = null;
    target.diagnose_type = null;
    target.diagnose_symptom_rl = null;
    target.diagnose_symptom_tv = null;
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
    target.diagnose_therapeutic_method_rl = null;
    target.diagnose_therapeutic_method_tv = null;
    target.diagnose_drug_rl = null;
    target.diagnose_cost_rl = null;
    target.cost_money_tv = null;
    target.cost_time_tv = null;
    target.share_rl = null;
    target.share_top_tv = null;
    target.share_bottom_tv = null;
    target.drug_rv = null;

    // Removing each listener cuts the path from the view back to the activity that the anonymous
    // listener captured. The saved views are non-null here because the constructor either sets all
    // sixteen or throws.
    diagnoseTypeView.setOnClickListener(null);
    diagnoseTypeView = null;
    diagnoseSymptomRlView.setOnClickListener(null);
    diagnoseSymptomRlView = null;
    diagnoseLabReportStvView.setOnClickListener(null);
    diagnoseLabReportStvView = null;
    diagnoseMedicalImageStvView.setOnClickListener(null);
    diagnoseMedicalImageStvView = null;
    diagnoseBodyTempStvView.setOnClickListener(null);
    diagnoseBodyTempStvView = null;
    diagnoseBloodPressureStvView.setOnClickListener(null);
    diagnoseBloodPressureStvView = null;
    diagnosePulseRateStvView.setOnClickListener(null);
    diagnosePulseRateStvView = null;
    diagnosePesticideStvView.setOnClickListener(null);
    diagnosePesticideStvView = null;
    diagnoseHealthCheckupStvView.setOnClickListener(null);
    diagnoseHealthCheckupStvView = null;
    diagnoseHospitalStvView.setOnClickListener(null);
    diagnoseHospitalStvView = null;
    zhenduanStvView.setOnClickListener(null);
    zhenduanStvView = null;
    diagnoseDateStvView.setOnClickListener(null);
    diagnoseDateStvView = null;
    diagnoseTherapeuticMethodRlView.setOnClickListener(null);
    diagnoseTherapeuticMethodRlView = null;
    diagnoseDrugRlView.setOnClickListener(null);
    diagnoseDrugRlView = null;
    diagnoseCostRlView.setOnClickListener(null);
    diagnoseCostRlView = null;
    // The share row is the last of the sixteen. A new clickable binding needs its own saved field,
    // a listener in the constructor and a matching pair of lines here.
    shareRlView.setOnClickListener(null);
    shareRlView = null;
  }
}
