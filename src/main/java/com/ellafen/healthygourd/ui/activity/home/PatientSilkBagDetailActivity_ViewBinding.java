/*
 * Binds PatientSilkBagDetailActivity's image grid to its field and sends clicks on the back
 * control to BackOnclick. unbind clears the field and the listener, and it throws if called a
 * second time.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class PatientSilkBagDetailActivity_ViewBinding implements Unbinder {
  private PatientSilkBagDetailActivity target;

  /**
   * Back control, kept only so unbind can detach its listener.
   */
  private View view2131624592;

  @UiThread
  public PatientSilkBagDetailActivity_ViewBinding(PatientSilkBagDetailActivity target) {
    // The lookups below need the activity's layout already set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientSilkBagDetailActivity_ViewBinding(PatientSilkBagDetailActivity target,
      View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a RecyclerView.
    target.silkBagDetail_ry = Utils.findRequiredViewAsType(source, R.id.patient_silkbag_detail_image_rv, "field 'silkBagDetail_ry'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.patient_silkbag_detail_left_button, "method 'BackOnclick'");
    view2131624592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientSilkBagDetailActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.silkBagDetail_ry = null;

    // Removing the listener drops the anonymous listener, which holds the activity.
    view2131624592.setOnClickListener(null);
    view2131624592 = null;
  }
}
