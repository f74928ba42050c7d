/*
 * Binds PatientListActivity's top bar and swipe list by id and sends clicks on the search control
 * to GoSearch. unbind clears those fields and the listener, and it may run only once: a second
 * call finds target already null and throws.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.ellafen.healthygourd.widget.swipemenulistview.SwipeMenuListView;

public class PatientListActivity_ViewBinding implements Unbinder {
  private PatientListActivity target;

  /**
   * Search control, kept so unbind can remove its listener.
   */
  private View view2131624580;

  @UiThread
  public PatientListActivity_ViewBinding(PatientListActivity target) {
    // The decor view is the lookup root, so the ids must be in the layout already set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientListActivity_ViewBinding(PatientListActivity target, View source) {
    this.target = target;

    // Throws at bind time if the list id is missing or the view is not a SwipeMenuListView.
    target.SwipeListView = Utils.findRequiredViewAsType(source, R.id.Patientlist_List, "field 'SwipeListView'", SwipeMenuListView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.Patientlist_topBar, "field 'topBar'", TopBar.class);
    View view = Utils.findRequiredView(source, R.id.Patientlist_Search, "method 'GoSearch'");
    view2131624580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SwipeListView = null;
    target.topBar = null;

    view2131624580.setOnClickListener(null);
    view2131624580 = null;
  }
}
