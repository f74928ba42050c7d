/*
 * Wires a SystemNoticeAdapter.MyViewHolder to its row layout: the constructor finds the title and
 * time text views and the badge view by id and stores them in the holder's fields, and unbind
 * clears those fields and the stored target. unbind works once per instance, because it nulls the
 * target first and throws on a second call.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.BadgeView;

public class SystemNoticeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SystemNoticeAdapter.MyViewHolder target;

  @UiThread
  public SystemNoticeAdapter$MyViewHolder_ViewBinding(SystemNoticeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class;
    // the quoted field name appears in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'time'", TextView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.badge_view, "field 'badgeView'", BadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNoticeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.badgeView = null;
  }
}
