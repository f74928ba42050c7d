/*
 * Binds UsefulPersonListActivity's top bar and RecyclerView fields to views found by id, and nulls
 * them again on unbind.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class UsefulPersonListActivity_ViewBinding implements Unbinder {
  private UsefulPersonListActivity target;

  @UiThread
  public UsefulPersonListActivity_ViewBinding(UsefulPersonListActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsefulPersonListActivity_ViewBinding(UsefulPersonListActivity target, View source) {
    this.target = target;

    // Both views are required; a missing view or a wrong type fails here with the quoted field
    // name in the message.
    target.topbarlayout = Utils.findRequiredViewAsType(source, R.id.topbarlayout, "field 'topbarlayout'", TopBar.class);
    target.rvUseful = Utils.findRequiredViewAsType(source, R.id.rv_useful, "field 'rvUseful'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsefulPersonListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarlayout = null;
    target.rvUseful = null;
  }
}
