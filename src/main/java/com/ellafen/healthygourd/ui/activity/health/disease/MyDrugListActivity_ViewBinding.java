/*
 * Binds the drug list screen's title bar and recycler view into MyDrugListActivity's fields,
 * searching from the window's decor view, and sets them back to null on unbind. A lookup throws if
 * either view is missing or has another type, and a second unbind throws IllegalStateException.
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

public class MyDrugListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as released.
   */
  private MyDrugListActivity target;

  @UiThread
  public MyDrugListActivity_ViewBinding(MyDrugListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDrugListActivity_ViewBinding(MyDrugListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.drug_list_topbar, "field 'topBar'", TopBar.class);
    target.drug_list_rv = Utils.findRequiredViewAsType(source, R.id.drug_list_rv, "field 'drug_list_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDrugListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.drug_list_rv = null;
  }
}
