/*
 * Connects the views of a silk bag row to the matching fields of
 * AllSilkBagAdapter.MyContentViewHolder by resource id. Binding happens when the holder is built.
 * unbind sets every one of those fields back to null. The binding keeps the target holder until
 * unbinding, and a second unbind on the same object throws IllegalStateException because the
 * target is already cleared.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class AllSilkBagAdapter$MyContentViewHolder_ViewBinding implements Unbinder {
  private AllSilkBagAdapter.MyContentViewHolder target;

  @UiThread
  public AllSilkBagAdapter$MyContentViewHolder_ViewBinding(
      AllSilkBagAdapter.MyContentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the requested
    // class, and the field name given here appears in the message.
    target.image_rv = Utils.findRequiredViewAsType(source, R.id.patient_item_image_rv, "field 'image_rv'", RecyclerView.class);
    target.UserIg = Utils.findRequiredViewAsType(source, R.id.patient_item_circle_iv, "field 'UserIg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Name, "field 'userName'", TextView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Age, "field 'userAge'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Sex, "field 'userSex'", TextView.class);
    target.userDate = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Date, "field 'userDate'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.patient_item_reason, "field 'reason'", TextView.class);
    target.symptom = Utils.findRequiredViewAsType(source, R.id.patient_item_content, "field 'symptom'", TextView.class);
    target.exp = Utils.findRequiredViewAsType(source, R.id.patient_item_exp, "field 'exp'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.patient_item_remark, "field 'remark'", TextView.class);
    target.tvuserfull = Utils.findRequiredViewAsType(source, R.id.update_item_usefull_tv, "field 'tvuserfull'", TextView.class);
    target.tvcomm = Utils.findRequiredViewAsType(source, R.id.update_item_communicate_tv, "field 'tvcomm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    AllSilkBagAdapter.MyContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder keeps no reference to any of the row's views.
    target.image_rv = null;
    target.UserIg = null;
    target.userName = null;
    target.userAge = null;
    target.userSex = null;
    target.userDate = null;
    target.reason = null;
    target.symptom = null;
    target.exp = null;
    target.remark = null;
    target.tvuserfull = null;
    target.tvcomm = null;
  }
}
