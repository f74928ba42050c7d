/*
 * Connects HealthArchivesFragment to its layout. The constructor looks up the root, top bar, empty
 * view, RecyclerView and refresh layout by id and stores them on the fragment. It then makes the
 * add button call goNewMember on click. unbind reverses this, clearing the fragment's view fields
 * and the button's listener so the views are not held after they are destroyed.
 */
package com.ellafen.healthygourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * HealthArchivesFragment的视图绑定
 */

public class HealthArchivesFragment_ViewBinding implements Unbinder {
  private HealthArchivesFragment target;

  /**
   * Kept only so unbind can remove the listener from the add button.
   */
  private View view2131624905;

  @UiThread
  public HealthArchivesFragment_ViewBinding(final HealthArchivesFragment target, View source) {
    this.target = target;

    View view;
    target.root_health = Utils.findRequiredViewAsType(source, R.id.root_health, "field 'root_health'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.health_archives_topbar, "field 'topBar'", TopBar.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.health_archives_empty, "field 'empty'", LinearLayout.class);
    target.rv_health = Utils.findRequiredViewAsType(source, R.id.health_archives_rv, "field 'rv_health'", RecyclerView.class);
    // A missing id or wrong view type throws an exception here rather than leaving a null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.health_archives_add_btn, "method 'goNewMember'");
    view2131624905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNewMember();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthArchivesFragment target = this.target;
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_health = null;
    target.topBar = null;
    target.empty = null;
    target.rv_health = null;
    target.refreshLayout = null;

    view2131624905.setOnClickListener(null);
    view2131624905 = null;
  }
}
