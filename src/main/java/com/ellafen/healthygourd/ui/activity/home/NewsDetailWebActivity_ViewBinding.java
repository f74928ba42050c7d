/*
 * Binds the news detail screen's top bar, WebView and image view from the layout into the
 * activity's fields by id, throwing at construction if an id is missing or its view has another
 * type. The one-argument form searches from the window's decor view, so the content view must
 * already be set. unbind nulls the three fields and throws if it is called a second time.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class NewsDetailWebActivity_ViewBinding implements Unbinder {
  private NewsDetailWebActivity target;

  @UiThread
  public NewsDetailWebActivity_ViewBinding(NewsDetailWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailWebActivity_ViewBinding(NewsDetailWebActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.NewsDetail_topBar, "field 'topBar'", TopBar.class);
    target.myWebview = Utils.findRequiredViewAsType(source, R.id.NewsDetail_webView, "field 'myWebview'", WebView.class);
    target.newsDetailIg = Utils.findRequiredViewAsType(source, R.id.NewsDetail_ig, "field 'newsDetailIg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailWebActivity target = this.target;
    // A null target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.myWebview = null;
    target.newsDetailIg = null;
  }
}
