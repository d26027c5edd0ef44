/*
 * Binds the four view fields of the payment web screen and routes clicks on the return button to
 * target.onclick through a debouncing listener, so rapid repeated taps run onclick only once.
 * reset nulls the same four fields, but the click listener stays attached to the button.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FukuanWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FukuanWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361806, "field 'mWeb'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, 2131362180, "field 'bar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, 2131362176, "field 'titleTxt'");
    target.titleText = (TextView) view;
    view = finder.findRequiredView(source, 2131362175, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onclick(v);
        }
      });
  }

  public static void reset(FukuanWebViewActivity target) {
    target.webView = null;
    target.progressBar = null;
    target.titleText = null;
    target.returnBtn = null;
  }
}
