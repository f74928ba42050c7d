/*
 * ButterKnife binding for InstallActivity. The constructor looks up the top bar and the cache
 * label into the activity's fields, and attaches debouncing click listeners that call goReminder,
 * goChangePassWordActivity, cleanMemory and goExitLogin. Each clicked view is kept in a field so
 * that unbind can detach its listener. unbind may run only once; it nulls the target and every
 * stored view, so nothing here keeps referencing the activity.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class InstallActivity_ViewBinding implements Unbinder {
  private InstallActivity target;

  private View view2131624466;

  private View view2131624467;

  private View view2131624468;

  private View view2131624470;

  @UiThread
  public InstallActivity_ViewBinding(InstallActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallActivity_ViewBinding(final InstallActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.topBarInstall = Utils.findRequiredViewAsType(source, R.id.install_topBar, "field 'topBarInstall'", TopBar.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_reminder, "method 'goReminder'");
    view2131624466 = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a quick
    // double tap does not, for example, start cleanMemory twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goReminder();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_password, "method 'goChangePassWordActivity'");
    view2131624467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChangePassWordActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clean_memory, "method 'cleanMemory'");
    view2131624468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanMemory();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "method 'goExitLogin'");
    view2131624470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goExitLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarInstall = null;
    target.tvClear = null;

    view2131624466.setOnClickListener(null);
    view2131624466 = null;
    view2131624467.setOnClickListener(null);
    view2131624467 = null;
    view2131624468.setOnClickListener(null);
    view2131624468 = null;
    view2131624470.setOnClickListener(null);
    view2131624470 = null;
  }
}
