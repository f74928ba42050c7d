/*
 * Links the four views of a comment row to the matching fields of
 * HealthSilkListContentAdapter.MyVH by id, and sets those fields back to null on unbind.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class HealthSilkListContentAdapter$MyVH_ViewBinding implements Unbinder {
  private HealthSilkListContentAdapter.MyVH target;

  @UiThread
  public HealthSilkListContentAdapter$MyVH_ViewBinding(HealthSilkListContentAdapter.MyVH target,
      View source) {
    this.target = target;

    // Each lookup uses the Butter Knife helper, which throws an exception naming the quoted field
    // if source lacks the id or the view is not of the requested class.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_circleimg, "field 'headImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSilkListContentAdapter.MyVH target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.name = null;
    target.time = null;
    target.content = null;
  }
}
