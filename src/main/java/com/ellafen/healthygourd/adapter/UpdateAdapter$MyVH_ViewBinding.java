/*
 * Connects an UpdateAdapter.MyVH to the views of its row layout: the constructor finds each
 * required view by id, typed as LinearLayout, RecyclerView or TextView, and assigns it to the
 * matching holder field. unbind drops every one of those references again. The holder's own setup
 * uses img_ry and comm_ry, so this binding must run before that setup. unbind works only once,
 * since it clears the stored target first and throws if it is already gone.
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

public class UpdateAdapter$MyVH_ViewBinding implements Unbinder {
  private UpdateAdapter.MyVH target;

  @UiThread
  public UpdateAdapter$MyVH_ViewBinding(UpdateAdapter.MyVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class; the
    // quoted text names the field in that error.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'linearLayout'", LinearLayout.class);
    target.img_ry = Utils.findRequiredViewAsType(source, R.id.update_item_img_ry, "field 'img_ry'", RecyclerView.class);
    target.tv_effect = Utils.findRequiredViewAsType(source, R.id.update_item_treatment, "field 'tv_effect'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.update_item_content, "field 'tv_content'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.update_item_level, "field 'tv_level'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.update_item_tvlevel, "field 'tvLevel'", TextView.class);
    target.levelContent = Utils.findRequiredViewAsType(source, R.id.update_item_levelcontent, "field 'levelContent'", TextView.class);
    target.tvuserfull = Utils.findRequiredViewAsType(source, R.id.update_item_usefull_tv, "field 'tvuserfull'", TextView.class);
    target.tv_comm = Utils.findRequiredViewAsType(source, R.id.update_item_communicate_tv, "field 'tv_comm'", TextView.class);
    target.tv_usefull_name = Utils.findRequiredViewAsType(source, R.id.update_item_usefull_name, "field 'tv_usefull_name'", TextView.class);
    target.comm_ry = Utils.findRequiredViewAsType(source, R.id.update_item_comm_ry, "field 'comm_ry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAdapter.MyVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields releases the views, so the holder no longer keeps the row layout
    // reachable through them.
    target.linearLayout = null;
    target.img_ry = null;
    target.tv_effect = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_level = null;
    target.tvLevel = null;
    target.levelContent = null;
    target.tvuserfull = null;
    target.tv_comm = null;
    target.tv_usefull_name = null;
    target.comm_ry = null;
  }
}
