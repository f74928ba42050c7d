/*
 * ButterKnife binding for EncourageActivity: it finds the top bar and the WebView by id under a
 * root view and assigns them to the activity, and unbind sets both fields to null.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class EncourageActivity_ViewBinding implements Unbinder {
  private EncourageActivity target;

  @UiThread
  public EncourageActivity_ViewBinding(EncourageActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set for
    // the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EncourageActivity_ViewBinding(EncourageActivity target, View source) {
    this.target = target;

    target.topBarEncourage = Utils.findRequiredViewAsType(source, R.id.encourage_topBar, "field 'topBarEncourage'", TopBar.class);
    target.encourageWebView = Utils.findRequiredViewAsType(source, R.id.encourage_webView, "field 'encourageWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncourageActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarEncourage = null;
    target.encourageWebView = null;
  }
}
