/*
 * Binds the image-and-text view and the row layout of a MediImagedAdapter.MyVH to its fields, and
 * clears them again. The constructor must run before the fields are used. unbind nulls them and
 * throws on a second call, because target is already null by then.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.CommonImageTxtView;

public class MediImagedAdapter$MyVH_ViewBinding implements Unbinder {
  private MediImagedAdapter.MyVH target;

  @UiThread
  public MediImagedAdapter$MyVH_ViewBinding(MediImagedAdapter.MyVH target, View source) {
    this.target = target;

    target.imgtxtYixueyingxiang = Utils.findRequiredViewAsType(source, R.id.imgtxt_yixueyingxiang, "field 'imgtxtYixueyingxiang'", CommonImageTxtView.class);
    // The lookup fails unless ll_item exists in the row and is a RelativeLayout.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediImagedAdapter.MyVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgtxtYixueyingxiang = null;
    target.llItem = null;
  }
}
