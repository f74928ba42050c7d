/*
 * Connects InformationActivity's annotated fields and click methods to its layout. The constructor
 * looks up the top bar and three badges by id and assigns them to the activity's fields. It also
 * attaches debounced click listeners to three layouts, which call goUseful, goCommunicate and
 * goSystemNotice. unbind reverses this, clearing the fields and removing the listeners.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.BadgeView;
import com.ellafen.healthygourd.widget.TopBar;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners later.
   */
  private View view2131624449;

  private View view2131624455;

  private View view2131624460;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // With no source view given, the activity window's decor view is the root searched for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or has the wrong type, rather
    // than leaving a null field.
    target.topBarMessage = Utils.findRequiredViewAsType(source, R.id.message_topBar, "field 'topBarMessage'", TopBar.class);
    target.badgeUseful = Utils.findRequiredViewAsType(source, R.id.badge_useful, "field 'badgeUseful'", BadgeView.class);
    target.badgeCommunicate = Utils.findRequiredViewAsType(source, R.id.badge_communicate, "field 'badgeCommunicate'", BadgeView.class);
    target.badgeNotice = Utils.findRequiredViewAsType(source, R.id.badge_notice, "field 'badgeNotice'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.layout_function, "method 'goUseful'");
    view2131624449 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a fast
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUseful();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_communicate, "method 'goCommunicate'");
    view2131624455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCommunicate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_system, "method 'goSystemNotice'");
    view2131624460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSystemNotice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarMessage = null;
    target.badgeUseful = null;
    target.badgeCommunicate = null;
    target.badgeNotice = null;

    // Removing listeners drops the references to the activity that they hold, so the activity is
    // not kept reachable through its views.
    view2131624449.setOnClickListener(null);
    view2131624449 = null;
    view2131624455.setOnClickListener(null);
    view2131624455 = null;
    view2131624460.setOnClickListener(null);
    view2131624460 = null;
  }
}
