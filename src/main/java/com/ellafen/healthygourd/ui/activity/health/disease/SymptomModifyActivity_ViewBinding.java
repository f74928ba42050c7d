/*
 * Binds SymptomModifyActivity's three view fields to views looked up by id and clears them again
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class SymptomModifyActivity_ViewBinding implements Unbinder {
  private SymptomModifyActivity target;

  @UiThread
  public SymptomModifyActivity_ViewBinding(SymptomModifyActivity target) {
    // Without an explicit root, the lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SymptomModifyActivity_ViewBinding(SymptomModifyActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name goes into
    // the error when it does not.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.symptom_add_topbar, "field 'topBar'", TopBar.class);
    target.symptom_add_image_rv = Utils.findRequiredViewAsType(source, R.id.symptom_add_image_rv, "field 'symptom_add_image_rv'", RecyclerView.class);
    target.symptom_add_edit_et = Utils.findRequiredViewAsType(source, R.id.symptom_add_edit_et, "field 'symptom_add_edit_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymptomModifyActivity target = this.target;
    // target is cleared first so that a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.symptom_add_image_rv = null;
    target.symptom_add_edit_et = null;
  }
}
