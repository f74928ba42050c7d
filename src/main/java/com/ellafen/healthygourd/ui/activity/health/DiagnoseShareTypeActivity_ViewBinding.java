/*
 * Butter Knife binding that finds the top bar, two check images and two text views by id. It also
 * attaches click listeners to the two option rows, which call SelectGkOncilckj and
 * SelectMeOnclick. The option views are kept in fields so that unbind can detach their listeners.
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

public class DiagnoseShareTypeActivity_ViewBinding implements Unbinder {
  private DiagnoseShareTypeActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view2131624200;

  private View view2131624204;

  @UiThread
  public DiagnoseShareTypeActivity_ViewBinding(DiagnoseShareTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnoseShareTypeActivity_ViewBinding(final DiagnoseShareTypeActivity target,
      View source) {
    // target is final so the anonymous listeners below can call back into the activity.
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.diagnose_share_type_topbar, "field 'topbar'", TopBar.class);
    target.share_type_gk = Utils.findRequiredViewAsType(source, R.id.share_type_GK_ig, "field 'share_type_gk'", ImageView.class);
    target.share_type_me = Utils.findRequiredViewAsType(source, R.id.share_type_me_ig, "field 'share_type_me'", ImageView.class);
    target.textPublic = Utils.findRequiredViewAsType(source, R.id.text_public, "field 'textPublic'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_type_select_gk, "method 'SelectGkOncilckj'");
    view2131624200 = view;
    // The debouncing listener ignores clicks that repeat before the first one has been handled, so
    // one quick double tap returns a single result.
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
    DiagnoseShareTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.share_type_gk = null;
    target.share_type_me = null;
    target.textPublic = null;
    target.textTitle = null;

    // Removing the listeners drops their hold on the activity, along with the view fields nulled
    // above.
    view2131624200.setOnClickListener(null);
    view2131624200 = null;
    view2131624204.setOnClickListener(null);
    view2131624204 = null;
  }
}
