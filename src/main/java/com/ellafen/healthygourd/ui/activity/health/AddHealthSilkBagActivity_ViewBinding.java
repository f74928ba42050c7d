/*
 * Looks up each of AddHealthSilkBagActivity's views by id in a source view and assigns it to the
 * matching field, and wires the disease-select click to SelectDisOnclick. unbind reverses all of
 * this. The one-argument constructor uses the activity's window decor view as the source.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class AddHealthSilkBagActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws an IllegalStateException.
   */
  private AddHealthSilkBagActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View selectDisView;

  @UiThread
  public AddHealthSilkBagActivity_ViewBinding(AddHealthSilkBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHealthSilkBagActivity_ViewBinding(final AddHealthSilkBagActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is absent or the view has
    // the wrong type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.addhealth_silkbag_topBar, "field 'topBar'", TopBar.class);
    target.add_ry = Utils.findRequiredViewAsType(source, R.id.addhealth_silkbag_ry, "field 'add_ry'", RecyclerView.class);
    target.DisName = Utils.findRequiredViewAsType(source, R.id.addhealth_silkbag_disname, "field 'DisName'", TextView.class);
    target.InputReason = Utils.findRequiredViewAsType(source, R.id.addhealth_silkbag_disreason, "field 'InputReason'", EditText.class);
    target.InputExp = Utils.findRequiredViewAsType(source, R.id.addhealth_silkbag_disexp, "field 'InputExp'", EditText.class);
    target.InputDecision = Utils.findRequiredViewAsType(source, R.id.addhealth_silkbag_disselect, "field 'InputDecision'", EditText.class);
    target.InputRemark = Utils.findRequiredViewAsType(source, R.id.addhealth_silkbag_disyufang, "field 'InputRemark'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.addhealth_silkbag_selectdis, "method 'SelectDisOnclick'");
    selectDisView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to SelectDisOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectDisOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHealthSilkBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the activity's references to its views.
    target.topBar = null;
    target.add_ry = null;
    target.DisName = null;
    target.InputReason = null;
    target.InputExp = null;
    target.InputDecision = null;
    target.InputRemark = null;

    selectDisView.setOnClickListener(null);
    selectDisView = null;
  }
}
