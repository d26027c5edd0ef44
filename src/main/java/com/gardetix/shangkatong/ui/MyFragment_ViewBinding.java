/*
 * Connects MyFragment's annotated fields and click handler to the inflated layout. The constructor
 * finds each view by id, stores the text views in the fragment's fields, and gives each of the ten
 * clickable views a listener that forwards to MyFragment.onclick. It also keeps those ten views so
 * that unbind can detach their listeners. unbind clears the fragment's fields and the listeners,
 * and it may be called only once.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MyFragment target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View gaojiBtnView;
  private View xitongshezhiBtnView;
  private View caigouzhongxinBtnView;
  private View guanyuwomenBtnView;
  private View fenxiangBtnView;
  private View merchantLayoutView;
  private View huiyuanzhushouBtnView;
  private View openBtnView;
  private View huiyuanzhushouhoutaiBtnView;
  private View yijianfankuiBtnView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not a
    // TextView, and the quoted text names the field in that message.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.gengduo_merchant_name, "field 'nameTxt'", TextView.class);
    target.userTxt = Utils.findRequiredViewAsType(source, R.id.gengduo_merchant_user, "field 'userTxt'", TextView.class);
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.gengduo_merchant_code, "field 'codeTxt'", TextView.class);
    // gaojiBtn is both a field and a click target, so its view is looked up once, then cast for
    // the field and wired to onclick.
    view = Utils.findRequiredView(source, R.id.gengduo_merchant_gaoji, "field 'gaojiBtn' and method 'onclick'");
    target.gaojiBtn = Utils.castView(view, R.id.gengduo_merchant_gaoji, "field 'gaojiBtn'", TextView.class);
    gaojiBtnView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable is posted on the main
    // thread, so a quick double tap does not start two screens. Each listener passes the clicked
    // view on, so onclick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo_xitongshezhi_btn, "method 'onclick'");
    xitongshezhiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo_caigouzhongxin_btn, "method 'onclick'");
    caigouzhongxinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo_guanyuwomen_btn, "method 'onclick'");
    guanyuwomenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo_fenxiang_btn, "method 'onclick'");
    fenxiangBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo_merchant_layout, "method 'onclick'");
    merchantLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo_huiyuanzhushou_btn, "method 'onclick'");
    huiyuanzhushouBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo_open_btn, "method 'onclick'");
    openBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo_huiyuanzhushouhoutai_btn, "method 'onclick'");
    huiyuanzhushouhoutaiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo_yijianfankui_btn, "method 'onclick'");
    yijianfankuiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call fails here instead of touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // MyFragment.initData checks for these nulls when a reply arrives after unbinding.
    target.titleTxt = null;
    target.nameTxt = null;
    target.userTxt = null;
    target.codeTxt = null;
    target.gaojiBtn = null;

    // Removing the listeners drops their references to the fragment.
    gaojiBtnView.setOnClickListener(null);
    gaojiBtnView = null;
    xitongshezhiBtnView.setOnClickListener(null);
    xitongshezhiBtnView = null;
    caigouzhongxinBtnView.setOnClickListener(null);
    caigouzhongxinBtnView = null;
    guanyuwomenBtnView.setOnClickListener(null);
    guanyuwomenBtnView = null;
    fenxiangBtnView.setOnClickListener(null);
    fenxiangBtnView = null;
    merchantLayoutView.setOnClickListener(null);
    merchantLayoutView = null;
    huiyuanzhushouBtnView.setOnClickListener(null);
    huiyuanzhushouBtnView = null;
    openBtnView.setOnClickListener(null);
    openBtnView = null;
    huiyuanzhushouhoutaiBtnView.setOnClickListener(null);
    huiyuanzhushouhoutaiBtnView = null;
    yijianfankuiBtnView.setOnClickListener(null);
    yijianfankuiBtnView = null;
  }
}
