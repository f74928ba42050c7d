/*
 * Butter Knife binding for PatientListByDisAdapter.MyHeaderViewHolder: the constructor looks up
 * the header's analysis image and its name, count and price TextViews by id and assigns them to
 * the holder, throwing if any view is missing or has another type. unbind nulls the four fields
 * and may run only once; a second call throws IllegalStateException.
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

public class PatientListByDisAdapter$MyHeaderViewHolder_ViewBinding implements Unbinder {
  private PatientListByDisAdapter.MyHeaderViewHolder target;

  @UiThread
  public PatientListByDisAdapter$MyHeaderViewHolder_ViewBinding(
      PatientListByDisAdapter.MyHeaderViewHolder target, View source) {
    this.target = target;

    target.DataAnalysis = Utils.findRequiredViewAsType(source, R.id.patient_bydis_item_part, "field 'DataAnalysis'", ImageView.class);
    target.DisName = Utils.findRequiredViewAsType(source, R.id.patient_bydis_item_disname, "field 'DisName'", TextView.class);
    target.Comm = Utils.findRequiredViewAsType(source, R.id.patient_bydis_item_cmm, "field 'Comm'", TextView.class);
    target.Price = Utils.findRequiredViewAsType(source, R.id.patient_bydis_item_price, "field 'Price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientListByDisAdapter.MyHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's four view fields stay null until it is bound again.
    target.DataAnalysis = null;
    target.DisName = null;
    target.Comm = null;
    target.Price = null;
  }
}
