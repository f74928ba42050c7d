/*
 * Links the eight views of a report target row to the fields of LabTargetAdapter.MyViewHolder by
 * id: input and output fields, range and text radio buttons with their edit fields, and the add
 * icon. On unbind it nulls all of them.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class LabTargetAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LabTargetAdapter.MyViewHolder target;

  @UiThread
  public LabTargetAdapter$MyViewHolder_ViewBinding(LabTargetAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from source or the view
    // is not of the requested class.
    target.target_input_et = Utils.findRequiredViewAsType(source, R.id.target_input_et, "field 'target_input_et'", EditText.class);
    target.target_output_et = Utils.findRequiredViewAsType(source, R.id.target_output_et, "field 'target_output_et'", EditText.class);
    target.target_range_rb = Utils.findRequiredViewAsType(source, R.id.target_range_rb, "field 'target_range_rb'", RadioButton.class);
    target.target_range_start_et = Utils.findRequiredViewAsType(source, R.id.target_range_start_et, "field 'target_range_start_et'", EditText.class);
    target.target_range_end_et = Utils.findRequiredViewAsType(source, R.id.target_range_end_et, "field 'target_range_end_et'", EditText.class);
    target.target_txt_rb = Utils.findRequiredViewAsType(source, R.id.target_txt_rb, "field 'target_txt_rb'", RadioButton.class);
    // The target_txt_et field is bound to the view whose id is target_text_et, so field name and
    // id differ here.
    target.target_txt_et = Utils.findRequiredViewAsType(source, R.id.target_text_et, "field 'target_txt_et'", EditText.class);
    target.target_add_iv = Utils.findRequiredViewAsType(source, R.id.target_add_iv, "field 'target_add_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabTargetAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
