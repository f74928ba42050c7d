/*
 * Connects the input_allergen EditText of a row to MyVH.inputAllergen when a MyVH is built, and
 * unbind clears that field again.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class AddAllergenInputAdapter$MyVH_ViewBinding implements Unbinder {
  private AddAllergenInputAdapter.MyVH target;

  @UiThread
  public AddAllergenInputAdapter$MyVH_ViewBinding(AddAllergenInputAdapter.MyVH target,
      View source) {
    this.target = target;

    target.inputAllergen = Utils.findRequiredViewAsType(source, R.id.input_allergen, "field 'inputAllergen'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAllergenInputAdapter.MyVH target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field means the holder no longer refers to the row's view.
    target.inputAllergen = null;
  }
}
