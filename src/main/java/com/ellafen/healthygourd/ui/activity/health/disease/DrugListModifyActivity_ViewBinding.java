/*
 * Binds the top bar and drug list RecyclerView of DrugListModifyActivity into its fields and sets
 * them to null on unbind. The one-argument constructor looks the ids up in the window's decor
 * view, so the layout must already be set. unbind clears target first, so calling it twice throws
 * an IllegalStateException.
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

public class DrugListModifyActivity_ViewBinding implements Unbinder {
  private DrugListModifyActivity target;

  @UiThread
  public DrugListModifyActivity_ViewBinding(DrugListModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugListModifyActivity_ViewBinding(DrugListModifyActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.drug_list_topbar, "field 'topBar'", TopBar.class);
    // The RecyclerView must exist with this exact type, or binding fails with a message that names
    // the field.
    target.drug_list_rv = Utils.findRequiredViewAsType(source, R.id.drug_list_rv, "field 'drug_list_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugListModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.drug_list_rv = null;
  }
}
