/*
 * Binds the add-drug screen's views to the fields of DiseaseDetailAddDrugActivity and routes
 * clicks on five rows to its handlers. unbind later undoes that wiring. The constructor looks up
 * each view by id under the given root and assigns it to the activity. A missing view or one of
 * the wrong type fails the lookup. Each clickable row is also kept in a field here, so that unbind
 * can detach its listener after clearing the activity's fields. unbind works once; calling it
 * again throws.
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

public class DiseaseDetailAddDrugActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private DiseaseDetailAddDrugActivity target;

  /**
   * Row views that carry click listeners. They are kept here only so unbind can remove those
   * listeners.
   */
  private View nameStvView;
  private View countStvView;
  private View numStvView;
  private View priceStvView;
  private View keepTimeStvView;

  @UiThread
  public DiseaseDetailAddDrugActivity_ViewBinding(DiseaseDetailAddDrugActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseDetailAddDrugActivity_ViewBinding(final DiseaseDetailAddDrugActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TopBar. The quoted
    // text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.add_drug_topbar, "field 'topBar'", TopBar.class);
    // Clickable rows are fetched as a plain View first and then cast, so one instance both fills
    // the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.add_drug_name_stv, "field 'add_drug_name_stv' and method 'onDrugNameItemClick'");
    target.add_drug_name_stv = Utils.castView(view, R.id.add_drug_name_stv, "field 'add_drug_name_stv'", SuperTextView.class);
    nameStvView = view;
    // A DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugNameItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_drug_count_stv, "field 'add_drug_count_stv' and method 'onDrugCountItemCllick'");
    target.add_drug_count_stv = Utils.castView(view, R.id.add_drug_count_stv, "field 'add_drug_count_stv'", SuperTextView.class);
    countStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugCountItemCllick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_drug_num_stv, "field 'add_drug_num_stv' and method 'onDrugNumItemClick'");
    target.add_drug_num_stv = Utils.castView(view, R.id.add_drug_num_stv, "field 'add_drug_num_stv'", SuperTextView.class);
    numStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugNumItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_drug_price_stv, "field 'add_drug_price_stv' and method 'onDrugPriceItemClick'");
    target.add_drug_price_stv = Utils.castView(view, R.id.add_drug_price_stv, "field 'add_drug_price_stv'", SuperTextView.class);
    priceStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugPriceItemClick();
      }
    });
    // The checkbox, the layout and the two lists get no listeners, so unbind only has to null
    // their fields.
    target.add_drug_alem_cb = Utils.findRequiredViewAsType(source, R.id.add_drug_alem_cb, "field 'add_drug_alem_cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.add_drug_keep_time_stv, "field 'add_drug_keep_time_stv' and method 'onDrugKeepTimeItemClick'");
    target.add_drug_keep_time_stv = Utils.castView(view, R.id.add_drug_keep_time_stv, "field 'add_drug_keep_time_stv'", SuperTextView.class);
    keepTimeStvView = view;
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
    DiseaseDetailAddDrugActivity target = this.target;
    // Stops a second unbind, because after the first one target is null.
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

    // Removes each listener before dropping the reference, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    nameStvView.setOnClickListener(null);
    nameStvView = null;
    countStvView.setOnClickListener(null);
    countStvView = null;
    numStvView.setOnClickListener(null);
    numStvView = null;
    priceStvView.setOnClickListener(null);
    priceStvView = null;
    keepTimeStvView.setOnClickListener(null);
    keepTimeStvView = null;
  }
}
