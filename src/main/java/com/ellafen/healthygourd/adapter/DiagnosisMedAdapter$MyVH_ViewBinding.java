/*
 * Assigns the name, clock icon, method and price views of a DiagnosisMedAdapter.MyVH from an
 * inflated row by id. All four are cleared on unbind, which may run only once.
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

public class DiagnosisMedAdapter$MyVH_ViewBinding implements Unbinder {
  private DiagnosisMedAdapter.MyVH target;

  @UiThread
  public DiagnosisMedAdapter$MyVH_ViewBinding(DiagnosisMedAdapter.MyVH target, View source) {
    this.target = target;

    // Each call throws, naming the field, when the id is missing or the view has another type. A
    // mismatch between layout and holder therefore shows up as soon as a row is created.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.med_item_name, "field 'tvName'", TextView.class);
    target.ig_clock = Utils.findRequiredViewAsType(source, R.id.med_item_clock, "field 'ig_clock'", ImageView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.med_item_method, "field 'tvMethod'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.med_item_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisMedAdapter.MyVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ig_clock = null;
    target.tvMethod = null;
    target.tvPrice = null;
  }
}
