/*
 * Sets the single TextView field of CommentHeadAdapterTwo.MyVH from an inflated row and nulls it
 * on unbind. The lookup throws if the id is missing.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class CommentHeadAdapterTwo$MyVH_ViewBinding implements Unbinder {
  private CommentHeadAdapterTwo.MyVH target;

  @UiThread
  public CommentHeadAdapterTwo$MyVH_ViewBinding(CommentHeadAdapterTwo.MyVH target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.commadapter_two_tvname, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHeadAdapterTwo.MyVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any second unbind throw instead of running again.
    this.target = null;

    target.tv_name = null;
  }
}
