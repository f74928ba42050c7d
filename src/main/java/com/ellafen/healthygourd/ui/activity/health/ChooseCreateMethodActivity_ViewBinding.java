/*
 * Binds the top bar and the two option rows of ChooseCreateMethodActivity by id, failing fast if
 * any is missing or of the wrong type; click handling is set by the activity itself in initView,
 * so no listeners are attached or removed here. unbind clears all three fields.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class ChooseCreateMethodActivity_ViewBinding implements Unbinder {
  private ChooseCreateMethodActivity target;

  @UiThread
  public ChooseCreateMethodActivity_ViewBinding(ChooseCreateMethodActivity target) {
    // Falls back to the window decor view as root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCreateMethodActivity_ViewBinding(ChooseCreateMethodActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.choose_create_method_topbar, "field 'topBar'", TopBar.class);
    target.type_new = Utils.findRequiredViewAsType(source, R.id.type_new, "field 'type_new'", SuperTextView.class);
    target.type_reference = Utils.findRequiredViewAsType(source, R.id.type_reference, "field 'type_reference'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCreateMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching stale views.
    this.target = null;

    target.topBar = null;
    target.type_new = null;
    target.type_reference = null;
  }
}
