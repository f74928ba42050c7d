/*
 * Connects the edit-drug screen's views to the activity's fields and sends taps on five rows to
 * the activity's handler methods. The constructor finds each view under the given root, casts it
 * to the field's type and stores it on the target. The five clickable rows are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind undoes everything and may
 * run only once; a second call throws IllegalStateException.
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

public class MyDiseaseEditDrugActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and null is what marks the
   * bindings as already cleared.
   */
  private MyDiseaseEditDrugActivity target;

  /**
   * Each clickable row is kept here so unbind can remove its listener; the other bound views need
   * no such reference.
   */
  private View view2131624124;

  private View view2131624125;

  private View view2131624126;

  private View view2131624127;

  private View view2131624130;

  @UiThread
  public MyDiseaseEditDrugActivity_ViewBinding(MyDiseaseEditDrugActivity target) {
    // The search root is the window's decor view, so the activity's content must be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDiseaseEditDrugActivity_ViewBinding(final MyDiseaseEditDrugActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is not under source or the view has a different type; the
    // quoted text names the field and handler in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.add_drug_topbar, "field 'topBar'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.add_drug_name_stv, "field 'add_drug_name_stv' and method 'onDrugNameItemClick'");
    target.add_drug_name_stv = Utils.castView(view, R.id.add_drug_name_stv, "field 'add_drug_name_stv'", SuperTextView.class);
    view2131624124 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not call
    // the handler twice.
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
    // The check box and the views bound below it get no click handler here, so unbind has no
    // listener to detach for them.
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
    MyDiseaseEditDrugActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields in the activity sees null.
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

    // Removing the listeners stops the anonymous listeners, which hold target, from keeping the
    // activity reachable through the views.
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
