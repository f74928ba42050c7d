/*
 * Binds the doctor list screen's top bar and swipe list into the activity's fields and routes
 * clicks on the search area to clickSearchHosp through a debouncing listener. Lookups start at the
 * window's decor view, so construction must follow setting the content view. unbind nulls the
 * fields, removes the listener and throws if called twice.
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

public class DoctorEffectListActivity_ViewBinding implements Unbinder {
  private DoctorEffectListActivity target;

  /**
   * Held only so unbind can remove the listener from the search area, which has no field in the
   * activity.
   */
  private View view2131624314;

  @UiThread
  public DoctorEffectListActivity_ViewBinding(DoctorEffectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorEffectListActivity_ViewBinding(final DoctorEffectListActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.doctor_history_topbar, "field 'topBar'", TopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.doctor_history_list, "field 'listView'", SwipeMenuListView.class);
    // This view is bound only for its click, so the description names just the method to report if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_search_hosp, "method 'clickSearchHosp'");
    view2131624314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchHosp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorEffectListActivity target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.listView = null;

    view2131624314.setOnClickListener(null);
    view2131624314 = null;
  }
}
