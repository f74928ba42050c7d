/*
 * Looks up the doctor detail screen's views by resource id and stores them into the activity's
 * fields. Two of them, the collection icon and the right-hand text, are wired to the activity's
 * click handlers through debouncing listeners. The one-argument constructor hands off to the
 * two-argument one with the window's decor view as the search root, so it needs the content view
 * to be set already. unbind clears every field, detaches both listeners and may run only once per
 * binding.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DoctorEffectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private DoctorEffectDetailActivity target;

  /**
   * Held so unbind can remove the click listener placed on the collection icon.
   */
  private View view2131624319;

  /**
   * Held so unbind can remove the click listener placed on the right-hand text.
   */
  private View view2131624320;

  @UiThread
  public DoctorEffectDetailActivity_ViewBinding(DoctorEffectDetailActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorEffectDetailActivity_ViewBinding(final DoctorEffectDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.doctor_effect_detail_topbar_left_button, "field 'leftBtn'", ImageView.class);
    // findRequiredView throws with the description string when the id is absent, so a layout that
    // drops this id fails at bind time and names both the field and the FollowOnclick method.
    view = Utils.findRequiredView(source, R.id.doctor_effect_detail_topbar_collection, "field 'collection_iv' and method 'FollowOnclick'");
    target.collection_iv = Utils.castView(view, R.id.doctor_effect_detail_topbar_collection, "field 'collection_iv'", ImageView.class);
    view2131624319 = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a rapid double tap calls FollowOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FollowOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_effect_detail_topbar_right_txt, "field 'right_txt' and method 'shaixuanOnclick'");
    target.right_txt = Utils.castView(view, R.id.doctor_effect_detail_topbar_right_txt, "field 'right_txt'", TextView.class);
    view2131624320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shaixuanOnclick();
      }
    });
    target.doctor_detail_effect_rv = Utils.findRequiredViewAsType(source, R.id.doctor_detail_effect_rv, "field 'doctor_detail_effect_rv'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.octor_effect_detail_rootView, "field 'rootView'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.doctor_detail_effect_RefreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.Search_ed = Utils.findRequiredViewAsType(source, R.id.doctor_detail_effect_tvSearch, "field 'Search_ed'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorEffectDetailActivity target = this.target;
    // A second call would otherwise reach the null listener fields below; failing here reports the
    // repeated unbind directly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.collection_iv = null;
    target.right_txt = null;
    target.doctor_detail_effect_rv = null;
    target.rootView = null;
    target.refreshLayout = null;
    target.Search_ed = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    view2131624319.setOnClickListener(null);
    view2131624319 = null;
    view2131624320.setOnClickListener(null);
    view2131624320 = null;
  }
}
