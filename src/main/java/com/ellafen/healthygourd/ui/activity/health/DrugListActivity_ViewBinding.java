/*
 * Binds the top bar and the drug RecyclerView of DrugListActivity by ID, throwing if either is
 * missing or has another type. unbind clears both fields and throws if it is called a second time.
 * No click listeners are attached, so unbind has no views to detach.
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

public class DrugListActivity_ViewBinding implements Unbinder {
  private DrugListActivity target;

  @UiThread
  public DrugListActivity_ViewBinding(DrugListActivity target) {
    // Searches the whole window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugListActivity_ViewBinding(DrugListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.drug_list_topbar, "field 'topBar'", TopBar.class);
    target.drug_list_rv = Utils.findRequiredViewAsType(source, R.id.drug_list_rv, "field 'drug_list_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.drug_list_rv = null;
  }
}
