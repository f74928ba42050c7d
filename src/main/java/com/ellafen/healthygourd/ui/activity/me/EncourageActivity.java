/*
 * Shows a rating page in a WebView under a top bar whose left button closes the screen, and the
 * back key steps back through the page history before leaving.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.widget.TopBar;

public class EncourageActivity extends BaseActivity {
    @BindView(R.id.encourage_topBar)
    TopBar topBarEncourage;
    @BindView(R.id.encourage_webView)
    WebView encourageWebView;

    private WebSettings webSettings;

    @Override
    public void initView() {
        topBarEncourage.setTitle("打分鼓励");
        topBarEncourage.setRightTextGone();
        topBarEncourage.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        webSettings = encourageWebView.getSettings();
        // JavaScript is enabled and allowed to open windows on its own, so the page's scripts can
        // run and open windows.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Loads a fixed address written in the code, with no parameters added.
        encourageWebView.loadUrl("https://www.baidu.com/");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, the back key goes back one page and the event is
        // consumed; only on the first page does it fall through to the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && encourageWebView.canGoBack()) {
            encourageWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_install_encourage;
    }
}
