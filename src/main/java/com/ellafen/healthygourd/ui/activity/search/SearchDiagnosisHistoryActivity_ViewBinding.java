/*
 * Binds SearchDiagnosisHistoryActivity's view fields and click handlers to views found under a
 * source view, and undoes both in unbind. Each required lookup throws with a message naming the
 * field if its id is missing from the layout. The two clickable views are kept in fields so their
 * listeners can be removed later.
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

public class SearchDiagnosisHistoryActivity_ViewBinding implements Unbinder {
  private SearchDiagnosisHistoryActivity target;

  /**
   * The et_search view, kept only so unbind can remove its listener.
   */
  private View view2131624731;

  private View view2131624733;

  @UiThread
  public SearchDiagnosisHistoryActivity_ViewBinding(SearchDiagnosisHistoryActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDiagnosisHistoryActivity_ViewBinding(final SearchDiagnosisHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'clickTvSearch'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    view2131624731 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling clickTvSearch.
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
    SearchDiagnosisHistoryActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTv = null;
    target.etSearch = null;
    target.ivSearchClear = null;
    target.tvCancel = null;
    target.searchRl = null;
    target.flContent = null;

    // Removing the listeners drops the reference to the activity held by the anonymous listener
    // classes.
    view2131624731.setOnClickListener(null);
    view2131624731 = null;
    view2131624733.setOnClickListener(null);
    view2131624733 = null;
  }
}
