/*
 * Binds views from the add-drug screen's layout to fields of MyDiseaseAddDrugActivity, and sends
 * clicks on five SuperTextView rows to the activity's handler methods. The constructor looks up
 * each required view by id in the source view and assigns it to the matching activity field. For
 * each clickable row, it also keeps the view in a private field and attaches a debouncing click
 * listener. The binding holds the activity until unbind, which clears every assigned field and
 * detaches the listeners; unbind may run only once per instance.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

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

public class MyDiseaseAddDrugActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as a sign of a
   * repeated call.
   */
  private MyDiseaseAddDrugActivity target;

  /**
   * Kept apart from the activity fields so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View drugNameView;
  private View drugCountView;
  private View drugNumView;
  private View drugPriceView;
  private View drugKeepTimeView;

  @UiThread
  public MyDiseaseAddDrugActivity_ViewBinding(MyDiseaseAddDrugActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDiseaseAddDrugActivity_ViewBinding(MyDiseaseAddDrugActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // TopBar; the quoted text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.add_drug_topbar, "field 'topBar'", TopBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_drug_name_stv, "field 'add_drug_name_stv' and method 'onDrugNameItemClick'");
    target.add_drug_name_stv = Utils.castView(view, R.id.add_drug_name_stv, "field 'add_drug_name_stv'", SuperTextView.class);
    drugNameView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still pending,
    // so a fast double tap calls onDrugNameItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDrugNameItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_drug_count_stv, "field 'add_drug_count_stv' and method 'onDrugCountItemCllick'");
    target.add_drug_count_stv = Utils.castView(view, R.id.add_drug_count_stv, "field 'add_drug_count_stv'", SuperTextView.class);
    drugCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDrugCountItemCllick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_drug_num_stv, "field 'add_drug_num_stv' and method 'onDrugNumItemClick'");
    target.add_drug_num_stv = Utils.castView(view, R.id.add_drug_num_stv, "field 'add_drug_num_stv'", SuperTextView.class);
    drugNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDrugNumItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_drug_price_stv, "field 'add_drug_price_stv' and method 'onDrugPriceItemClick'");
    target.add_drug_price_stv = Utils.castView(view, R.id.add_drug_price_stv, "field 'add_drug_price_stv'", SuperTextView.class);
    drugPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDrugPriceItemClick();
      }
    });
    // The checkbox and the layout and lists bound below get no listener, so they have no private
    // view field and unbind only clears their activity fields.
    target.add_drug_alem_cb = Utils.findRequiredViewAsType(source, R.id.add_drug_alem_cb, "field 'add_drug_alem_cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.add_drug_keep_time_stv, "field 'add_drug_keep_time_stv' and method 'onDrugKeepTimeItemClick'");
    target.add_drug_keep_time_stv = Utils.castView(view, R.id.add_drug_keep_time_stv, "field 'add_drug_keep_time_stv'", SuperTextView.class);
    drugKeepTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    MyDiseaseAddDrugActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above fires on any later call.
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

    // Removing the listener drops the anonymous class's reference to the captured target, so a row
    // view that outlives the activity no longer keeps it reachable.
    drugNameView.setOnClickListener(null);
    drugNameView = null;
    drugCountView.setOnClickListener(null);
    drugCountView = null;
    drugNumView.setOnClickListener(null);
    drugNumView = null;
    drugPriceView.setOnClickListener(null);
    drugPriceView = null;
    drugKeepTimeView.setOnClickListener(null);
    drugKeepTimeView = null;
  }
}
