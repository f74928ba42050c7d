/*
 * Connects SearchHospitalAndDoctorActivity's top bar, search field and list fields to views found
 * under a source view. It also routes taps on the search field to clickHospSearch. The
 * one-argument constructor uses the activity's window as the source, and unbind nulls the three
 * fields and removes the listener, once only.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class SearchHospitalAndDoctorActivity_ViewBinding implements Unbinder {
  private SearchHospitalAndDoctorActivity target;

  /**
   * Kept so unbind can clear the listener after the target's search_tv field is nulled.
   */
  private View search_tvView;

  @UiThread
  public SearchHospitalAndDoctorActivity_ViewBinding(SearchHospitalAndDoctorActivity target) {
    // The decor view is the window's root, so the ids inside the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHospitalAndDoctorActivity_ViewBinding(final SearchHospitalAndDoctorActivity target,
      View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.hospital_doctor_topbar, "field 'topBar'", TopBar.class);
    // The quoted text names both the field and the method, so a missing view reports both in the
    // thrown error.
    view = Utils.findRequiredView(source, R.id.hospital_doctor_search_tv, "field 'search_tv' and method 'clickHospSearch'");
    target.search_tv = Utils.castView(view, R.id.hospital_doctor_search_tv, "field 'search_tv'", TextView.class);
    search_tvView = view;
    // The debouncing listener collapses rapid repeat taps, so one burst opens the search screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHospSearch();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hospital_doctor_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHospitalAndDoctorActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.search_tv = null;
    target.mRecyclerView = null;

    // Removing the listener drops the view's reference to the activity.
    search_tvView.setOnClickListener(null);
    search_tvView = null;
  }
}
