/*
 * Butter Knife binding that looks up the top bar and RecyclerView by id and stores them in the
 * activity's fields, then clears them again on unbind.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class ChooseReferenceDiseaseActivity_ViewBinding implements Unbinder {
  private ChooseReferenceDiseaseActivity target;

  @UiThread
  public ChooseReferenceDiseaseActivity_ViewBinding(ChooseReferenceDiseaseActivity target) {
    // Searches the window's decor view, so the content view must already be set or the
    // required-view lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseReferenceDiseaseActivity_ViewBinding(ChooseReferenceDiseaseActivity target,
      View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.choose_reference_disease_topbar, "field 'topBar'", TopBar.class);
    target.reference_disease_rv = Utils.findRequiredViewAsType(source, R.id.choose_reference_disease_rv, "field 'reference_disease_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseReferenceDiseaseActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.reference_disease_rv = null;
  }
}
