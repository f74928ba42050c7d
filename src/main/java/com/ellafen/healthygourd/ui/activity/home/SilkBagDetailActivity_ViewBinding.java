/*
 * Connects SilkBagDetailActivity to its layout. The constructor looks up each bound view by id,
 * casts it into the activity's field and installs debouncing click listeners that call the
 * matching handler methods. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

/**
 * Holds the activity and the five clickable views, so unbind can reach them later.
 */
public class SilkBagDetailActivity_ViewBinding implements Unbinder {
  private SilkBagDetailActivity target;

  /**
   * view2131624688 holds the relation button, so its listener can be detached.
   */
  private View view2131624688;

  private View view2131624600;

  private View view2131624601;

  private View view2131625144;

  private View view2131624687;

  @UiThread
  public SilkBagDetailActivity_ViewBinding(SilkBagDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SilkBagDetailActivity_ViewBinding(final SilkBagDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.silkbag_detail_relation, "field 'igRelation' and method 'RelationOnclick'");
    target.igRelation = Utils.castView(view, R.id.silkbag_detail_relation, "field 'igRelation'", ImageView.class);
    view2131624688 = view;
    // The debouncing listener ignores a click that comes in too soon after the one before, so a
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RelationOnclick();
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.silkBagDetail_ry = Utils.findRequiredViewAsType(source, R.id.silkbag_detail_image_rv, "field 'silkBagDetail_ry'", RecyclerView.class);
    target.diseaseName = Utils.findRequiredViewAsType(source, R.id.silkbag_detail_disname, "field 'diseaseName'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.silkbag_detail_reason, "field 'reason'", TextView.class);
    target.exp = Utils.findRequiredViewAsType(source, R.id.silkbag_detail_ex, "field 'exp'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.silkbag_detail_prevention, "field 'remark'", TextView.class);
    target.decision = Utils.findRequiredViewAsType(source, R.id.silkbag_detail_choice, "field 'decision'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_item_usefull_tv, "field 'userfullnumber' and method 'UserfullOnclick'");
    target.userfullnumber = Utils.castView(view, R.id.update_item_usefull_tv, "field 'userfullnumber'", TextView.class);
    view2131624600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserfullOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_item_communicate_tv, "field 'communbunber' and method 'ClickComm'");
    target.communbunber = Utils.castView(view, R.id.update_item_communicate_tv, "field 'communbunber'", TextView.class);
    view2131624601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickComm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'clickTvSend'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131625144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvSend();
      }
    });
    target.edtSend = Utils.findRequiredViewAsType(source, R.id.edt_send, "field 'edtSend'", EditText.class);
    // The back button has no field; only the view is kept in view2131624687, for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.silkbag_detail_left_button, "method 'BackBtnOnclick'");
    view2131624687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackBtnOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SilkBagDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.igRelation = null;
    target.silkBagDetail_ry = null;
    target.diseaseName = null;
    target.reason = null;
    target.exp = null;
    target.remark = null;
    target.decision = null;
    target.userfullnumber = null;
    target.communbunber = null;
    target.tvSend = null;
    target.edtSend = null;

    // Each listener is removed so the view no longer points back to the activity.
    view2131624688.setOnClickListener(null);
    view2131624688 = null;
    view2131624600.setOnClickListener(null);
    view2131624600 = null;
    view2131624601.setOnClickListener(null);
    view2131624601 = null;
    view2131625144.setOnClickListener(null);
    view2131625144 = null;
    view2131624687.setOnClickListener(null);
    view2131624687 = null;
  }
}
