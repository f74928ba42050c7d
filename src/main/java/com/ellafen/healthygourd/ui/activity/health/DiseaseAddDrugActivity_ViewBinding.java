/*
 * Looks up each of the activity's views by resource ID, casts it and stores it in the matching
 * field, and wires clicks on the five item rows to their handler methods. The clickable views are
 * also kept in their own fields, so unbind can detach their listeners after it clears the target's
 * view fields.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class DiseaseAddDrugActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private DiseaseAddDrugActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view2131624124;

  private View view2131624125;

  private View view2131624126;

  private View view2131624127;

  private View view2131624130;

  @UiThread
  public DiseaseAddDrugActivity_ViewBinding(DiseaseAddDrugActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseAddDrugActivity_ViewBinding(final DiseaseAddDrugActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field if the ID is missing from
    // the layout or the view has another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.add_drug_topbar, "field 'topBar'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.add_drug_name_stv, "field 'add_drug_name_stv' and method 'onDrugNameItemClick'");
    target.add_drug_name_stv = Utils.castView(view, R.id.add_drug_name_stv, "field 'add_drug_name_stv'", SuperTextView.class);
    view2131624124 = view;
    // ButterKnife's debouncing listener drops a repeat click that follows too quickly, so a double
    // tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugNameItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_drug_count_stv, "field 'add_drug_count_stv' and method 'onDrugCountItemCllick'");
    target.add_drug_count_stv = Utils.castView(view, R.id.add_drug_count_stv, "field 'add_drug_count_stv'", SuperTextView.class);
    view2131624125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugCountItemCllick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_drug_num_stv, "field 'add_drug_num_stv' and method 'onDrugNumItemClick'");
    target.add_drug_num_stv = Utils.castView(view, R.id.add_drug_num_stv, "field 'add_drug_num_stv'", SuperTextView.class);
    view2131624126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugNumItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_drug_price_stv, "field 'add_drug_price_stv' and method 'onDrugPriceItemClick'");
    target.add_drug_price_stv = Utils.castView(view, R.id.add_drug_price_stv, "field 'add_drug_price_stv'", SuperTextView.class);
    view2131624127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugPriceItemClick();
      }
    });
    // The checkbox, panel and lists have no click handler here, so each needs only a typed lookup
    // and no stored view.
    target.add_drug_alem_cb = Utils.findRequiredViewAsType(source, R.id.add_drug_alem_cb, "field 'add_drug_alem_cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.add_drug_keep_time_stv, "field 'add_drug_keep_time_stv' and method 'onDrugKeepTimeItemClick'");
    target.add_drug_keep_time_stv = Utils.castView(view, R.id.add_drug_keep_time_stv, "field 'add_drug_keep_time_stv'", SuperTextView.class);
    view2131624130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugKeepTimeItemClick();
      }
    });
    target.add_drug_alem_ll = Utils.findRequiredViewAsType(source, R.id.add_drug_alem_ll, "field 'add_drug_alem_ll'", LinearLayout.class);
    target.add_drug_rv = Utils.findRequiredViewAsType(source, R.id.add_drug_rv, "field 'add_drug_rv'", RecyclerView.class);
    target.add_drug_clock_rv = Utils.findRequiredViewAsType(source, R.id.add_drug_clock_rv, "field 'add_drug_clock_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseAddDrugActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.add_drug_name_stv = null;
    target.add_drug_count_stv = null;
    target.add_drug_num_stv = null;
    target.add_drug_price_stv = null;
    target.add_drug_alem_cb = null;
    target.add_drug_keep_time_stv = null;
    target.add_drug_alem_ll = null;
    target.add_drug_rv = null;
    target.add_drug_clock_rv = null;

    // Clearing each listener ends the anonymous listener's reference to the target.
    view2131624124.setOnClickListener(null);
    view2131624124 = null;
    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
    view2131624127.setOnClickListener(null);
    view2131624127 = null;
    view2131624130.setOnClickListener(null);
    view2131624130 = null;
  }
}
