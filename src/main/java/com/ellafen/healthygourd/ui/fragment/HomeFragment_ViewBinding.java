/*
 * Connects HomeFragment's annotated fields and click handlers to views in its inflated layout,
 * using ButterKnife utilities. The constructor looks up the banner, the news list and the refresh
 * layout by id and assigns them to the fragment. It also attaches debouncing click listeners that
 * forward to the five handler methods. unbind reverses both steps and may be called only once.
 */
package com.ellafen.healthygourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.MyBannerView.RecommmendBannerView;
import com.ellafen.healthygourd.widget.NoScrollListview;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private HomeFragment target;

  /**
   * Each view that holds a click listener is kept so that unbind can remove the listener later.
   */
  private View view2131624911;

  private View view2131624917;

  private View view2131624914;

  private View view2131624919;

  private View view2131624918;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type, and it
    // names the field in the message.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", RecommmendBannerView.class);
    target.Mylistview = Utils.findRequiredViewAsType(source, R.id.home_news_listview, "field 'Mylistview'", NoScrollListview.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_RefreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.Home_go_search, "method 'GoSearchActivity'");
    view2131624911 = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoSearchActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_Patient_ex, "method 'PatientOnclick'");
    view2131624914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PatientOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_Doctor_effect, "method 'DoctoreffectOnclick'");
    view2131624917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DoctoreffectOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_Medical_Distinguish, "method 'MedicalDistinguishOnclick'");
    view2131624918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MedicalDistinguishOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_Disease_Create, "method 'DiseaseCreateOnclick'");
    view2131624919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DiseaseCreateOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.Mylistview = null;
    target.refreshLayout = null;

    // The listeners are removed so that these views stop referring to the fragment through the
    // handlers.
    view2131624911.setOnClickListener(null);
    view2131624911 = null;
    view2131624914.setOnClickListener(null);
    view2131624914 = null;
    view2131624917.setOnClickListener(null);
    view2131624917 = null;
    view2131624918.setOnClickListener(null);
    view2131624918 = null;
    view2131624919.setOnClickListener(null);
    view2131624919 = null;
  }
}
