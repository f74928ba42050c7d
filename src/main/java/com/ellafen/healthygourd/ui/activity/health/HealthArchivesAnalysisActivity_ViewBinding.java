/*
 * Wires HealthArchivesAnalysisActivity's pager, top bar and dot container to the views with
 * matching IDs; findRequiredViewAsType fails if a view is absent or of another type. unbind sets
 * all three fields back to null.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class HealthArchivesAnalysisActivity_ViewBinding implements Unbinder {
  private HealthArchivesAnalysisActivity target;

  @UiThread
  public HealthArchivesAnalysisActivity_ViewBinding(HealthArchivesAnalysisActivity target) {
    // Without an explicit root, the window's decor view is used, so the IDs are searched across
    // the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthArchivesAnalysisActivity_ViewBinding(HealthArchivesAnalysisActivity target,
      View source) {
    this.target = target;

    target.docViewPager = Utils.findRequiredViewAsType(source, R.id.health_dataAnalysis_VewPager, "field 'docViewPager'", ViewPager.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.health_dataAnalysis_topBar, "field 'topBar'", TopBar.class);
    target.positionLayout = Utils.findRequiredViewAsType(source, R.id.DoctorDataAnalysis_point, "field 'positionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthArchivesAnalysisActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docViewPager = null;
    target.topBar = null;
    target.positionLayout = null;
  }
}
