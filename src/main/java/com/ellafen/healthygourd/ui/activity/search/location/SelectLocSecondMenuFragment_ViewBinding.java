/*
 * Attaches the rcMenuContent field of SelectLocSecondMenuFragment to its view and detaches it on
 * unbind.
 */
package com.ellafen.healthygourd.ui.activity.search.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class SelectLocSecondMenuFragment_ViewBinding implements Unbinder {
  private SelectLocSecondMenuFragment target;

  @UiThread
  public SelectLocSecondMenuFragment_ViewBinding(SelectLocSecondMenuFragment target, View source) {
    this.target = target;

    // This throws if rc_menu_content is missing from the layout or is not a RecyclerView.
    target.rcMenuContent = Utils.findRequiredViewAsType(source, R.id.rc_menu_content, "field 'rcMenuContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocSecondMenuFragment target = this.target;
    // Guards against unbinding twice, because target is cleared on the first call, so a repeat
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcMenuContent = null;
  }
}
