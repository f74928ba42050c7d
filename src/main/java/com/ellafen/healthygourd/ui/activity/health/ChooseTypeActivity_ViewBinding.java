/*
 * Butter Knife binding that assigns the RecyclerView and top bar found by id to the activity's
 * fields, and nulls them again on unbind.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class ChooseTypeActivity_ViewBinding implements Unbinder {
  private ChooseTypeActivity target;

  @UiThread
  public ChooseTypeActivity_ViewBinding(ChooseTypeActivity target) {
    // Looks views up in the window's decor view, which needs the layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTypeActivity_ViewBinding(ChooseTypeActivity target, View source) {
    this.target = target;

    target.choose_type_recycleview = Utils.findRequiredViewAsType(source, R.id.choose_type_rv, "field 'choose_type_recycleview'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.choose_type_topbar, "field 'topBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTypeActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choose_type_recycleview = null;
    target.topBar = null;
  }
}
