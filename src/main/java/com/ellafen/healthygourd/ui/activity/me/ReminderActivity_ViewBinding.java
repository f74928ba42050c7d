/*
 * Connects ReminderActivity to its layout through ButterKnife. It looks up the top bar and both
 * switch images in the activity's decor view, or in a given source view, and stores them in the
 * activity's fields. Clicks on the two images are routed, with debouncing, to changeReminder and
 * changePush. unbind clears the fields and both click listeners.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class ReminderActivity_ViewBinding implements Unbinder {
  private ReminderActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity fields are cleared.
   */
  private View imageRemindView;
  private View imagePushView;

  @UiThread
  public ReminderActivity_ViewBinding(ReminderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
    this.target = target;

    View view;
    target.topBarReminder = Utils.findRequiredViewAsType(source, R.id.reminder_topBar, "field 'topBarReminder'", TopBar.class);
    // findRequiredView fails at bind time if the layout lacks the id; the description string names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.image_remind, "field 'imageRemind' and method 'changeReminder'");
    target.imageRemind = Utils.castView(view, R.id.image_remind, "field 'imageRemind'", ImageView.class);
    imageRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeReminder();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_push, "field 'imagePush' and method 'changePush'");
    target.imagePush = Utils.castView(view, R.id.image_push, "field 'imagePush'", ImageView.class);
    imagePushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePush();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarReminder = null;
    target.imageRemind = null;
    target.imagePush = null;

    imageRemindView.setOnClickListener(null);
    imageRemindView = null;
    imagePushView.setOnClickListener(null);
    imagePushView = null;
  }
}
