/*
 * Fills SearchFragment's bound fields from the inflated layout and routes taps on the
 * clear-history text and the three tags to clickDeleteData and clickTag. The constructor finds
 * each view by id, failing with the quoted field description when a view is missing or has the
 * wrong type, and keeps the clickable views in fields. unbind may run once: it nulls the
 * fragment's fields, detaches the listeners and clears the kept views, and a second call throws
 * IllegalStateException.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.allen.library.SuperTextView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * These four fields keep the clickable views so unbind can still remove their listeners after
   * the fragment's fields are nulled.
   */
  private View view2131624943;

  private View view2131624937;

  private View view2131624938;

  private View view2131624939;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.stvLoc = Utils.findRequiredViewAsType(source, R.id.stv_loc, "field 'stvLoc'", SuperTextView.class);
    target.rcHistory = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'rcHistory'", RecyclerView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'clickDeleteData'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
    view2131624943 = view;
    // The debouncing listener collapses rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteData();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1' and method 'clickTag'");
    target.tvTag1 = Utils.castView(view, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    view2131624937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the tapped View to the TextView that clickTag takes, failing with a
        // named error otherwise.
        target.clickTag(Utils.castParam(p0, "doClick", 0, "clickTag", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2' and method 'clickTag'");
    target.tvTag2 = Utils.castView(view, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    view2131624938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(Utils.castParam(p0, "doClick", 0, "clickTag", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag3, "field 'tvTag3' and method 'clickTag'");
    target.tvTag3 = Utils.castView(view, R.id.tv_tag3, "field 'tvTag3'", TextView.class);
    view2131624939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(Utils.castParam(p0, "doClick", 0, "clickTag", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvLoc = null;
    target.rcHistory = null;
    target.llNodata = null;
    target.tvClearHistory = null;
    target.scrollView = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;

    // Removing listeners drops their references to the fragment once it is unbound.
    view2131624943.setOnClickListener(null);
    view2131624943 = null;
    view2131624937.setOnClickListener(null);
    view2131624937 = null;
    view2131624938.setOnClickListener(null);
    view2131624938 = null;
    view2131624939.setOnClickListener(null);
    view2131624939 = null;
  }
}
