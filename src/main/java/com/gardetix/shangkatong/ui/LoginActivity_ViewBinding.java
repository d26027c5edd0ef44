/*
 * Connects LoginActivity to its layout: the constructor finds each required view by id in source,
 * stores it in the activity's fields, and wires the eight clickable ones to LoginActivity.onclick
 * through DebouncingOnClickListener. The one-argument constructor uses the window's decor view as
 * source, so the content view must already be set. unbind undoes all of this in one pass, clearing
 * the activity's fields and detaching each listener, and it may run only once.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are kept here, apart from the activity fields, so unbind can detach their
   * listeners; the zhuce and commit buttons are held only here because the activity has no field
   * for them.
   */
  private View zhanghaoClearView;
  private View caozuoyuanClearView;
  private View mimaClearView;
  private View wangjimimaBtnView;
  private View yudaowentiBtnView;
  private View caozuoyuanTabbarView;
  private View zhuceBtnView;
  private View commitBtnView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has another type, and the description
    // string names the field in that error.
    target.zhanghaoEdit = Utils.findRequiredViewAsType(source, R.id.login_zhanghao_edit, "field 'zhanghaoEdit'", EditText.class);
    // Lookup and cast are split so that the same view can be stored in the field and also given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.login_zhanghao_edit_clear, "field 'zhanghaoClear' and method 'onclick'");
    target.zhanghaoClear = Utils.castView(view, R.id.login_zhanghao_edit_clear, "field 'zhanghaoClear'", RelativeLayout.class);
    zhanghaoClearView = view;
    // Each listener passes the clicked view to onclick, which switches on its id; the debouncing
    // ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.caozuoyuanEdit = Utils.findRequiredViewAsType(source, R.id.login_caozuoyuan_edit, "field 'caozuoyuanEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_caozuoyuan_edit_clear, "field 'caozuoyuanClear' and method 'onclick'");
    target.caozuoyuanClear = Utils.castView(view, R.id.login_caozuoyuan_edit_clear, "field 'caozuoyuanClear'", RelativeLayout.class);
    caozuoyuanClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mimaEdit = Utils.findRequiredViewAsType(source, R.id.login_mima_edit, "field 'mimaEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_mima_edit_clear, "field 'mimaClear' and method 'onclick'");
    target.mimaClear = Utils.castView(view, R.id.login_mima_edit_clear, "field 'mimaClear'", RelativeLayout.class);
    mimaClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wangjimima_btn, "field 'wangjimimaBtn' and method 'onclick'");
    target.wangjimimaBtn = Utils.castView(view, R.id.login_wangjimima_btn, "field 'wangjimimaBtn'", TextView.class);
    wangjimimaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_yudaowenti_btn, "field 'yudaowentiBtn' and method 'onclick'");
    target.yudaowentiBtn = Utils.castView(view, R.id.login_yudaowenti_btn, "field 'yudaowentiBtn'", TextView.class);
    yudaowentiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_caozuoyuan_tabbar, "field 'caozuoyuanTabbar' and method 'onclick'");
    target.caozuoyuanTabbar = Utils.castView(view, R.id.login_caozuoyuan_tabbar, "field 'caozuoyuanTabbar'", ImageButton.class);
    caozuoyuanTabbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // caozuoyuanLine is typed as a plain View, so no cast is needed.
    target.caozuoyuanLine = Utils.findRequiredView(source, R.id.login_caozuoyuan_line, "field 'caozuoyuanLine'");
    target.caozuoyuanLayout = Utils.findRequiredViewAsType(source, R.id.login_caozuoyuan_layout, "field 'caozuoyuanLayout'", LinearLayout.class);
    // Bound only for its click, since LoginActivity has no field for this button.
    view = Utils.findRequiredView(source, R.id.login_zhuce_btn, "method 'onclick'");
    zhuceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_commit_btn, "method 'onclick'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind call throws IllegalStateException instead of
    // clearing the fields again.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhanghaoEdit = null;
    target.zhanghaoClear = null;
    target.caozuoyuanEdit = null;
    target.caozuoyuanClear = null;
    target.mimaEdit = null;
    target.mimaClear = null;
    target.wangjimimaBtn = null;
    target.yudaowentiBtn = null;
    target.caozuoyuanTabbar = null;
    target.caozuoyuanLine = null;
    target.caozuoyuanLayout = null;

    // Each listener is removed before its view is dropped, so the views no longer call back into
    // the activity.
    zhanghaoClearView.setOnClickListener(null);
    zhanghaoClearView = null;
    caozuoyuanClearView.setOnClickListener(null);
    caozuoyuanClearView = null;
    mimaClearView.setOnClickListener(null);
    mimaClearView = null;
    wangjimimaBtnView.setOnClickListener(null);
    wangjimimaBtnView = null;
    yudaowentiBtnView.setOnClickListener(null);
    yudaowentiBtnView = null;
    caozuoyuanTabbarView.setOnClickListener(null);
    caozuoyuanTabbarView = null;
    zhuceBtnView.setOnClickListener(null);
    zhuceBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
