/*
 * Loads a payment page, whose url and title arrive as intent extras, in a WebView and ends the
 * screen with result 2000 for success or 2001 for failure. Every navigation passes through
 * shouldOverrideUrlLoading. Links that start with a fixed prefix end the payment, decided by
 * whether the decoded rest begins with "payok", and all other links load in the same view. Load
 * errors, the close button and a missing url also end the screen. onDestroy detaches the WebView
 * from its parent and then destroys it.
 */
package com.gardetix.shangkatong.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.LogUtil;
import com.gardetix.shangkatong.utils.UIHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class FukuanWebViewActivity extends BaseActivity {

	@InjectView(R.id.web_view)
	WebView webView;
	@InjectView(R.id.pbar)
	ProgressBar progressBar;
	@InjectView(R.id.title_txt)
	TextView titleText;
	@InjectView(R.id.btn_return)
	Button returnBtn;
	private String title = "";
	private String url = "";

	/**
	 * Called from onDestroy after the view has been detached. destroy() comes last because the
	 * WebView cannot be used after it.
	 */
	private void releaseWebView() {
		webView.stopLoading();
		webView.clearFormData();
		webView.clearAnimation();
		webView.clearDisappearingChildren();
		webView.clearHistory();
		webView.destroyDrawingCache();
		webView.destroy();
	}

	/**
	 * Runs after each page finishes, so the WebView keeps no back history between pages.
	 */
	final void clearWebViewCache() {
		webView.clearAnimation();
		webView.clearDisappearingChildren();
		webView.clearHistory();
		webView.destroyDrawingCache();
	}

	// setup WebView
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initWebView() {
		titleText.setText(title);
		returnBtn.setText(getString(R.string.btn_title_guanbi));
		returnBtn.setVisibility(View.VISIBLE);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVerticalFadingEdgeEnabled(true);
		// setLayerType was added in API 11, hence the version check.
		if (Build.VERSION.SDK_INT >= 11) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// The view hidden in onPageStarted is shown again here, so a page appears only
				// once it has fully loaded.
				webView.setVisibility(android.view.View.VISIBLE);
				clearWebViewCache();
				System.gc();
				super.onPageFinished(view, url);

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// 当加载的时候隐藏
				webView.setVisibility(View.GONE);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				LogUtil.log("webview_error_url", failingUrl);
				super.onReceivedError(view, errorCode, description, failingUrl);
				UIHelper.showToast(getApplicationContext(), "请求支付失败,请重试");
				// The error goes through the close button's handler, so it ends with result 2001
				// just like a manual close.
				returnBtn.performClick();
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				// Any certificate error cancels the load instead of going on.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil.log("webview_url", url);
				super.shouldOverrideUrlLoading(view, url);
				// the payment page ends by opening this prefix followed by the result
				if (url.startsWith("http://merchantapp.")) {
					try {
						// substring(19) skips the 19 characters of the prefix checked above. A
						// rest that decodes to text starting with "payok" means success, and
						// anything else, including an empty rest, means failure.
						if (!URLDecoder.decode(url.substring(19), "utf-8").startsWith(
								"payok")) {
							finishPayment(false);
						} else {
							finishPayment(true);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						finishPayment(false);
					}
				} else {
					// Other links load in this same WebView. Returning true below means the system
					// browser never takes a url.
					view.loadUrl(url);
				}
				return true;
			}

		});

		webView.setWebChromeClient(new WebChromeClient() {

			public void updateProgress(int progress) {
				progressBar.setProgress(progress);
				// The bar is hidden at 0 and at max and shown in between; for example, 50 out of
				// 100 is visible.
				if (progress == progressBar.getMax() || progress == 0) {
					progressBar.setVisibility(View.INVISIBLE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				updateProgress(newProgress);
			}
		});

		// 设置加载进来的内容页面自适应手机屏幕
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		Map<String, String> params = new HashMap<String, String>();
		// These headers go only with this first load; later loads in shouldOverrideUrlLoading are
		// made without them.
		params.put("skt-app-id", "YOUR_APP_ID");
		params.put("skt-app-key",
				"YOUR_APP_KEY");

		webView.loadUrl(url, params);
	}

	public void finishPayment(boolean isSucc) {
		if (isSucc) {
			// The caller reads 2000 as success and 2001 as failure or close through
			// onActivityResult.
			setResult(2000);
			UIHelper.showToast(getApplicationContext(), "支付成功");
		} else {
			setResult(2001);
			UIHelper.showToast(getApplicationContext(), "支付失败");
		}
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fukuan_webview);
		ButterKnife.inject(this);

		Intent intent = this.getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		// Without a url the WebView is never set up and the screen closes at once.
		if (url != null && !url.equals("")) {
			initWebView();
		} else {
			UIHelper.showToast(this, "加载内容失败");
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		((ViewGroup) webView.getParent()).removeView(webView);
		releaseWebView();
		webView = null;
		super.onDestroy();
		System.gc();
	}

	@OnClick(R.id.btn_return)
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			// A manual close reports 2001, the same result as a failed payment.
			setResult(2001);
			finish();
			break;

		}
	}

}
