/*
 * Connects SystemNoticeActivity to its layout through ButterKnife. It finds the top bar, the
 * RecyclerView and the refresh layout in the activity's decor view, or in a given source view, and
 * assigns them to the activity's fields. No click listeners are bound here; the activity sets its
 * own. unbind nulls the three fields and throws if the bindings were already cleared.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SystemNoticeActivity_ViewBinding implements Unbinder {
  private SystemNoticeActivity target;

  @UiThread
  public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target, View source) {
    this.target = target;

    target.topBarNotice = Utils.findRequiredViewAsType(source, R.id.notice_topBar, "field 'topBarNotice'", TopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlView_notice, "field 'mRecyclerView'", RecyclerView.class);
    target.noticeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.notice_refreshLayout, "field 'noticeRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the guard above instead of running
    // twice.
    this.target = null;

    target.topBarNotice = null;
    target.mRecyclerView = null;
    target.noticeRefreshLayout = null;
  }
}
