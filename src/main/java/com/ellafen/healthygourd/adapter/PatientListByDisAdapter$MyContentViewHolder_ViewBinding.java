/*
 * Butter Knife binding for PatientListByDisAdapter.MyContentViewHolder: the constructor finds each
 * of the holder's fourteen views by id inside the row view and stores it in the matching field,
 * and unbind clears every field again. Utils.findRequiredViewAsType throws when an id is missing
 * from the layout or the view has another type, and it puts the quoted field name in its message.
 * The row layout must therefore contain all of these ids with the declared types. A binding can be
 * unbound only once.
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

public class PatientListByDisAdapter$MyContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private PatientListByDisAdapter.MyContentViewHolder target;

  @UiThread
  public PatientListByDisAdapter$MyContentViewHolder_ViewBinding(
      PatientListByDisAdapter.MyContentViewHolder target, View source) {
    this.target = target;

    // The image grid is looked up as a RecyclerView, so the layout's view with this id must be
    // one.
    target.image_rv = Utils.findRequiredViewAsType(source, R.id.patient_item_image_rv, "field 'image_rv'", RecyclerView.class);
    target.HeadPhoto = Utils.findRequiredViewAsType(source, R.id.patient_item_head_iv, "field 'HeadPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Name, "field 'userName'", TextView.class);
    target.userTime = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Time, "field 'userTime'", TextView.class);
    target.userPrice = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Price, "field 'userPrice'", TextView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Age, "field 'userAge'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Sex, "field 'userSex'", TextView.class);
    target.userDate = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Date, "field 'userDate'", TextView.class);
    target.disResult = Utils.findRequiredViewAsType(source, R.id.patient_item_result, "field 'disResult'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.patient_item_description, "field 'description'", TextView.class);
    target.update_content = Utils.findRequiredViewAsType(source, R.id.patient_item_update_content, "field 'update_content'", TextView.class);
    target.update_degree = Utils.findRequiredViewAsType(source, R.id.patient_item_update_drgree, "field 'update_degree'", TextView.class);
    target.userfull = Utils.findRequiredViewAsType(source, R.id.patient_item_usefull_tv, "field 'userfull'", TextView.class);
    target.comm = Utils.findRequiredViewAsType(source, R.id.patient_item_communicate_tv, "field 'comm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientListByDisAdapter.MyContentViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer references the row's views; any use of them
    // after unbind fails with a NullPointerException.
    target.image_rv = null;
    target.HeadPhoto = null;
    target.userName = null;
    target.userTime = null;
    target.userPrice = null;
    target.userAge = null;
    target.userSex = null;
    target.userDate = null;
    target.disResult = null;
    target.description = null;
    target.update_content = null;
    target.update_degree = null;
    target.userfull = null;
    target.comm = null;
  }
}
