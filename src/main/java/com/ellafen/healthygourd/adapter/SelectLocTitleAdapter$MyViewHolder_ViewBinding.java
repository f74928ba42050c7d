/*
 * Finds the txt TextView and the vitem_ll LinearLayout in a SelectLocTitleAdapter row and stores
 * them on the holder. unbind sets both fields to null and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class SelectLocTitleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectLocTitleAdapter.MyViewHolder target;

  @UiThread
  public SelectLocTitleAdapter$MyViewHolder_ViewBinding(SelectLocTitleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row view or the view is of
    // another class, and the quoted field name goes into that error.
    target.textView = Utils.findRequiredViewAsType(source, R.id.txt, "field 'textView'", TextView.class);
    target.vitem_ll = Utils.findRequiredViewAsType(source, R.id.vitem_ll, "field 'vitem_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocTitleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.vitem_ll = null;
  }
}
