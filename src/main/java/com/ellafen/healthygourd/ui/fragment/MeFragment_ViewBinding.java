/*
 * Connects MeFragment to its layout. The constructor looks up six views by id, cast to the field
 * types, and attaches click listeners to six layouts that forward to the fragment's @OnClick
 * methods. Each clicked view is kept in a field so that unbind can detach its listener. unbind
 * then clears all of these, and it may run only once: a second call throws.
 */
package com.ellafen.healthygourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.BadgeView;
import com.ellafen.healthygourd.widget.TopBar;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as already cleared.
   */
  private MeFragment target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View view2131624350;

  private View view2131624936;

  private View view2131624935;

  private View view2131624931;

  private View view2131624934;

  private View view2131624933;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error that names the field if the id is missing or has
    // a different type.
    target.topBarMe = Utils.findRequiredViewAsType(source, R.id.me_topBar, "field 'topBarMe'", TopBar.class);
    target.root_me = Utils.findRequiredViewAsType(source, R.id.root_me, "field 'root_me'", LinearLayout.class);
    target.imageMe = Utils.findRequiredViewAsType(source, R.id.me_image, "field 'imageMe'", ImageView.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'tvMeName'", TextView.class);
    target.tvMeSign = Utils.findRequiredViewAsType(source, R.id.me_sign, "field 'tvMeSign'", TextView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.badge_view, "field 'badgeView'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.layout_personal, "method 'goPersonal'");
    view2131624350 = view;
    // The debouncing listener filters out rapid repeat clicks before calling target.goPersonal().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPersonal();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_encourage, "method 'goEncourage'");
    view2131624936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEncourage();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'goFeedBack'");
    view2131624935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_message, "method 'goInformation'");
    view2131624931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recommend, "method 'goShare'");
    view2131624934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShare();
      }
    });
    // Last click binding: the settings layout calls goInstall().
    view = Utils.findRequiredView(source, R.id.layout_install, "method 'goInstall'");
    view2131624933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInstall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it no longer refers to views after unbinding.
    target.topBarMe = null;
    target.root_me = null;
    target.imageMe = null;
    target.tvMeName = null;
    target.tvMeSign = null;
    target.badgeView = null;

    // Detaches each click listener, since each one captures target, then drops the view reference.
    view2131624350.setOnClickListener(null);
    view2131624350 = null;
    view2131624936.setOnClickListener(null);
    view2131624936 = null;
    view2131624935.setOnClickListener(null);
    view2131624935 = null;
    view2131624931.setOnClickListener(null);
    view2131624931 = null;
    view2131624934.setOnClickListener(null);
    view2131624934 = null;
    view2131624933.setOnClickListener(null);
    view2131624933 = null;
  }
}
