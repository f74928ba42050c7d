/*
 * Binds AddAllergenActivity's annotated view fields to views looked up by id in a source view, and
 * routes clicks on the add button to AddBtnOnclick. unbind() reverses both steps. The target
 * reference doubles as the bound/unbound flag. The add button is kept so its listener can be
 * removed later.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class AddAllergenActivity_ViewBinding implements Unbinder {
  private AddAllergenActivity target;

  private View addAllergenAddView;

  @UiThread
  public AddAllergenActivity_ViewBinding(AddAllergenActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAllergenActivity_ViewBinding(final AddAllergenActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException, naming the field, when
    // the id is missing or the view has the wrong type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.add_allergen_topBar, "field 'topBar'", TopBar.class);
    target.tv_hasallergen = Utils.findRequiredViewAsType(source, R.id.tv_hasAllergen, "field 'tv_hasallergen'", TextView.class);
    target.NodataView = Utils.findRequiredViewAsType(source, R.id.add_allergen_noData, "field 'NodataView'", LinearLayout.class);
    target.HasDataView = Utils.findRequiredViewAsType(source, R.id.add_allergen_hasData, "field 'HasDataView'", ScrollView.class);
    target.input_ry = Utils.findRequiredViewAsType(source, R.id.add_allergen_inputry, "field 'input_ry'", RecyclerView.class);
    target.hasData_ry = Utils.findRequiredViewAsType(source, R.id.add_allergen_hasry, "field 'hasData_ry'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_allergen_add, "method 'AddBtnOnclick'");
    addAllergenAddView = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // posting, so a double tap does not add two input rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.AddBtnOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAllergenActivity target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tv_hasallergen = null;
    target.NodataView = null;
    target.HasDataView = null;
    target.input_ry = null;
    target.hasData_ry = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    addAllergenAddView.setOnClickListener(null);
    addAllergenAddView = null;
  }
}
