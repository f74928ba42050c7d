/*
 * Binds the three views of a ClockAdapter.MyViewHolder from an inflated row by resource id, and
 * clears them again on unbind. The constructor must run first, and unbind may run only once.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class ClockAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ClockAdapter.MyViewHolder target;

  @UiThread
  public ClockAdapter$MyViewHolder_ViewBinding(ClockAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks the id or holds a view of
    // another type, so a layout change fails at bind time rather than later.
    target.clock_item_iv = Utils.findRequiredViewAsType(source, R.id.clock_item_iv, "field 'clock_item_iv'", ImageView.class);
    target.clock_item_time_tv = Utils.findRequiredViewAsType(source, R.id.clock_item_time_tv, "field 'clock_item_time_tv'", TextView.class);
    target.clock_item_add_iv = Utils.findRequiredViewAsType(source, R.id.clock_item_add_iv, "field 'clock_item_add_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clock_item_iv = null;
    target.clock_item_time_tv = null;
    target.clock_item_add_iv = null;
  }
}
