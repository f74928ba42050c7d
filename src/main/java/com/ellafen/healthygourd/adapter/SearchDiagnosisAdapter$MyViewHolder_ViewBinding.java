/*
 * Connects a SearchDiagnosisAdapter.MyViewHolder to the text view and the enclosing LinearLayout
 * of a row, and releases them on unbind. The constructor sets both fields, and unbind nulls them
 * and allows a single call.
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

public class SearchDiagnosisAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchDiagnosisAdapter.MyViewHolder target;

  @UiThread
  public SearchDiagnosisAdapter$MyViewHolder_ViewBinding(SearchDiagnosisAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the row
    // layout must hold both txt and vitem_ll.
    target.textView = Utils.findRequiredViewAsType(source, R.id.txt, "field 'textView'", TextView.class);
    target.vitem_ll = Utils.findRequiredViewAsType(source, R.id.vitem_ll, "field 'vitem_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDiagnosisAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.vitem_ll = null;
  }
}
