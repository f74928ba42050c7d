/*
 * Copies the three annotated views of UsefulActivity's layout into its fields and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id under the given root and fails when a view is missing or has the
 * wrong type. unbind nulls the fields.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class UsefulActivity_ViewBinding implements Unbinder {
  private UsefulActivity target;

  @UiThread
  public UsefulActivity_ViewBinding(UsefulActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsefulActivity_ViewBinding(UsefulActivity target, View source) {
    this.target = target;

    target.topBarUseful = Utils.findRequiredViewAsType(source, R.id.useful_topBar, "field 'topBarUseful'", TopBar.class);
    target.listUseful = Utils.findRequiredViewAsType(source, R.id.list_useful, "field 'listUseful'", ListView.class);
    target.usefulRefreshLayout = Utils.findRequiredViewAsType(source, R.id.useful_refreshLayout, "field 'usefulRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsefulActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarUseful = null;
    target.listUseful = null;
    target.usefulRefreshLayout = null;
  }
}
