/*
 * Links the text view and the row layout of KindTitleAdapter.MyViewHolder to their fields by id,
 * and nulls both fields on unbind.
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

public class KindTitleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private KindTitleAdapter.MyViewHolder target;

  @UiThread
  public KindTitleAdapter$MyViewHolder_ViewBinding(KindTitleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the id or holds a view of
    // another class.
    target.textView = Utils.findRequiredViewAsType(source, R.id.txt, "field 'textView'", TextView.class);
    target.vitem_ll = Utils.findRequiredViewAsType(source, R.id.vitem_ll, "field 'vitem_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KindTitleAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.vitem_ll = null;
  }
}
