/*
 * Binds a WebViewActivity's WebView, progress bar, title text and back button by id, and sends
 * back-button clicks to the activity's onclick through a debounced listener. unbind clears those
 * fields and the listener once, and throws if it is called again.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View returnBtnView;

  /**
   * Uses the window's decor view as the search root. That view contains the layout set by
   * setContentView, so this must run after that call.
   */
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWeb'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'bar'", ProgressBar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    // Kept so that unbind can detach the listener, which holds a reference to the activity.
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind is rejected, since returnBtnView is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
    target.bar = null;
    target.titleTxt = null;
    target.returnBtn = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
