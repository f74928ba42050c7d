/*
 * Shows the user agreement in a WebView, with a top bar whose left button closes the screen.
 * initView enables JavaScript and script-opened windows, shows a progress dialog, loads
 * BaseUrl.HOST plus "client/protocol.html", and closes the dialog when onPageFinished reports that
 * the page has loaded.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.widget.TopBar;

public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.topBar_user_agreement) TopBar topBarAgreement;
    @BindView(R.id.webView_user_agreement) WebView myWebView;
    private WebSettings webSettings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initView() {
        topBarAgreement.setTitle("用户协议");
        topBarAgreement.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBarAgreement.setRightTextGone();
        webSettings = myWebView.getSettings();
        // 把H5设计成支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 允许js弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        showProgressDialog("");
        LogUtils.i("协议地址："+ BaseUrl.HOST + "client/protocol.html");
        myWebView.loadUrl(BaseUrl.HOST + "client/protocol.html");
        // With a WebViewClient set, links tapped in the agreement load inside this WebView instead
        // of being handed to an outside browser.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This is the only place the progress dialog opened above is closed, so it stays
                // up until a page load reports that it has finished.
                closeProgressDialog();
            }
        });

    }
}
