/*
 * Connects each view field of an EffectDetailAdapter content-row holder to the view with the
 * matching id inside that row's view, and releases those fields again in unbind. The constructor
 * fills all fifteen fields in one pass. A missing id, or a view of the wrong class, stops binding
 * with an exception that carries the field description. Each binding pairs with exactly one holder
 * and can be unbound once.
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

public class EffectDetailAdapter$MyContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null from then on marks the binding as already released.
   */
  private EffectDetailAdapter.MyContentViewHolder target;

  @UiThread
  public EffectDetailAdapter$MyContentViewHolder_ViewBinding(
      EffectDetailAdapter.MyContentViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the layout lacks this id or the
    // view is not a RecyclerView.
    target.image_rv = Utils.findRequiredViewAsType(source, R.id.patient_item_image_rv, "field 'image_rv'", RecyclerView.class);
    target.UserIg = Utils.findRequiredViewAsType(source, R.id.patient_item_head_iv, "field 'UserIg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Name, "field 'userName'", TextView.class);
    target.userTime = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Time, "field 'userTime'", TextView.class);
    target.disName = Utils.findRequiredViewAsType(source, R.id.patient_item_disname, "field 'disName'", TextView.class);
    target.userCost = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Price, "field 'userCost'", TextView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Age, "field 'userAge'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Sex, "field 'userSex'", TextView.class);
    target.userDate = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Date, "field 'userDate'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.patient_item_result, "field 'tvResult'", TextView.class);
    target.Description = Utils.findRequiredViewAsType(source, R.id.patient_item_description, "field 'Description'", TextView.class);
    target.trackDescription = Utils.findRequiredViewAsType(source, R.id.patient_item_update_content, "field 'trackDescription'", TextView.class);
    target.tvDree = Utils.findRequiredViewAsType(source, R.id.patient_item_update_drgree, "field 'tvDree'", TextView.class);
    target.tvUserfull = Utils.findRequiredViewAsType(source, R.id.patient_item_usefull_tv, "field 'tvUserfull'", TextView.class);
    target.tvComm = Utils.findRequiredViewAsType(source, R.id.patient_item_communicate_tv, "field 'tvComm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectDetailAdapter.MyContentViewHolder target = this.target;
    // A second unbind fails loudly instead of doing nothing, so a double release shows up as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding is spent even if
    // clearing is cut short.
    this.target = null;

    // Nulling every field stops the holder from keeping the row's views reachable after unbind.
    target.image_rv = null;
    target.UserIg = null;
    target.userName = null;
    target.userTime = null;
    target.disName = null;
    target.userCost = null;
    target.userAge = null;
    target.userSex = null;
    target.userDate = null;
    target.tvResult = null;
    target.Description = null;
    target.trackDescription = null;
    target.tvDree = null;
    target.tvUserfull = null;
    target.tvComm = null;
  }
}
