/*
 * Fills the tvName field of a DoctorScreenRyAdapter.MyVH from its item view when constructed, and
 * clears it again on unbind. The constructor must run first. Unbind works once; a second call
 * throws IllegalStateException because the target reference is already null.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class DoctorScreenRyAdapter$MyVH_ViewBinding implements Unbinder {
  private DoctorScreenRyAdapter.MyVH target;

  @UiThread
  public DoctorScreenRyAdapter$MyVH_ViewBinding(DoctorScreenRyAdapter.MyVH target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.pop_doctor_screen_item_age, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorScreenRyAdapter.MyVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
