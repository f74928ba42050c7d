/*
 * Binds the nine view fields of a DrugListAdapter.MyViewHolder to child views of its item layout,
 * looking each one up by id and expected type. Unbind sets all nine back to null and releases the
 * holder. That order means a holder's views can be reached only between construction and unbind.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.allen.library.SuperTextView;

public class DrugListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DrugListAdapter.MyViewHolder target;

  @UiThread
  public DrugListAdapter$MyViewHolder_ViewBinding(DrugListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws, naming the field, if the id is
    // missing from the layout or the view has another type.
    target.image_rv = Utils.findRequiredViewAsType(source, R.id.drug_list_item_image_rv, "field 'image_rv'", RecyclerView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.drug_list_item_name, "field 'item_name'", SuperTextView.class);
    target.item_count = Utils.findRequiredViewAsType(source, R.id.drug_list_item_count, "field 'item_count'", TextView.class);
    target.item_num = Utils.findRequiredViewAsType(source, R.id.drug_list_item_num, "field 'item_num'", TextView.class);
    target.item_price = Utils.findRequiredViewAsType(source, R.id.drug_list_item_price, "field 'item_price'", TextView.class);
    target.item_time = Utils.findRequiredViewAsType(source, R.id.drug_list_item_time, "field 'item_time'", TextView.class);
    target.item_warn_days = Utils.findRequiredViewAsType(source, R.id.drug_list_item_warn_days, "field 'item_warn_days'", TextView.class);
    target.drug_alem_rl = Utils.findRequiredViewAsType(source, R.id.drug_alem_rl, "field 'drug_alem_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugListAdapter.MyViewHolder target = this.target;
    // A cleared binding cannot be unbound again; a second call throws instead of clearing null
    // fields in silence.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_rv = null;
    target.ll_item = null;
    target.item_name = null;
    target.item_count = null;
    target.item_num = null;
    target.item_price = null;
    target.item_time = null;
    target.item_warn_days = null;
    target.drug_alem_rl = null;
  }
}
