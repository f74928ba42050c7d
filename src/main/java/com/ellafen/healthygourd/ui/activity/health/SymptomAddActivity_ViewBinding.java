/*
 * Butter Knife binding for SymptomAddActivity: the constructor looks up the top bar, image list
 * and text field in the given view and writes them into the activity's fields, and unbind clears
 * them again.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class SymptomAddActivity_ViewBinding implements Unbinder {
  private SymptomAddActivity target;

  @UiThread
  public SymptomAddActivity_ViewBinding(SymptomAddActivity target) {
    // Without an explicit root view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SymptomAddActivity_ViewBinding(SymptomAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and names the
    // field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.symptom_add_topbar, "field 'topBar'", TopBar.class);
    target.symptom_add_image_rv = Utils.findRequiredViewAsType(source, R.id.symptom_add_image_rv, "field 'symptom_add_image_rv'", RecyclerView.class);
    target.symptom_add_edit_et = Utils.findRequiredViewAsType(source, R.id.symptom_add_edit_et, "field 'symptom_add_edit_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymptomAddActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.symptom_add_image_rv = null;
    target.symptom_add_edit_et = null;
  }
}
