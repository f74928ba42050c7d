/*
 * Binds the text view with id txt onto a SelectLocSecondMenuAdapter row holder and sets it back to
 * null in unbind. Unbind can run only once per binding, because a second call finds target already
 * cleared and throws IllegalStateException.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class SelectLocSecondMenuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectLocSecondMenuAdapter.MyViewHolder target;

  @UiThread
  public SelectLocSecondMenuAdapter$MyViewHolder_ViewBinding(
      SelectLocSecondMenuAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.txt, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocSecondMenuAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
