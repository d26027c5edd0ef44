/*
 * Binds FenxiangActivity's views by id and sends clicks on the return button and the five share
 * buttons to its onclick method. The share buttons are looked up only to attach listeners, so
 * their views are kept here and not on the activity. unbind may run once; it clears the five view
 * fields on the activity and detaches all six listeners.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class FenxiangActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is caught.
   */
  private FenxiangActivity target;

  private View returnBtnView;
  /**
   * These five views have no field on the activity, so these references are the only way unbind
   * can remove their listeners.
   */
  private View weixinView;
  private View pengyouquanView;
  private View qqView;
  private View qzoneView;
  private View weiboView;

  public FenxiangActivity_ViewBinding(FenxiangActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source throws at once with the quoted description, so every id below must
   * exist in the layout, including the share buttons.
   */
  public FenxiangActivity_ViewBinding(final FenxiangActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    // Every listener calls the same onclick, which dispatches on the view id; the debouncing
    // wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.fenxiang_body_layout, "field 'bodyLayout'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.fenxiang_txt, "field 'txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fenxiang_weixin, "method 'onclick'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_pengyouquan, "method 'onclick'");
    pengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_qq, "method 'onclick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_qzone, "method 'onclick'");
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_weibo, "method 'onclick'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FenxiangActivity target = this.target;
    // A second call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.bodyLayout = null;
    target.progress = null;
    target.txt = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    pengyouquanView.setOnClickListener(null);
    pengyouquanView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
  }
}
