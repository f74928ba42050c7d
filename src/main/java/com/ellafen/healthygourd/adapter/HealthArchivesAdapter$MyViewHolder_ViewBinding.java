/*
 * Binds the six views of a health archives list row to the fields of a
 * HealthArchivesAdapter.MyViewHolder, and clears them again. The constructor looks up each view by
 * id in source and casts it to the field's type, naming the field in the error raised when a view
 * is missing. unbind nulls the fields and may run only once.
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

public class HealthArchivesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HealthArchivesAdapter.MyViewHolder target;

  @UiThread
  public HealthArchivesAdapter$MyViewHolder_ViewBinding(HealthArchivesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses the view's id from the R class; the quoted field name only labels a
    // failure.
    target.iv = Utils.findRequiredViewAsType(source, R.id.health_archives_list_item_iv, "field 'iv'", ImageView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.health_archives_list_item_age, "field 'age'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.health_archives_list_item_nickname, "field 'nickname'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.health_archives_list_item_sex, "field 'sex'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.health_archives_list_item_message, "field 'message'", TextView.class);
    target.sex_iv = Utils.findRequiredViewAsType(source, R.id.health_archives_list_item_sex_iv, "field 'sex_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthArchivesAdapter.MyViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws IllegalStateException instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.age = null;
    target.nickname = null;
    target.sex = null;
    target.message = null;
    target.sex_iv = null;
  }
}
