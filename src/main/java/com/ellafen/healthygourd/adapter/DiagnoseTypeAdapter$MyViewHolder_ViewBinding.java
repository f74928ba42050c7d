/*
 * Sets the type TextView and the check-mark ImageView of a DiagnoseTypeAdapter.MyViewHolder from
 * an inflated row, and nulls both on unbind.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class DiagnoseTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DiagnoseTypeAdapter.MyViewHolder target;

  @UiThread
  public DiagnoseTypeAdapter$MyViewHolder_ViewBinding(DiagnoseTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or holds a view of another
    // class.
    target.type = Utils.findRequiredViewAsType(source, R.id.diagnose_type_item_type, "field 'type'", TextView.class);
    target.isChecked = Utils.findRequiredViewAsType(source, R.id.diagnose_type_item_checked, "field 'isChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseTypeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.type = null;
    target.isChecked = null;
  }
}
