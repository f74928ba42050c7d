/*
 * Binds the medical-image screen's views to MedicalImageAddActivity's fields through ButterKnife
 * and clears them on unbind. Each required view is looked up under the source view and cast to its
 * field type. The date row also gets a debounced click that calls onDateClick. unbind() nulls the
 * six fields, detaches the listener, and throws if it is called a second time.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class MedicalImageAddActivity_ViewBinding implements Unbinder {
  private MedicalImageAddActivity target;

  /**
   * view2131624491 keeps the date row so unbind() can remove its click listener after the field is
   * nulled.
   */
  private View view2131624491;

  @UiThread
  public MedicalImageAddActivity_ViewBinding(MedicalImageAddActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalImageAddActivity_ViewBinding(final MedicalImageAddActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.medical_image_topbar, "field 'topBar'", TopBar.class);
    target.medical_image_add_rv = Utils.findRequiredViewAsType(source, R.id.medical_image_add_rv, "field 'medical_image_add_rv'", RecyclerView.class);
    // The quoted text appears in the exception thrown when the view is absent. The same view
    // becomes both the field and the click source.
    view = Utils.findRequiredView(source, R.id.medical_image_date_stv, "field 'medical_image_date_stv' and method 'onDateClick'");
    target.medical_image_date_stv = Utils.castView(view, R.id.medical_image_date_stv, "field 'medical_image_date_stv'", SuperTextView.class);
    view2131624491 = view;
    // The debouncing listener ignores a repeat click in the same frame, so a double tap opens one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    target.medical_image_name_et = Utils.findRequiredViewAsType(source, R.id.medical_image_name_et, "field 'medical_image_name_et'", EditText.class);
    target.medical_image_result_et = Utils.findRequiredViewAsType(source, R.id.medical_image_result_et, "field 'medical_image_result_et'", EditText.class);
    target.medical_image_show_et = Utils.findRequiredViewAsType(source, R.id.medical_image_show_et, "field 'medical_image_show_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalImageAddActivity target = this.target;
    // Guards against a second unbind(), which would otherwise touch fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.medical_image_add_rv = null;
    target.medical_image_date_stv = null;
    target.medical_image_name_et = null;
    target.medical_image_result_et = null;
    target.medical_image_show_et = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    view2131624491.setOnClickListener(null);
    view2131624491 = null;
  }
}
