/*
 * Connects a ReferenceDiseaseAdapter.MyViewHolder to the name, type and date TextViews of a row
 * view, and later releases them. The constructor fills the holder's three fields from the source
 * view. unbind clears them again and may run only once per instance.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class ReferenceDiseaseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReferenceDiseaseAdapter.MyViewHolder target;

  @UiThread
  public ReferenceDiseaseAdapter$MyViewHolder_ViewBinding(ReferenceDiseaseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the source view or the view
    // found is not a TextView, so the row layout must contain all three ids.
    target.name = Utils.findRequiredViewAsType(source, R.id.reference_disease_name_tv, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.reference_disease_type_tv, "field 'type'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.reference_disease_date_tv, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferenceDiseaseAdapter.MyViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding object is single
    // use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.type = null;
    target.date = null;
  }
}
