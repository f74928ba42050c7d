/*
 * Connects a SearchDiagnosisResultAdapter.MyViewHolder to the text view and the container
 * LinearLayout of a result row, and clears them again on unbind. Both fields are set in the
 * constructor, and unbind empties them and accepts only one call.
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

public class SearchDiagnosisResultAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchDiagnosisResultAdapter.MyViewHolder target;

  @UiThread
  public SearchDiagnosisResultAdapter$MyViewHolder_ViewBinding(SearchDiagnosisResultAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, so the result row
    // layout must define txt and vitem_ll.
    target.textView = Utils.findRequiredViewAsType(source, R.id.txt, "field 'textView'", TextView.class);
    target.vitem_ll = Utils.findRequiredViewAsType(source, R.id.vitem_ll, "field 'vitem_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDiagnosisResultAdapter.MyViewHolder target = this.target;
    // A repeated unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.vitem_ll = null;
  }
}
