/*
 * Looks up the twelve views of a tracking-update row by id, assigns them to a
 * DiseaseDetailContinuUpdateAdapterNew.MyVH, and sets them back to null on unbind(). The two
 * RecyclerViews bound here get their layout managers afterwards in the MyVH constructor, so this
 * binding must run before that code touches them.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class DiseaseDetailContinuUpdateAdapterNew$MyVH_ViewBinding implements Unbinder {
  private DiseaseDetailContinuUpdateAdapterNew.MyVH target;

  @UiThread
  public DiseaseDetailContinuUpdateAdapterNew$MyVH_ViewBinding(
      DiseaseDetailContinuUpdateAdapterNew.MyVH target, View source) {
    this.target = target;

    // linearLayout is the whole-row container; the adapter later gives it the click and long-click
    // listeners and the item tag.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'linearLayout'", LinearLayout.class);
    target.tv_update_item_treatment = Utils.findRequiredViewAsType(source, R.id.update_item_treatment, "field 'tv_update_item_treatment'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_update_item_content = Utils.findRequiredViewAsType(source, R.id.update_item_content, "field 'tv_update_item_content'", TextView.class);
    // ll_level and tv_update_item_level are toggled together by the adapter to show or hide the
    // side-effect level.
    target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", LinearLayout.class);
    target.tv_update_item_level = Utils.findRequiredViewAsType(source, R.id.update_item_level, "field 'tv_update_item_level'", TextView.class);
    target.tv_update_item_usefull = Utils.findRequiredViewAsType(source, R.id.update_item_usefull_tv, "field 'tv_update_item_usefull'", TextView.class);
    target.tv_update_item_communicate = Utils.findRequiredViewAsType(source, R.id.update_item_communicate_tv, "field 'tv_update_item_communicate'", TextView.class);
    target.tv_update_item_usefull_name = Utils.findRequiredViewAsType(source, R.id.update_item_usefull_name, "field 'tv_update_item_usefull_name'", TextView.class);
    // comm_ry hosts the nested comment list and img_ry the image grid. Both must be present in the
    // row layout or the lookup fails.
    target.comm_ry = Utils.findRequiredViewAsType(source, R.id.update_item_comm_ry, "field 'comm_ry'", RecyclerView.class);
    target.img_ry = Utils.findRequiredViewAsType(source, R.id.update_item_img_ry, "field 'img_ry'", RecyclerView.class);
    target.levelContent = Utils.findRequiredViewAsType(source, R.id.update_item_levelcontent, "field 'levelContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseDetailContinuUpdateAdapterNew.MyVH target = this.target;
    // Unbinding works once. target is nulled first, so a repeated unbind() throws
    // IllegalStateException rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tv_update_item_treatment = null;
    target.tv_time = null;
    target.tv_update_item_content = null;
    target.ll_level = null;
    target.tv_update_item_level = null;
    target.tv_update_item_usefull = null;
    target.tv_update_item_communicate = null;
    target.tv_update_item_usefull_name = null;
    target.comm_ry = null;
    target.img_ry = null;
    target.levelContent = null;
  }
}
