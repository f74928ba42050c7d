/*
 * Binds DiagnoseDetailModifyShareTypeActivity's title bar and two check images, and sends clicks
 * on the two option rows to SelectGkOncilckj and SelectMeOnclick. The option rows are looked up
 * only to attach listeners, so the activity has no fields for them. Their views are kept here
 * instead so that unbind can detach the listeners. unbind clears the fields and listeners, and it
 * throws if called a second time.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class DiagnoseDetailModifyShareTypeActivity_ViewBinding implements Unbinder {
  private DiagnoseDetailModifyShareTypeActivity target;

  private View view2131624200;

  private View view2131624204;

  @UiThread
  public DiagnoseDetailModifyShareTypeActivity_ViewBinding(
      DiagnoseDetailModifyShareTypeActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnoseDetailModifyShareTypeActivity_ViewBinding(
      final DiagnoseDetailModifyShareTypeActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.diagnose_share_type_topbar, "field 'topbar'", TopBar.class);
    target.share_type_gk = Utils.findRequiredViewAsType(source, R.id.share_type_GK_ig, "field 'share_type_gk'", ImageView.class);
    target.share_type_me = Utils.findRequiredViewAsType(source, R.id.share_type_me_ig, "field 'share_type_me'", ImageView.class);
    // The error text names only a method because this row has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.share_type_select_gk, "method 'SelectGkOncilckj'");
    view2131624200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectGkOncilckj();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_type_select_me, "method 'SelectMeOnclick'");
    view2131624204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectMeOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseDetailModifyShareTypeActivity target = this.target;
    // A null target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.share_type_gk = null;
    target.share_type_me = null;

    view2131624200.setOnClickListener(null);
    view2131624200 = null;
    view2131624204.setOnClickListener(null);
    view2131624204 = null;
  }
}
