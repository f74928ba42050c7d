/*
 * Binds the single text view of a SecondKindMenuAdapter row holder to the view with id txt and
 * releases it in unbind. A second unbind throws IllegalStateException, because the first call sets
 * target to null.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class SecondKindMenuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SecondKindMenuAdapter.MyViewHolder target;

  @UiThread
  public SecondKindMenuAdapter$MyViewHolder_ViewBinding(
      SecondKindMenuAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.txt, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondKindMenuAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
