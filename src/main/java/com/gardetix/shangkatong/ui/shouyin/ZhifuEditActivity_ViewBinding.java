/*
 * Connects ZhifuEditActivity to its layout: it finds the title, amount, points and discount views
 * under the given root, stores them in the activity's fields, and sends clicks from five buttons
 * to the activity's onclick. The clickable views are also kept here so unbind can detach their
 * listeners and clear the activity's fields once, with a second call throwing.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class ZhifuEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is caught.
   */
  private ZhifuEditActivity target;

  private View titleReturnBtnView;

  private View titleCommitBtnView;

  private View resetBtnView;

  private View noDiscountBtnView;

  private View noLingBtnView;

  public ZhifuEditActivity_ViewBinding(ZhifuEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws if its id is missing or has the wrong class, so the layout has to contain
   * all of these views.
   */
  public ZhifuEditActivity_ViewBinding(final ZhifuEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The commit button is both a field, which initData shows and relabels, and a click source
    // that returns the edited amount.
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    titleCommitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The edit field and its clear button are fields only; the activity attaches its own text
    // watchers to them.
    target.xiaofeiJineTxt = Utils.findRequiredViewAsType(source, R.id.zhifu_edit_xiaofeijine_txt, "field 'xiaofeiJineTxt'", TextView.class);
    target.jifenTxt = Utils.findRequiredViewAsType(source, R.id.zhifu_edit_jifen_txt, "field 'jifenTxt'", TextView.class);
    target.yingshouEdit = Utils.findRequiredViewAsType(source, R.id.zhifu_edit_yingshou_edit, "field 'yingshouEdit'", EditText.class);
    target.yingshouClear = Utils.findRequiredViewAsType(source, R.id.zhifu_edit_yingshou_edit_clear, "field 'yingshouClear'", RelativeLayout.class);
    target.zhekouTxt = Utils.findRequiredViewAsType(source, R.id.zhifu_edit_discount_txt, "field 'zhekouTxt'", TextView.class);
    // The reset, no-discount and drop-fraction buttons get no activity field, so these private
    // references are the only ones that let unbind reach them.
    view = Utils.findRequiredView(source, R.id.zhifu_edit_reset_btn, "method 'onclick'");
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_edit_no_discount_btn, "method 'onclick'");
    noDiscountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_edit_no_ling_btn, "method 'onclick'");
    noLingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhifuEditActivity target = this.target;
    // Throws on a second call rather than calling methods on listener fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.xiaofeiJineTxt = null;
    target.jifenTxt = null;
    target.yingshouEdit = null;
    target.yingshouClear = null;
    target.zhekouTxt = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds on to
    // the activity.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    titleCommitBtnView.setOnClickListener(null);
    titleCommitBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    noDiscountBtnView.setOnClickListener(null);
    noDiscountBtnView = null;
    noLingBtnView.setOnClickListener(null);
    noLingBtnView = null;
  }
}
