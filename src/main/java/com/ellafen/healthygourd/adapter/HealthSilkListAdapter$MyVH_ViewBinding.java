/*
 * Binds the nine views of a silk bag list row to the fields of a HealthSilkListAdapter.MyVH, and
 * releases them again. These are two nested RecyclerViews and seven TextViews. The constructor
 * must run before MyVH touches ImgRy or Content_ry, because MyVH sets their layout managers right
 * after binding. unbind nulls every field and may run only once.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class HealthSilkListAdapter$MyVH_ViewBinding implements Unbinder {
  private HealthSilkListAdapter.MyVH target;

  @UiThread
  public HealthSilkListAdapter$MyVH_ViewBinding(HealthSilkListAdapter.MyVH target, View source) {
    this.target = target;

    // Each view is found by id in source and cast to the field's type; the quoted field name only
    // labels the error raised when the view is absent.
    target.ImgRy = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_img_ry, "field 'ImgRy'", RecyclerView.class);
    target.diagnosisTime = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_distime, "field 'diagnosisTime'", TextView.class);
    target.diseaseName = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_tv1, "field 'diseaseName'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_reson, "field 'reason'", TextView.class);
    target.decision = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_content, "field 'decision'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_remark, "field 'remark'", TextView.class);
    target.exp = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_exp, "field 'exp'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_usefull_name, "field 'name'", TextView.class);
    target.Content_ry = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_ry, "field 'Content_ry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSilkListAdapter.MyVH target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException rather than null the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImgRy = null;
    target.diagnosisTime = null;
    target.diseaseName = null;
    target.reason = null;
    target.decision = null;
    target.remark = null;
    target.exp = null;
    target.name = null;
    target.Content_ry = null;
  }
}
