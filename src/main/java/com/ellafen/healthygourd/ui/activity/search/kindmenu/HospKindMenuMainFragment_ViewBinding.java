/*
 * Binds the three view fields of HospKindMenuMainFragment by looking up each id in the inflated
 * root, and clears them again on unbind. findRequiredViewAsType throws when an id is missing or
 * holds a different view type, so the layout must contain all three. unbind nulls its target
 * first, so a second call throws IllegalStateException.
 */
package com.ellafen.healthygourd.ui.activity.search.kindmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class HospKindMenuMainFragment_ViewBinding implements Unbinder {
  private HospKindMenuMainFragment target;

  @UiThread
  public HospKindMenuMainFragment_ViewBinding(HospKindMenuMainFragment target, View source) {
    this.target = target;

    target.rcMenuName = Utils.findRequiredViewAsType(source, R.id.rc_menu_name, "field 'rcMenuName'", RecyclerView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.rcMenuContent = Utils.findRequiredViewAsType(source, R.id.rc_menu_content, "field 'rcMenuContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospKindMenuMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcMenuName = null;
    target.contentLl = null;
    target.rcMenuContent = null;
  }
}
