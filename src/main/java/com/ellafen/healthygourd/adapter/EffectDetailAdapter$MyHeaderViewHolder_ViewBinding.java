/*
 * Connects the ten view fields of an EffectDetailAdapter header holder to the views with matching
 * ids in the header row's layout, and clears them in unbind. Lookups fail with an exception naming
 * the field if an id is absent or the view has another class. The header's progress ring is bound
 * as the DonutProgress widget, and its two toggled sections are bound as LinearLayouts. Unbind may
 * run once per binding.
 */
package com.ellafen.healthygourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.DonutProgress;

public class EffectDetailAdapter$MyHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; a null value means the bindings are
   * already cleared.
   */
  private EffectDetailAdapter.MyHeaderViewHolder target;

  @UiThread
  public EffectDetailAdapter$MyHeaderViewHolder_ViewBinding(
      EffectDetailAdapter.MyHeaderViewHolder target, View source) {
    this.target = target;

    // The view found under this id must be a DonutProgress, or binding fails with the quoted field
    // name.
    target.doc_progress = Utils.findRequiredViewAsType(source, R.id.effect_rate, "field 'doc_progress'", DonutProgress.class);
    target.doc_Ig = Utils.findRequiredViewAsType(source, R.id.image_effect, "field 'doc_Ig'", ImageView.class);
    target.docName = Utils.findRequiredViewAsType(source, R.id.effect_name, "field 'docName'", TextView.class);
    target.docSubject = Utils.findRequiredViewAsType(source, R.id.effect_subject, "field 'docSubject'", TextView.class);
    target.docHospital = Utils.findRequiredViewAsType(source, R.id.effect_hospital, "field 'docHospital'", TextView.class);
    target.docHosLevel = Utils.findRequiredViewAsType(source, R.id.effect_degree, "field 'docHosLevel'", TextView.class);
    target.docNumber = Utils.findRequiredViewAsType(source, R.id.effect_number, "field 'docNumber'", TextView.class);
    target.docPrice = Utils.findRequiredViewAsType(source, R.id.effect_price, "field 'docPrice'", TextView.class);
    target.View_effect_rate = Utils.findRequiredViewAsType(source, R.id.effect_rate_View, "field 'View_effect_rate'", LinearLayout.class);
    target.View_effect_price = Utils.findRequiredViewAsType(source, R.id.effect_price_View, "field 'View_effect_price'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectDetailAdapter.MyHeaderViewHolder target = this.target;
    // Rejects a repeated unbind with an exception rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the header's views from the holder.
    target.doc_progress = null;
    target.doc_Ig = null;
    target.docName = null;
    target.docSubject = null;
    target.docHospital = null;
    target.docHosLevel = null;
    target.docNumber = null;
    target.docPrice = null;
    target.View_effect_rate = null;
    target.View_effect_price = null;
  }
}
