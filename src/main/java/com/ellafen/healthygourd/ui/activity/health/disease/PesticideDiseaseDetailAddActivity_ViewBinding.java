/*
 * Connects the activity's annotated fields to their views and sends clicks on the date, effect and
 * level rows to its handlers. Each click listener is debounced, and unbind clears every field and
 * listener so the views no longer point back to the activity.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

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

public class PesticideDiseaseDetailAddActivity_ViewBinding implements Unbinder {
  /**
   * This field is set to null by unbind, and a second unbind call throws.
   */
  private PesticideDiseaseDetailAddActivity target;

  /**
   * view2131624237, view2131624238 and view2131624240 keep the clickable views so that unbind can
   * remove their listeners.
   */
  private View view2131624237;

  private View view2131624238;

  private View view2131624240;

  @UiThread
  public PesticideDiseaseDetailAddActivity_ViewBinding(PesticideDiseaseDetailAddActivity target) {
    // With no view given, lookups start at the window's decor view, which holds the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PesticideDiseaseDetailAddActivity_ViewBinding(final PesticideDiseaseDetailAddActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view has the wrong type, and the
    // message names the field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.pesticide_add_topbar, "field 'topBar'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.pesticide_add_date_stv, "field 'date_stv' and method 'OnDateClick'");
    target.date_stv = Utils.castView(view, R.id.pesticide_add_date_stv, "field 'date_stv'", SuperTextView.class);
    view2131624237 = view;
    // The debouncing listener stops quick repeated taps from running the handler several times.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PesticideDiseaseDetailAddActivity target = this.target;
    // Calling unbind twice throws here instead of silently clearing nothing.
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

    // Removing the listeners drops the anonymous classes that hold the activity as target.
    view2131624237.setOnClickListener(null);
    view2131624237 = null;
    view2131624238.setOnClickListener(null);
    view2131624238 = null;
    view2131624240.setOnClickListener(null);
    view2131624240 = null;
  }
}
