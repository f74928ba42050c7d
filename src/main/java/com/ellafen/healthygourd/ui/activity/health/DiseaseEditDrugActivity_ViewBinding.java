/*
 * Wires DiseaseEditDrugActivity to its layout in the Butter Knife style. The constructor looks up
 * each required view and assigns it to the activity's field. Five rows also get debounced click
 * listeners that call the matching activity handlers. References to those five views are kept here
 * so unbind can detach their listeners. unbind clears every field and may run only once.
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

public class DiseaseEditDrugActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; it then serves as the guard against a second unbind.
   */
  private DiseaseEditDrugActivity target;

  /**
   * This field and the four below hold the views that got click listeners, so unbind can remove
   * them even after the activity's fields are cleared.
   */
  private View add_drug_name_stv;

  private View add_drug_count_stv;

  private View add_drug_num_stv;

  private View add_drug_price_stv;

  private View add_drug_keep_time_stv;

  @UiThread
  public DiseaseEditDrugActivity_ViewBinding(DiseaseEditDrugActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseEditDrugActivity_ViewBinding(final DiseaseEditDrugActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is missing or the view has the wrong type,
    // so layout changes fail here rather than later.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.add_drug_topbar, "field 'topBar'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.add_drug_name_stv, "field 'add_drug_name_stv' and method 'onDrugNameItemClick'");
    target.add_drug_name_stv = Utils.castView(view, R.id.add_drug_name_stv, "field 'add_drug_name_stv'", SuperTextView.class);
    add_drug_name_stv = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // to the activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugNameItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_drug_count_stv, "field 'add_drug_count_stv' and method 'onDrugCountItemCllick'");
    target.add_drug_count_stv = Utils.castView(view, R.id.add_drug_count_stv, "field 'add_drug_count_stv'", SuperTextView.class);
    add_drug_count_stv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugCountItemCllick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_drug_num_stv, "field 'add_drug_num_stv' and method 'onDrugNumItemClick'");
    target.add_drug_num_stv = Utils.castView(view, R.id.add_drug_num_stv, "field 'add_drug_num_stv'", SuperTextView.class);
    add_drug_num_stv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugNumItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_drug_price_stv, "field 'add_drug_price_stv' and method 'onDrugPriceItemClick'");
    target.add_drug_price_stv = Utils.castView(view, R.id.add_drug_price_stv, "field 'add_drug_price_stv'", SuperTextView.class);
    add_drug_price_stv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugPriceItemClick();
      }
    });
    // The checkbox gets no listener here; initView attaches its change listener.
    target.add_drug_alem_cb = Utils.findRequiredViewAsType(source, R.id.add_drug_alem_cb, "field 'add_drug_alem_cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.add_drug_keep_time_stv, "field 'add_drug_keep_time_stv' and method 'onDrugKeepTimeItemClick'");
    target.add_drug_keep_time_stv = Utils.castView(view, R.id.add_drug_keep_time_stv, "field 'add_drug_keep_time_stv'", SuperTextView.class);
    add_drug_keep_time_stv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugKeepTimeItemClick();
      }
    });
    // These three views are bound without click handling.
    target.add_drug_alem_ll = Utils.findRequiredViewAsType(source, R.id.add_drug_alem_ll, "field 'add_drug_alem_ll'", LinearLayout.class);
    target.add_drug_rv = Utils.findRequiredViewAsType(source, R.id.add_drug_rv, "field 'add_drug_rv'", RecyclerView.class);
    target.add_drug_clock_rv = Utils.findRequiredViewAsType(source, R.id.add_drug_clock_rv, "field 'add_drug_clock_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseEditDrugActivity target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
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

    // Listeners are removed before the saved references are dropped, so the views no longer call
    // into the activity.
    add_drug_name_stv.setOnClickListener(null);
    add_drug_name_stv = null;
    add_drug_count_stv.setOnClickListener(null);
    add_drug_count_stv = null;
    add_drug_num_stv.setOnClickListener(null);
    add_drug_num_stv = null;
    add_drug_price_stv.setOnClickListener(null);
    add_drug_price_stv = null;
    add_drug_keep_time_stv.setOnClickListener(null);
    add_drug_keep_time_stv = null;
  }
}
