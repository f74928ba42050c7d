/*
 * Looks up the four views of a comment row (avatar, name, time, content) by id and assigns them to
 * a DiseaseDetailContentCommonAdapter.MyVH. unbind() sets those fields back to null. A lookup
 * fails when a required id is missing from the inflated row.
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

public class DiseaseDetailContentCommonAdapter$MyVH_ViewBinding implements Unbinder {
  private DiseaseDetailContentCommonAdapter.MyVH target;

  @UiThread
  public DiseaseDetailContentCommonAdapter$MyVH_ViewBinding(DiseaseDetailContentCommonAdapter.MyVH target,
      View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_circleimg, "field 'headImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.health_silk_list_item_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseDetailContentCommonAdapter.MyVH target = this.target;
    // Unbinding works once. target is cleared before the fields, so a second call finds null and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.name = null;
    target.time = null;
    target.content = null;
  }
}
