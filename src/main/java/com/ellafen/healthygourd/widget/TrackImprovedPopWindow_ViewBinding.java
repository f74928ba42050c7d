/*
 * Butter Knife binding that finds three TextViews by id in the popup's inflated view and stores
 * them in its fields. unbind sets those fields back to null.
 */
package com.ellafen.healthygourd.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class TrackImprovedPopWindow_ViewBinding implements Unbinder {
  private TrackImprovedPopWindow target;

  @UiThread
  public TrackImprovedPopWindow_ViewBinding(TrackImprovedPopWindow target, View source) {
    // There is no single-argument constructor, so the caller has to pass the inflated layout as
    // source. The popup does this from initView.
    this.target = target;

    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tvHintTitle'", TextView.class);
    target.popMessageContent = Utils.findRequiredViewAsType(source, R.id.pop_message_content, "field 'popMessageContent'", TextView.class);
    target.txtBtn = Utils.findRequiredViewAsType(source, R.id.txt_btn, "field 'txtBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackImprovedPopWindow target = this.target;
    // Only the first unbind succeeds, because target is cleared before the fields are, so any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHintTitle = null;
    target.popMessageContent = null;
    target.txtBtn = null;
  }
}
