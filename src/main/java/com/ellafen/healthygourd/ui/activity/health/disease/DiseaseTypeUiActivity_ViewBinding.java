/*
 * Binds the top bar and the three menu rows of DiseaseTypeUiActivity into its fields and clears
 * them again on unbind. No click listeners are attached here, because the activity sets them
 * itself in initView. The one-argument constructor searches the window's decor view, so the layout
 * must already be set.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class DiseaseTypeUiActivity_ViewBinding implements Unbinder {
  private DiseaseTypeUiActivity target;

  @UiThread
  public DiseaseTypeUiActivity_ViewBinding(DiseaseTypeUiActivity target) {
    // Delegates to the two-argument constructor, with the decor view as the root for every id
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseTypeUiActivity_ViewBinding(DiseaseTypeUiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has a different type.
    target.topbarlayout = Utils.findRequiredViewAsType(source, R.id.topbarlayout, "field 'topbarlayout'", TopBar.class);
    target.stvChart = Utils.findRequiredViewAsType(source, R.id.stv_chart, "field 'stvChart'", SuperTextView.class);
    target.stvAdd = Utils.findRequiredViewAsType(source, R.id.stv_add, "field 'stvAdd'", SuperTextView.class);
    target.stvDic = Utils.findRequiredViewAsType(source, R.id.stv_dic, "field 'stvDic'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseTypeUiActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of working on a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarlayout = null;
    target.stvChart = null;
    target.stvAdd = null;
    target.stvDic = null;
  }
}
