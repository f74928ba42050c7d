/*
 * Connects a SearchDrugListAdapter.MyViewHolder to the drug name TextView and the clickable
 * LinearLayout of a row. The constructor fills both fields from the row view, and unbind clears
 * them and may be called only once.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class SearchDrugListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchDrugListAdapter.MyViewHolder target;

  @UiThread
  public SearchDrugListAdapter$MyViewHolder_ViewBinding(SearchDrugListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not in source or the view has the wrong type, so both
    // search_drug_list_item ids must exist in the row layout.
    target.name = Utils.findRequiredViewAsType(source, R.id.search_drug_list_item_name_tv, "field 'name'", TextView.class);
    target.item_ll = Utils.findRequiredViewAsType(source, R.id.search_drug_list_item_ll, "field 'item_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDrugListAdapter.MyViewHolder target = this.target;
    // After the first unbind, target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.item_ll = null;
  }
}
