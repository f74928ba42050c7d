/*
 * Binds HospitalAndDoctorActivity's three view fields by id from a root view and sets them back to
 * null in unbind.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class HospitalAndDoctorActivity_ViewBinding implements Unbinder {
  private HospitalAndDoctorActivity target;

  @UiThread
  public HospitalAndDoctorActivity_ViewBinding(HospitalAndDoctorActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalAndDoctorActivity_ViewBinding(HospitalAndDoctorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.hospital_doctor_topbar, "field 'topBar'", TopBar.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.hospital_doctor_search_tv, "field 'search_tv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hospital_doctor_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalAndDoctorActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.search_tv = null;
    target.mRecyclerView = null;
  }
}
