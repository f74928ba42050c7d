/*
 * Connects the activity's layout to its fields and click handlers for ButterKnife. The constructor
 * looks up seven views into the target's fields and attaches a click listener to six layout rows,
 * each calling one activity method. It keeps those rows so unbind can detach their listeners and
 * clear every field, after which the target must not use them.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

/**
 * One instance serves one activity and is meant to be unbound once.
 */
public class HealthyPersonalActivity_ViewBinding implements Unbinder {
  private HealthyPersonalActivity target;

  private View layoutDateView;
  private View layoutLocationView;
  private View layoutWishView;
  private View chooseGenderView;
  private View layoutNicknameView;
  private View layoutHeaderView;

  @UiThread
  public HealthyPersonalActivity_ViewBinding(HealthyPersonalActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyPersonalActivity_ViewBinding(final HealthyPersonalActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has the wrong type; the quoted text names
    // the field in that error.
    target.topBarPersonal = Utils.findRequiredViewAsType(source, R.id.personal_topBar, "field 'topBarPersonal'", TopBar.class);
    target.imagePersonal = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePersonal'", ImageView.class);
    target.tvChooseDate = Utils.findRequiredViewAsType(source, R.id.tv_choose_date, "field 'tvChooseDate'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.tvWish = Utils.findRequiredViewAsType(source, R.id.tv_wish, "field 'tvWish'", TextView.class);
    target.texLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'texLocation'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_date, "method 'goDate'");
    layoutDateView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so one tap
    // opens one picker or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_personal_location, "method 'chooseLocation'");
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wish, "method 'goBlessing'");
    layoutWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBlessing();
      }
    });
    // The gender row is wired to goNickName, which opens the gender popup, not the nickname
    // screen.
    view = Utils.findRequiredView(source, R.id.chooseGender, "method 'goNickName'");
    chooseGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNickName();
      }
    });
    // The nickname row calls goNickname, with a lower-case n, which starts the nickname screen.
    view = Utils.findRequiredView(source, R.id.layout_nickname, "method 'goNickname'");
    layoutNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_header, "method 'headImg'");
    layoutHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthyPersonalActivity target = this.target;
    // target is set to null below, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be collected; using them after this throws
    // NullPointerException.
    target.topBarPersonal = null;
    target.imagePersonal = null;
    target.tvChooseDate = null;
    target.tvHeader = null;
    target.tvWish = null;
    target.texLocation = null;
    target.tvGender = null;

    // Detaches each listener before dropping the row reference, so no row keeps calling into the
    // old activity.
    layoutDateView.setOnClickListener(null);
    layoutDateView = null;
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    layoutWishView.setOnClickListener(null);
    layoutWishView = null;
    chooseGenderView.setOnClickListener(null);
    chooseGenderView = null;
    layoutNicknameView.setOnClickListener(null);
    layoutNicknameView = null;
    layoutHeaderView.setOnClickListener(null);
    layoutHeaderView = null;
  }
}
