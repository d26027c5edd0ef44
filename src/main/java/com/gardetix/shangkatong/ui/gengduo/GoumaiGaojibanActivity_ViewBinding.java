/*
 * Connects the purchase activity to its layout: the constructor looks up each view by id under a
 * root view, stores it in the matching activity field, and attaches a DebouncingOnClickListener
 * forwarding to onclick on five of them. The clicked views are also kept here so unbind can detach
 * their listeners after nulling every activity field and the target. The constructor has to run
 * after the layout is set, and unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class GoumaiGaojibanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private GoumaiGaojibanActivity target;

  /**
   * The five views that got click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131297258;
  private View view2131297251;
  private View view2131296516;
  private View view2131297387;
  private View view2131297384;

  public GoumaiGaojibanActivity_ViewBinding(GoumaiGaojibanActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GoumaiGaojibanActivity_ViewBinding(final GoumaiGaojibanActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // findRequiredView throws when the id is not found; the string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view2131297258 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.goumaigaojiban_body_layout, "field 'bodyLayout'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.taocanxuanzeTxt = Utils.findRequiredViewAsType(source, R.id.goumaigaojiban_taocanxuanze_btn_txt, "field 'taocanxuanzeTxt'", TextView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.goumaigaojiban_jiage_txt, "field 'jiageTxt'", TextView.class);
    target.duanxinTxt = Utils.findRequiredViewAsType(source, R.id.goumaigaojiban_duanxin_txt, "field 'duanxinTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.goumaigaojiban_youxiaoqi_txt, "field 'timeTxt'", TextView.class);
    target.jiageDescTxt = Utils.findRequiredViewAsType(source, R.id.goumaigaojiban_jiage_desc_txt, "field 'jiageDescTxt'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.goumaigaojiban_content_layout, "field 'contentLayout'", LinearLayout.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.goumaigaojiban_content_txt, "field 'contentTxt'", TextView.class);
    target.zhifubaoCheck = Utils.findRequiredViewAsType(source, R.id.zhifu_zhifubao_checkbox, "field 'zhifubaoCheck'", ImageView.class);
    target.weixinCheck = Utils.findRequiredViewAsType(source, R.id.zhifu_weixin_checkbox, "field 'weixinCheck'", ImageView.class);
    // These three views have no activity field; only the listener and the stored reference here
    // exist.
    view = Utils.findRequiredView(source, R.id.goumaigaojiban_taocanxuanze_btn, "method 'onclick'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_zhifubao_layout, "method 'onclick'");
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_weixin_layout, "method 'onclick'");
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoumaiGaojibanActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.bodyLayout = null;
    target.progress = null;
    target.taocanxuanzeTxt = null;
    target.jiageTxt = null;
    target.duanxinTxt = null;
    target.timeTxt = null;
    target.jiageDescTxt = null;
    target.contentLayout = null;
    target.contentTxt = null;
    target.zhifubaoCheck = null;
    target.weixinCheck = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the activity through target.
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
  }
}
