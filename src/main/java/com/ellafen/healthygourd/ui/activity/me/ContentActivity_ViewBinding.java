/*
 * ButterKnife binding for ContentActivity: it looks up the top bar, content text and time text by
 * id under a root view and stores them in the activity's fields; unbind sets those fields back to
 * null.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    // The one-argument form searches from the window's decor view, so the content layout must
    // already be set for the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target, View source) {
    this.target = target;

    target.topBarContent = Utils.findRequiredViewAsType(source, R.id.content_topBar, "field 'topBarContent'", TopBar.class);
    target.systemContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'systemContent'", TextView.class);
    target.systemTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'systemTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentActivity target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarContent = null;
    target.systemContent = null;
    target.systemTime = null;
  }
}
