/*
 * Connects PatientListByDiseaseActivity's list, refresh layout, search field and header views to
 * its fields. It sends clicks on three views to CollectionOnclick, ReturnOnclick and
 * ScreenOnclick. The constructor reuses one local view variable for the clickable views and stores
 * each one in its own field so unbind can detach every listener. unbind clears the activity's
 * fields first and the listeners after, and it throws if it has already run.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PatientListByDiseaseActivity_ViewBinding implements Unbinder {
  private PatientListByDiseaseActivity target;

  /**
   * The three fields hold, in order, the views wired to CollectionOnclick, ReturnOnclick and
   * ScreenOnclick.
   */
  private View view2131624585;
  private View view2131624584;
  private View view2131624586;

  @UiThread
  public PatientListByDiseaseActivity_ViewBinding(PatientListByDiseaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientListByDiseaseActivity_ViewBinding(PatientListByDiseaseActivity target,
      View source) {
    this.target = target;

    target.PatientlistByDisRY = Utils.findRequiredViewAsType(source, R.id.dPatientlist_ListByDis_rv, "field 'PatientlistByDisRY'", RecyclerView.class);
    // topBar is bound as a plain RelativeLayout, so its buttons are bound on their own further
    // down.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.Patientlist_ListByDis_topBar, "field 'topBar'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dPatientlist_ListByDis_refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.Patientlist_ListByDis_rootView, "field 'rootView'", RelativeLayout.class);
    target.Search_ed = Utils.findRequiredViewAsType(source, R.id.dPatientlist_ListByDis_Search, "field 'Search_ed'", EditText.class);
    // This view is both a field and a click target. It is found once, then castView checks that it
    // is a LinearLayout before assigning patientSilkList, and the description names both uses in
    // any error.
    View view = Utils.findRequiredView(source, R.id.Patientlist_ListByDis_collection, "field 'patientSilkList' and method 'CollectionOnclick'");
    target.patientSilkList = Utils.castView(view, R.id.Patientlist_ListByDis_collection, "field 'patientSilkList'", LinearLayout.class);
    view2131624585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CollectionOnclick();
      }
    });
    target.patientSilkListTv = Utils.findRequiredViewAsType(source, R.id.Patientlist_ListByDis_collection_tv, "field 'patientSilkListTv'", TextView.class);
    target.patientSilkListIg = Utils.findRequiredViewAsType(source, R.id.Patientlist_ListByDis_collection_ig, "field 'patientSilkListIg'", ImageView.class);
    // The return button has no field; only its click is bound, and the local variable is reused
    // for it.
    view = Utils.findRequiredView(source, R.id.Patientlist_ListByDis_left_button, "method 'ReturnOnclick'");
    view2131624584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ReturnOnclick();
      }
    });
    // As with the return button, only a listener is attached here.
    view = Utils.findRequiredView(source, R.id.dPatientlist_ListByDis_right_txt, "method 'ScreenOnclick'");
    view2131624586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ScreenOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientListByDiseaseActivity target = this.target;
    // A null target means unbind already ran, so this second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PatientlistByDisRY = null;
    target.topBar = null;
    target.refreshLayout = null;
    target.rootView = null;
    target.Search_ed = null;
    target.patientSilkList = null;
    target.patientSilkListTv = null;
    target.patientSilkListIg = null;

    // Each of the three stored views loses its listener and its reference, so none can call into
    // the cleared activity.
    view2131624585.setOnClickListener(null);
    view2131624585 = null;
    view2131624584.setOnClickListener(null);
    view2131624584 = null;
    view2131624586.setOnClickListener(null);
    view2131624586 = null;
  }
}
