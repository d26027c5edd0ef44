/*
 * Shows one web page whose url and title arrive as Intent extras. onCreate binds the views and
 * closes the screen with a toast if the url is empty; otherwise initUi configures the WebView and
 * starts loading. The nested WebViewClient trims drawing state after each page finishes and
 * cancels loads that hit an SSL error, while the WebChromeClient mirrors load progress on the bar.
 * The Back key and the title back button both finish the activity, and onDestroy detaches and
 * destroys the WebView before the activity is torn down.
 */
package com.gardetix.shangkatong.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.UIHelper;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView mWeb;
    @BindView(R.id.progressBar)
    ProgressBar bar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    /**
     * Filled from the Intent in onCreate; either value is null there when its extra is absent.
     */
    private String title = "", url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Binding must come before the url check, because onDestroy uses mWeb even when the
        // activity finishes right away.
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // TextUtils.isEmpty treats both null and "" as empty, so a missing extra ends the activity
        // without loading anything.
        if (TextUtils.isEmpty(url)) {
            UIHelper.showToast(this, "加载内容失败");
            finish();
            return;
        }
        initUi();//初始化UI
    }

    /** 界面关闭前销毁webView流程 */
    @Override
    protected void onDestroy() {
        ((ViewGroup) mWeb.getParent()).removeView(mWeb);
        // Runs after the WebView has been removed from its parent, so destroy acts on a detached
        // view.
        destroyWebView();
        // Nulling the field lets onPageFinished see that the activity is gone and skip cleanup if
        // a late callback arrives.
        mWeb = null;
        super.onDestroy();
        System.gc();
    }

    /** 销毁webView */
    private void destroyWebView() {
        mWeb.stopLoading();
        mWeb.clearFormData();
        mWeb.clearAnimation();
        mWeb.clearDisappearingChildren();
        mWeb.clearHistory();
        mWeb.destroyDrawingCache();
        mWeb.destroy();
    }

    /** webView页面结束加载的事件 */
    private void webViewLoadComplete() {
        mWeb.clearAnimation();
        mWeb.clearDisappearingChildren();
        mWeb.clearHistory();
        mWeb.destroyDrawingCache();
    }

    private void initUi() {
        titleTxt.setText(title);
        returnBtn.setVisibility(View.VISIBLE);
        XZWebViewClient xzWebViewClient = new XZWebViewClient();
        mWeb.setWebViewClient(xzWebViewClient);
        mWeb.setWebChromeClient(new XZWebChromeClient(bar));
        WebSettings setting = mWeb.getSettings();
        // Wide viewport plus overview mode lays pages out at their own width and then scales them
        // down to fit the screen.
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        setting.setAllowFileAccess(true);
        // Every load goes to the network instead of the HTTP cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setJavaScriptEnabled(true);// 打开JS，很多js效果打开后才能显示出来
        setting.setSupportZoom(false);// 不支持缩放
        setting.setBuiltInZoomControls(false);// 不显示内置的缩放控件
        setting.setJavaScriptCanOpenWindowsAutomatically(true);// 让js可以自动打开windows窗口
        setting.setDomStorageEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        mWeb.loadUrl(url);

    }


    @OnClick(R.id.title_return_btn)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn://返回
                finish();
                break;
        }
    }

    class XZWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // mWeb is null once onDestroy has run, so this check keeps a late finish callback from
            // touching a released view.
            if (mWeb != null) {
                webViewLoadComplete();
                System.gc();
            }
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // 证书校验失败时不继续加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel stops the load, so a page with a certificate problem shows nothing instead of
            // loading.
            handler.cancel();
        }
    }

    class XZWebChromeClient extends WebChromeClient {
        private ProgressBar progressBar;

        XZWebChromeClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            updateProgress(newProgress);
        }

        /**
         * Hides the bar at 0 and at its maximum and shows it only while loading is in progress.
         * For example, with a max of 100, progress 45 shows the bar and progress 100 hides it.
         */
        public void updateProgress(int newProgress) {
            progressBar.setProgress(newProgress);
            if (newProgress == progressBar.getMax() || newProgress == 0) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routes Back through the title button so both paths end in onclick and finish.
            // Returning true keeps the default back handling from also running.
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // Focus and camera keys are consumed and do nothing.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
