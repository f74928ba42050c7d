/*
 * Shows a web page with a title, both taken from the launching intent's extras "title" and "Url".
 * initView reads the extras and falls back to a default title when none is given. It loads the
 * page only when the address has an http or https scheme and shows a progress dialog, which the
 * WebViewClient closes when a page finishes or a request errors. The back key steps back through
 * the WebView history before closing the screen, and onDestroy releases the WebView.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.widget.TopBar;

public class NewsDetailWebActivity extends BaseActivity {
    private String Url;
    @BindView(R.id.NewsDetail_topBar)
    TopBar topBar;
    @BindView(R.id.NewsDetail_webView)
    WebView myWebview;
    @BindView(R.id.NewsDetail_ig)
    ImageView newsDetailIg;

    private String title;
    @Override
    public void initView() {
        try {
            // getExtras returns null when the intent carries no extras; the resulting exception is
            // caught and both values fall back to empty.
            title = getIntent().getExtras().getString("title");
            Url = getIntent().getExtras().getString("Url");
        }catch (Exception e){
            LogUtils.e(e.toString());
            title ="";
            Url ="";
        }

        // A missing or empty title falls back to the default header text.
        if(TextUtils.isEmpty(title)) title = "详情";

        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setTitle(title);
        topBar.setRightTextGone();
        // Any other scheme, or none, skips the load, so the page stays blank and no dialog is
        // shown.
        if( !TextUtils.isEmpty(Url) && isWebUrl(Url)) {
            LogUtils.i("详情的加载地址 == " + Url);
            myWebview.loadUrl(Url);
            showProgressDialog("");
        }
        myWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = myWebview.getSettings();

        // A wide viewport with overview mode lays the page out at its declared viewport width,
        // then zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);//关键点
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(true);
        // Mixed content mode exists only from API 21; compatibility mode lets a secure page load
        // some insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Cached resources are used even when expired, and the network is used only when nothing
        // is cached, so a changed page can still show its older copy.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置缓存模式
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);// 解决图片不显示
        myWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            // This overload reports errors for any resource of the page, so one failing image or
            // script also closes the dialog.
            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request, WebResourceError error) {
                // 处理请求错误的情况
                super.onReceivedError(view, request, error);
                closeProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                closeProgressDialog();
            }
        });
    }

    /**
     * getScheme returns null for text without a scheme, and equalsIgnoreCase(null) is false, so
     * such text is rejected; "HTTPS" is accepted because the comparison ignores case.
     */
    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newdetail_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myWebview.destroy();
        myWebview = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; only when there is no earlier page does the
        // default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebview.canGoBack()) {
            myWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
