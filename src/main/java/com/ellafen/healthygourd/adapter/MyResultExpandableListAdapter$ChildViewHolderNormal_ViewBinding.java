/*
 * Binds the eighteen views of one ChildViewHolderNormal row: the result field, the numeric range,
 * the text reference, the status and a list view. The constructor looks each view up by id in the
 * inflated row and writes it into the holder. unbind drops every reference and clears target, so a
 * second call throws. ButterKnife.bind, called from the holder's constructor, reaches this
 * constructor through the holder's class name, so every holder the adapter creates is filled
 * before getChildView reads its fields.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class MyResultExpandableListAdapter$ChildViewHolderNormal_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which makes a repeated unbind throw
   * IllegalStateException.
   */
  private MyResultExpandableListAdapter.ChildViewHolderNormal target;

  @UiThread
  public MyResultExpandableListAdapter$ChildViewHolderNormal_ViewBinding(MyResultExpandableListAdapter.ChildViewHolderNormal target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent from the row
    // layout or the view is not of the requested class.
    target.lab_result_ll = Utils.findRequiredViewAsType(source, R.id.lab_result_ll, "field 'lab_result_ll'", LinearLayout.class);
    target.lab_result_title = Utils.findRequiredViewAsType(source, R.id.lab_result_title, "field 'lab_result_title'", TextView.class);
    target.lab_result_et = Utils.findRequiredViewAsType(source, R.id.lab_result_et, "field 'lab_result_et'", EditText.class);
    // Several fields use ids that differ from their names. unit_tv comes from child_item_unit_tv,
    // line from lab_result_range_line, and lab_target_rv further down from child_item_rv.
    target.unit_tv = Utils.findRequiredViewAsType(source, R.id.child_item_unit_tv, "field 'unit_tv'", TextView.class);
    target.lab_result_range_ll = Utils.findRequiredViewAsType(source, R.id.lab_result_range_ll, "field 'lab_result_range_ll'", LinearLayout.class);
    target.lab_result_range_title = Utils.findRequiredViewAsType(source, R.id.lab_result_range_title, "field 'lab_result_range_title'", TextView.class);
    target.lab_result_range_min_et = Utils.findRequiredViewAsType(source, R.id.lab_result_range_min_et, "field 'lab_result_range_min_et'", EditText.class);
    target.lab_result_range_max_et = Utils.findRequiredViewAsType(source, R.id.lab_result_range_max_et, "field 'lab_result_range_max_et'", EditText.class);
    // Looked up without a class check because the field is a plain View.
    target.line = Utils.findRequiredView(source, R.id.lab_result_range_line, "field 'line'");
    // The three range_txt fields come from ids carrying the lab_result_range_txt prefix.
    target.range_txt_ll = Utils.findRequiredViewAsType(source, R.id.lab_result_range_txt_ll, "field 'range_txt_ll'", LinearLayout.class);
    target.range_txt_title = Utils.findRequiredViewAsType(source, R.id.lab_result_range_txt_title, "field 'range_txt_title'", TextView.class);
    target.range_txt_et = Utils.findRequiredViewAsType(source, R.id.lab_result_range_txt_et, "field 'range_txt_et'", EditText.class);
    target.child_item_reference_ll = Utils.findRequiredViewAsType(source, R.id.child_item_reference_ll, "field 'child_item_reference_ll'", LinearLayout.class);
    target.lab_result_status_ll = Utils.findRequiredViewAsType(source, R.id.lab_result_status_ll, "field 'lab_result_status_ll'", LinearLayout.class);
    target.lab_result_status_title = Utils.findRequiredViewAsType(source, R.id.lab_result_status_title, "field 'lab_result_status_title'", TextView.class);
    // Bound as a TextView. The adapter sets its text, colours and tag, and makes it clickable to
    // open the status picker.
    target.lab_result_status_et = Utils.findRequiredViewAsType(source, R.id.lab_result_status_et, "field 'lab_result_status_et'", TextView.class);
    target.lab_result_status = Utils.findRequiredViewAsType(source, R.id.lab_result_status, "field 'lab_result_status'", ImageView.class);
    target.lab_target_rv = Utils.findRequiredViewAsType(source, R.id.child_item_rv, "field 'lab_target_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResultExpandableListAdapter.ChildViewHolderNormal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind fails at the check above.
    this.target = null;

    target.lab_result_ll = null;
    target.lab_result_title = null;
    target.lab_result_et = null;
    target.unit_tv = null;
    target.lab_result_range_ll = null;
    target.lab_result_range_title = null;
    target.lab_result_range_min_et = null;
    target.lab_result_range_max_et = null;
    target.line = null;
    target.range_txt_ll = null;
    target.range_txt_title = null;
    target.range_txt_et = null;
    target.child_item_reference_ll = null;
    target.lab_result_status_ll = null;
    target.lab_result_status_title = null;
    target.lab_result_status_et = null;
    target.lab_result_status = null;
    target.lab_target_rv = null;
  }
}
