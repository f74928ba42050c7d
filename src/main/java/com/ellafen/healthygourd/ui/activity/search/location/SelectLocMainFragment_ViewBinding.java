/*
 * Connects the rcMenuName and contentLl fields of SelectLocMainFragment to views in its layout,
 * and clears them again on unbind.
 */
package com.ellafen.healthygourd.ui.activity.search.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class SelectLocMainFragment_ViewBinding implements Unbinder {
  private SelectLocMainFragment target;

  @UiThread
  public SelectLocMainFragment_ViewBinding(SelectLocMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, naming the
    // quoted field in the message.
    target.rcMenuName = Utils.findRequiredViewAsType(source, R.id.rc_menu_name, "field 'rcMenuName'", RecyclerView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocMainFragment target = this.target;
    // A second unbind fails here, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcMenuName = null;
    target.contentLl = null;
  }
}
