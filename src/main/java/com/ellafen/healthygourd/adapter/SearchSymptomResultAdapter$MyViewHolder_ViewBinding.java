/*
 * Binds and releases the two views of a SearchSymptomResultAdapter row holder: the constructor
 * finds the views with ids txt and vitem_ll in the row view and stores them on the holder, and
 * unbind sets them back to null.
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

public class SearchSymptomResultAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchSymptomResultAdapter.MyViewHolder target;

  @UiThread
  public SearchSymptomResultAdapter$MyViewHolder_ViewBinding(
      SearchSymptomResultAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.txt, "field 'textView'", TextView.class);
    target.vitem_ll = Utils.findRequiredViewAsType(source, R.id.vitem_ll, "field 'vitem_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSymptomResultAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.vitem_ll = null;
  }
}
