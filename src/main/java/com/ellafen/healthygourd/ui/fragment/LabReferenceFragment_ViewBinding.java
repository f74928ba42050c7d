/*
 * Looks up the expandable list by id, assigns it to LabReferenceFragment's mlistView, and clears
 * that field again on unbind.
 */
package com.ellafen.healthygourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.CustomExpandableListView;

public class LabReferenceFragment_ViewBinding implements Unbinder {
  private LabReferenceFragment target;

  @UiThread
  public LabReferenceFragment_ViewBinding(LabReferenceFragment target, View source) {
    this.target = target;

    target.mlistView = Utils.findRequiredViewAsType(source, R.id.lab_report_list, "field 'mlistView'", CustomExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabReferenceFragment target = this.target;
    // A second unbind throws, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlistView = null;
  }
}
