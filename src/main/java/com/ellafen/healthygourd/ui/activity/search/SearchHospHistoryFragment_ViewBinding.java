/*
 * Connects SearchHospHistoryFragment's three annotated view fields to views found under a source
 * view, and routes clicks on the clear-history view to clickDeleteData. unbind reverses both: it
 * nulls the fields and removes the listener, and it can run only once per binding.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class SearchHospHistoryFragment_ViewBinding implements Unbinder {
  private SearchHospHistoryFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's fields are
   * nulled.
   */
  private View tvClearHistoryView;

  @UiThread
  public SearchHospHistoryFragment_ViewBinding(final SearchHospHistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.rcHistory = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'rcHistory'", RecyclerView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'clickDeleteData'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
    tvClearHistoryView = view;
    // The debouncing listener collapses rapid repeat taps, so one burst of clicks opens one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHospHistoryFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcHistory = null;
    target.llNodata = null;
    target.tvClearHistory = null;

    // Removing the listener drops the view's reference to the fragment.
    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;
  }
}
