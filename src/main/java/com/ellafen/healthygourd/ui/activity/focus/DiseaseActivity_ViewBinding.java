/*
 * Binds DiseaseActivity's three @BindView fields to views found by id, and clears them again in
 * unbind.
 */
package com.ellafen.healthygourd.ui.activity.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DiseaseActivity_ViewBinding implements Unbinder {
  private DiseaseActivity target;

  @UiThread
  public DiseaseActivity_ViewBinding(DiseaseActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseActivity_ViewBinding(DiseaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not of the given class;
    // the quoted field name is used in that error.
    target.topBarDisease = Utils.findRequiredViewAsType(source, R.id.disease_topBar, "field 'topBarDisease'", TopBar.class);
    target.listDisease = Utils.findRequiredViewAsType(source, R.id.list_disease, "field 'listDisease'", ListView.class);
    target.diseaseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.disease_refreshLayout, "field 'diseaseRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarDisease = null;
    target.listDisease = null;
    target.diseaseRefreshLayout = null;
  }
}
