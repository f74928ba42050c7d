/*
 * Connects ShowHealthActivity's annotated fields and click handlers to its views. The constructor
 * looks up each required view in the given root, assigns it to the activity field, and attaches
 * debouncing listeners that call the matching handler method. unbind undoes all of this. The
 * one-argument constructor uses the window's decor view as its root, so it must run after the
 * content view is set.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class ShowHealthActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ShowHealthActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131624663;

  private View view2131624662;

  private View view2131624664;

  private View view2131624670;

  private View view2131624671;

  @UiThread
  public ShowHealthActivity_ViewBinding(ShowHealthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowHealthActivity_ViewBinding(final ShowHealthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not in the layout, and the message names the
    // field or method that needed it.
    target.rvShowHealth = Utils.findRequiredViewAsType(source, R.id.gridView_show_health, "field 'rvShowHealth'", RecyclerView.class);
    target.rvPersonalHealth = Utils.findRequiredViewAsType(source, R.id.rcView_personal_health, "field 'rvPersonalHealth'", RecyclerView.class);
    // imageAdd is both a bound field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.show_healthy_topBar_right_add, "field 'imageAdd' and method 'rightImageClick'");
    target.imageAdd = Utils.castView(view, R.id.show_healthy_topBar_right_add, "field 'imageAdd'", ImageView.class);
    view2131624663 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after another debounced
    // click, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightImageClick();
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'imageHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_healthy_topBar_left_button, "method 'leftButtonClick'");
    view2131624662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPersonal, "method 'goPersonal'");
    view2131624664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPersonal();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_jn, "method 'iconJnClick'");
    view2131624670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iconJnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_analysis, "method 'goAnalysis'");
    view2131624671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAnalysis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowHealthActivity target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShowHealth = null;
    target.rvPersonalHealth = null;
    target.imageAdd = null;
    target.tvNickName = null;
    target.tvAge = null;
    target.tvGender = null;
    target.tvContent = null;
    target.imageHeader = null;

    // The listeners are removed so that the views no longer hold a reference to the activity
    // through them.
    view2131624663.setOnClickListener(null);
    view2131624663 = null;
    view2131624662.setOnClickListener(null);
    view2131624662 = null;
    view2131624664.setOnClickListener(null);
    view2131624664 = null;
    view2131624670.setOnClickListener(null);
    view2131624670 = null;
    view2131624671.setOnClickListener(null);
    view2131624671 = null;
  }
}
