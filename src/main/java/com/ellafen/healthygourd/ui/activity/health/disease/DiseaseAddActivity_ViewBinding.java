/*
 * Binds the activity's view fields by looking up each id in a view tree, and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as that tree, so the
 * layout must already be set. Each required lookup throws if its id is missing or has the wrong
 * type.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class DiseaseAddActivity_ViewBinding implements Unbinder {
  private DiseaseAddActivity target;

  @UiThread
  public DiseaseAddActivity_ViewBinding(DiseaseAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseAddActivity_ViewBinding(DiseaseAddActivity target, View source) {
    this.target = target;

    target.topbarlayout = Utils.findRequiredViewAsType(source, R.id.topbarlayout, "field 'topbarlayout'", TopBar.class);
    target.stv1 = Utils.findRequiredViewAsType(source, R.id.stv_1, "field 'stv1'", SuperTextView.class);
    target.stv2 = Utils.findRequiredViewAsType(source, R.id.stv_2, "field 'stv2'", SuperTextView.class);
    target.stv3 = Utils.findRequiredViewAsType(source, R.id.stv_3, "field 'stv3'", SuperTextView.class);
    target.stv4 = Utils.findRequiredViewAsType(source, R.id.stv_4, "field 'stv4'", SuperTextView.class);
    target.stv5 = Utils.findRequiredViewAsType(source, R.id.stv_5, "field 'stv5'", SuperTextView.class);
    target.edtInput3 = Utils.findRequiredViewAsType(source, R.id.edt_input_3, "field 'edtInput3'", EditText.class);
    target.edtInput4 = Utils.findRequiredViewAsType(source, R.id.edt_input_4, "field 'edtInput4'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseAddActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears every field that the constructor set, so later access to the rows sees null.
    this.target = null;

    target.topbarlayout = null;
    target.stv1 = null;
    target.stv2 = null;
    target.stv3 = null;
    target.stv4 = null;
    target.stv5 = null;
    target.edtInput3 = null;
    target.edtInput4 = null;
  }
}
