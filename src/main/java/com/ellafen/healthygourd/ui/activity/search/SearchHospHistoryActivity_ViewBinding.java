/*
 * Fills SearchHospHistoryActivity's bound fields from its view tree and routes taps on the search
 * field and cancel text to clickTvSearch and clickTvCancel. The one-argument constructor uses the
 * window's decor view as the lookup root, so the content view must be set first. unbind clears the
 * activity's fields, detaches both listeners and throws IllegalStateException if called again.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class SearchHospHistoryActivity_ViewBinding implements Unbinder {
  private SearchHospHistoryActivity target;

  /**
   * The two kept views let unbind detach their listeners after the activity's fields are nulled.
   */
  private View view2131624731;

  private View view2131624733;

  @UiThread
  public SearchHospHistoryActivity_ViewBinding(SearchHospHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHospHistoryActivity_ViewBinding(final SearchHospHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    // A missing view or one that is not a TextView throws with the quoted description, so layout
    // changes to et_search must keep its type.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'clickTvSearch'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    view2131624731 = view;
    // The debouncing listener collapses rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvSearch();
      }
    });
    target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'clickTvCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131624733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvCancel();
      }
    });
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHospHistoryActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTv = null;
    target.etSearch = null;
    target.ivSearchClear = null;
    target.tvCancel = null;
    target.searchRl = null;
    target.flContent = null;

    view2131624731.setOnClickListener(null);
    view2131624731 = null;
    view2131624733.setOnClickListener(null);
    view2131624733 = null;
  }
}
