/*
 * Connects a SearchHospAdapter.MyViewHolder to the row container and to the hospital name and
 * level TextViews of a search result row. The constructor sets all three fields from the row view.
 * unbind nulls them and may be called only once.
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

public class SearchHospAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchHospAdapter.MyViewHolder target;

  @UiThread
  public SearchHospAdapter$MyViewHolder_ViewBinding(SearchHospAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the row
    // layout must define search_item_ll, search_item_hospital and search_item_level.
    target.item_ll = Utils.findRequiredViewAsType(source, R.id.search_item_ll, "field 'item_ll'", LinearLayout.class);
    target.hospital_tv = Utils.findRequiredViewAsType(source, R.id.search_item_hospital, "field 'hospital_tv'", TextView.class);
    target.level_tv = Utils.findRequiredViewAsType(source, R.id.search_item_level, "field 'level_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHospAdapter.MyViewHolder target = this.target;
    // A repeated unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_ll = null;
    target.hospital_tv = null;
    target.level_tv = null;
  }
}
