/*
 * Binds the four views of a MedAdapter.MyVH row to the holder's fields and clears them again. The
 * constructor looks each view up by id in the row's root view, so it must run before any field is
 * read. unbind nulls the fields and works once only: a second call finds target null and throws.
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

public class MedAdapter$MyVH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets it to null to mark the bindings as cleared.
   */
  private MedAdapter.MyVH target;

  @UiThread
  public MedAdapter$MyVH_ViewBinding(MedAdapter.MyVH target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the view tree or the view has a
    // different type, so the row layout must contain all four ids with these types.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.med_item_name, "field 'tvName'", TextView.class);
    target.ig_clock = Utils.findRequiredViewAsType(source, R.id.med_item_clock, "field 'ig_clock'", ImageView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.med_item_method, "field 'tvMethod'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.med_item_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedAdapter.MyVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ig_clock = null;
    target.tvMethod = null;
    target.tvPrice = null;
  }
}
