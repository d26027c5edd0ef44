/*
 * Connects ZhifuActivity to its layout by looking up each required view under the given root,
 * storing it in the activity's fields, and sending clicks from nine views to the activity's single
 * onclick method. Each clickable view is also kept in a private field here, so that unbind can
 * later detach its listener. The constructor must run after the activity's content view is set,
 * since any required view it cannot find makes the ButterKnife lookup throw. unbind undoes both
 * steps and may run only once per binding.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class ZhifuActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null to mark this binding as used up.
   */
  private ZhifuActivity target;

  /**
   * Views kept only so unbind can remove their click listeners; several of them, such as the cash,
   * scan, body, hang-order and amount views, have no matching field on the activity.
   */
  private View titleReturnBtnView;

  private View chuzhikaLayoutView;

  private View hunheLayoutView;

  private View jifenBtnView;

  private View xianjinLayoutView;

  private View saomaLayoutView;

  private View bodyLayoutView;

  private View guadanLayoutView;

  private View jineBtnView;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * activity window.
   */
  public ZhifuActivity_ViewBinding(ZhifuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below reads it when a click arrives.
   */
  public ZhifuActivity_ViewBinding(final ZhifuActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The description string names both the field and the method, so a missing view fails with a
    // message that points at both uses.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // castView checks the view's class and throws if the layout gives this id a view that is not a
    // Button.
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    titleReturnBtnView = view;
    // ButterKnife's debouncing listener ignores taps that come in quick succession, so one tap on
    // a payment option calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.jineTxt = Utils.findRequiredViewAsType(source, R.id.zhifu_jine_txt, "field 'jineTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhifu_chuzhika_layout, "field 'chuzhikaBtn' and method 'onclick'");
    target.chuzhikaBtn = Utils.castView(view, R.id.zhifu_chuzhika_layout, "field 'chuzhikaBtn'", RelativeLayout.class);
    chuzhikaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Found without a cast because the field is declared as a plain View.
    target.chuzhikaLine = Utils.findRequiredView(source, R.id.zhifu_chuzhika_line, "field 'chuzhikaLine'");
    view = Utils.findRequiredView(source, R.id.zhifu_hunhe_layout, "field 'hunheBtn' and method 'onclick'");
    target.hunheBtn = Utils.castView(view, R.id.zhifu_hunhe_layout, "field 'hunheBtn'", RelativeLayout.class);
    hunheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.hunheLine = Utils.findRequiredView(source, R.id.zhifu_hunhe_line, "field 'hunheLine'");
    target.zhifuMsg = Utils.findRequiredViewAsType(source, R.id.zhifu_msg, "field 'zhifuMsg'", TextView.class);
    target.guandanLayout = Utils.findRequiredViewAsType(source, R.id.zhifu_guadan_layout_all, "field 'guandanLayout'", LinearLayout.class);
    target.jiantou = Utils.findRequiredViewAsType(source, R.id.zhifu_chuzhika_jiantou, "field 'jiantou'", ImageView.class);
    target.czkMsg = Utils.findRequiredViewAsType(source, R.id.zhifu_chuzhika_msg, "field 'czkMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhifu_jifen_btn, "field 'zhifuJifenBtn' and method 'onclick'");
    target.zhifuJifenBtn = Utils.castView(view, R.id.zhifu_jifen_btn, "field 'zhifuJifenBtn'", LinearLayout.class);
    jifenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Bound for its click only: no activity field receives this view, so the private field is its
    // sole reference here.
    view = Utils.findRequiredView(source, R.id.zhifu_xianjin_layout, "method 'onclick'");
    xianjinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_saoma_layout, "method 'onclick'");
    saomaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Even the body layout sends its clicks to onclick, so onclick has to tell its callers apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.body_layout, "method 'onclick'");
    bodyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_guadan_layout, "method 'onclick'");
    guadanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_jine_btn, "method 'onclick'");
    jineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhifuActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.jineTxt = null;
    target.chuzhikaBtn = null;
    target.chuzhikaLine = null;
    target.hunheBtn = null;
    target.hunheLine = null;
    target.zhifuMsg = null;
    target.guandanLayout = null;
    target.jiantou = null;
    target.czkMsg = null;
    target.zhifuJifenBtn = null;

    // The listener is removed before the reference is dropped; otherwise the view would keep the
    // listener, and through it the activity.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    chuzhikaLayoutView.setOnClickListener(null);
    chuzhikaLayoutView = null;
    hunheLayoutView.setOnClickListener(null);
    hunheLayoutView = null;
    jifenBtnView.setOnClickListener(null);
    jifenBtnView = null;
    xianjinLayoutView.setOnClickListener(null);
    xianjinLayoutView = null;
    saomaLayoutView.setOnClickListener(null);
    saomaLayoutView = null;
    bodyLayoutView.setOnClickListener(null);
    bodyLayoutView = null;
    guadanLayoutView.setOnClickListener(null);
    guadanLayoutView = null;
    jineBtnView.setOnClickListener(null);
    jineBtnView = null;
  }
}
