/*
 * Binds the views of one ChildViewHolderAdd row. The constructor looks up each required view in
 * the inflated row by id and stores it in the holder's fields, and unbind later clears those
 * fields. ButterKnife.bind, called from the holder's constructor, finds this class by the holder's
 * class name, so the fields are filled once for each holder the adapter creates. The binding keeps
 * the holder in target between the two calls, and unbind may run only once.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class MyResultExpandableListAdapter$ChildViewHolderAdd_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a second unbind is detected.
   */
  private MyResultExpandableListAdapter.ChildViewHolderAdd target;

  @UiThread
  public MyResultExpandableListAdapter$ChildViewHolderAdd_ViewBinding(MyResultExpandableListAdapter.ChildViewHolderAdd target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // row layout or the view has another class. The layout must therefore contain all nine views.
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.target_root_ll, "field 'root_ll'", LinearLayout.class);
    target.target_input_et = Utils.findRequiredViewAsType(source, R.id.target_input_et, "field 'target_input_et'", EditText.class);
    target.target_output_et = Utils.findRequiredViewAsType(source, R.id.target_output_et, "field 'target_output_et'", EditText.class);
    target.target_range_rb = Utils.findRequiredViewAsType(source, R.id.target_range_rb, "field 'target_range_rb'", RadioButton.class);
    target.target_range_start_et = Utils.findRequiredViewAsType(source, R.id.target_range_start_et, "field 'target_range_start_et'", EditText.class);
    target.target_range_end_et = Utils.findRequiredViewAsType(source, R.id.target_range_end_et, "field 'target_range_end_et'", EditText.class);
    target.target_txt_rb = Utils.findRequiredViewAsType(source, R.id.target_txt_rb, "field 'target_txt_rb'", RadioButton.class);
    // The field target_txt_et is read from the id target_text_et, not from an id that matches its
    // own name.
    target.target_txt_et = Utils.findRequiredViewAsType(source, R.id.target_text_et, "field 'target_txt_et'", EditText.class);
    target.target_add_iv = Utils.findRequiredViewAsType(source, R.id.target_add_iv, "field 'target_add_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResultExpandableListAdapter.ChildViewHolderAdd target = this.target;
    // A repeated unbind throws here before any field is touched, so a holder is never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_ll = null;
    target.target_input_et = null;
    target.target_output_et = null;
    target.target_range_rb = null;
    target.target_range_start_et = null;
    target.target_range_end_et = null;
    target.target_txt_rb = null;
    target.target_txt_et = null;
    target.target_add_iv = null;
  }
}
