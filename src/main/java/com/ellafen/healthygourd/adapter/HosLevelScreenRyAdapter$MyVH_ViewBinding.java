/*
 * Links the single text view of a hospital level row to HosLevelScreenRyAdapter.MyVH.tvName by id,
 * and clears it on unbind.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class HosLevelScreenRyAdapter$MyVH_ViewBinding implements Unbinder {
  private HosLevelScreenRyAdapter.MyVH target;

  @UiThread
  public HosLevelScreenRyAdapter$MyVH_ViewBinding(HosLevelScreenRyAdapter.MyVH target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.pop_doctor_screen_item_age, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HosLevelScreenRyAdapter.MyVH target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
