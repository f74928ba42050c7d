/*
 * Connects PesticideAddActivity's annotated fields to views in the given source view. It also
 * attaches click listeners to the date, effect and side-effect-degree rows that call OnDateClick,
 * OnEffectClick and OnAdverseReationLevelClick. The fields stay set until unbind, which nulls
 * every field on the activity and removes the three click listeners.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

/**
 * Holds the activity and the three clickable views so unbind can detach exactly what the
 * constructor attached.
 */
public class PesticideAddActivity_ViewBinding implements Unbinder {
  private PesticideAddActivity target;

  private View view2131624237;

  private View view2131624238;

  private View view2131624240;

  @UiThread
  public PesticideAddActivity_ViewBinding(PesticideAddActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PesticideAddActivity_ViewBinding(final PesticideAddActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException when the id is missing or the view has the
    // wrong type, naming the field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.pesticide_add_topbar, "field 'topBar'", TopBar.class);
    // The view is kept in a local variable because it is both assigned to a field and given a
    // click handler.
    view = Utils.findRequiredView(source, R.id.pesticide_add_date_stv, "field 'date_stv' and method 'OnDateClick'");
    target.date_stv = Utils.castView(view, R.id.pesticide_add_date_stv, "field 'date_stv'", SuperTextView.class);
    view2131624237 = view;
    // DebouncingOnClickListener ignores taps that arrive too quickly after the previous one, so a
    // double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pesticide_add_effect_stv, "field 'effect_stv' and method 'OnEffectClick'");
    target.effect_stv = Utils.castView(view, R.id.pesticide_add_effect_stv, "field 'effect_stv'", SuperTextView.class);
    view2131624238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEffectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pesticide_add_adverse_reation_level_stv, "field 'adverse_reation_level_stv' and method 'OnAdverseReationLevelClick'");
    target.adverse_reation_level_stv = Utils.castView(view, R.id.pesticide_add_adverse_reation_level_stv, "field 'adverse_reation_level_stv'", SuperTextView.class);
    view2131624240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAdverseReationLevelClick();
      }
    });
    target.current_effect_edit = Utils.findRequiredViewAsType(source, R.id.pesticide_add_current_effect_edit, "field 'current_effect_edit'", EditText.class);
    target.adverse_reation_edit = Utils.findRequiredViewAsType(source, R.id.pesticide_add_adverse_reation_edit, "field 'adverse_reation_edit'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.pesticide_add_checkbox, "field 'checkBox'", CheckBox.class);
    target.pesticide_add_image_rv = Utils.findRequiredViewAsType(source, R.id.pesticide_add_image_rv, "field 'pesticide_add_image_rv'", RecyclerView.class);
    // The divider is bound as a plain View with no cast.
    target.divider = Utils.findRequiredView(source, R.id.pesticide_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PesticideAddActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.date_stv = null;
    target.effect_stv = null;
    target.adverse_reation_level_stv = null;
    target.current_effect_edit = null;
    target.adverse_reation_edit = null;
    target.checkBox = null;
    target.pesticide_add_image_rv = null;
    target.divider = null;

    // Removes the click listeners so the retained views no longer call back into the cleared
    // activity.
    view2131624237.setOnClickListener(null);
    view2131624237 = null;
    view2131624238.setOnClickListener(null);
    view2131624238 = null;
    view2131624240.setOnClickListener(null);
    view2131624240 = null;
  }
}
