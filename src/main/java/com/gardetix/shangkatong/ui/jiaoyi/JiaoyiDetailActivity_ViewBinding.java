/*
 * Connects a JiaoyiDetailActivity to its layout. The constructor looks up every required view
 * under a root view and stores each one in a field of the activity. It also gives six of those
 * views a debounced click listener that forwards to the activity's single onclick method. It keeps
 * its own references to those six views so that unbind can detach their listeners and then clear
 * both the activity's fields and its own. Binding and unbinding happen once per instance, and a
 * second unbind throws.
 */
package com.gardetix.shangkatong.ui.jiaoyi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class JiaoyiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect that the bindings were
   * already cleared.
   */
  private JiaoyiDetailActivity target;

  /**
   * Held only so unbind can remove the listeners. The activity's typed fields for these views are
   * nulled separately.
   */
  private View returnBtnView;
  private View menuBtnView;
  private View menuLayoutView;
  private View tuikuanBtnView;
  private View chexiaoBtnView;
  private View printBtnView;

  /**
   * Uses the window's decor view as the root, so it only finds the views once the activity's
   * content view has been set.
   */
  public JiaoyiDetailActivity_ViewBinding(JiaoyiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws as soon as a required id is missing or has the wrong type. A layout that
   * lacks any of these ids fails here, not later when a field is used.
   */
  public JiaoyiDetailActivity_ViewBinding(final JiaoyiDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // A view that is both stored in a field and clicked is fetched once as a plain View. It is
    // cast for the field and also kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    // The debouncing listener drops a click that comes too soon after the previous one. This keeps
    // quick double taps from calling onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onclick, so the activity tells the sources apart by the
        // id of the view passed in.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_menu_btn, "field 'menuBtn' and method 'onclick'");
    target.menuBtn = Utils.castView(view, R.id.title_menu_btn, "field 'menuBtn'", ImageButton.class);
    menuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.jiaoyi_detail_body_layout, "field 'contentLayout'", LinearLayout.class);
    target.huiyuan = Utils.findRequiredViewAsType(source, R.id.jiaoyi_huiyuan_layout, "field 'huiyuan'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.jiaoyi_user_name, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.jiaoyi_user_code, "field 'code'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.jiaoyi_user_type, "field 'type'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.jiaoyi_user_phone, "field 'phone'", TextView.class);
    target.sanke = Utils.findRequiredViewAsType(source, R.id.jiaoyi_sanke_txt, "field 'sanke'", TextView.class);
    target.xiaofei = Utils.findRequiredViewAsType(source, R.id.jiaoyi_xiaofei_txt, "field 'xiaofei'", TextView.class);
    target.yingshou = Utils.findRequiredViewAsType(source, R.id.jiaoyi_yingshou_txt, "field 'yingshou'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.jiaoyi_yingshou_time, "field 'time'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.jiaoyi_yingshou_type, "field 'payType'", TextView.class);
    target.youhuiLayout = Utils.findRequiredViewAsType(source, R.id.jiaoyi_detail_youhui_layout, "field 'youhuiLayout'", LinearLayout.class);
    target.youhuiHuodongLayout = Utils.findRequiredViewAsType(source, R.id.jiaoyi_detail_youhui_huodong_layout, "field 'youhuiHuodongLayout'", LinearLayout.class);
    target.youhuiHuodongTxt = Utils.findRequiredViewAsType(source, R.id.jiaoyi_detail_youhui_huodong_txt, "field 'youhuiHuodongTxt'", TextView.class);
    // The three separator lines are bound as plain View because they need no type-specific calls.
    target.youhuiHuodongLine = Utils.findRequiredView(source, R.id.jiaoyi_detail_youhui_huodong_line, "field 'youhuiHuodongLine'");
    target.youhuiQuanLayout = Utils.findRequiredViewAsType(source, R.id.jiaoyi_detail_youhui_quan_layout, "field 'youhuiQuanLayout'", LinearLayout.class);
    target.youhuiQuanTxt = Utils.findRequiredViewAsType(source, R.id.jiaoyi_detail_youhui_quan_txt, "field 'youhuiQuanTxt'", TextView.class);
    target.youhuiQuanLine = Utils.findRequiredView(source, R.id.jiaoyi_detail_youhui_quan_line, "field 'youhuiQuanLine'");
    target.youhuiJifenLayout = Utils.findRequiredViewAsType(source, R.id.jiaoyi_detail_youhui_jifen_layout, "field 'youhuiJifenLayout'", LinearLayout.class);
    target.youhuiJifenTxt = Utils.findRequiredViewAsType(source, R.id.jiaoyi_detail_youhui_jifen_txt, "field 'youhuiJifenTxt'", TextView.class);
    target.youhuiJifenLine = Utils.findRequiredView(source, R.id.jiaoyi_detail_youhui_jifen_line, "field 'youhuiJifenLine'");
    target.beizhuLayout = Utils.findRequiredViewAsType(source, R.id.jiaoyi_detail_beizhu_layout, "field 'beizhuLayout'", LinearLayout.class);
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.jiaoyi_detail_beizhu_txt, "field 'beizhu'", TextView.class);
    target.xiaofeiLayout = Utils.findRequiredViewAsType(source, R.id.jiaoyi_detail_xiaofei_layout, "field 'xiaofeiLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.jiaoyi_detail_title, "field 'title'", TextView.class);
    target.xiaofeiItems = Utils.findRequiredViewAsType(source, R.id.jiaoyi_detail_xiaofei_items_layout, "field 'xiaofeiItems'", LinearLayout.class);
    // The menu container is clickable in its own right, so taps on it reach onclick just like taps
    // on the menu entries bound below.
    view = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout' and method 'onclick'");
    target.menuLayout = Utils.castView(view, R.id.menu_layout, "field 'menuLayout'", RelativeLayout.class);
    menuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tuikuan_layout, "field 'tuikuanBtn' and method 'onclick'");
    target.tuikuanBtn = Utils.castView(view, R.id.menu_tuikuan_layout, "field 'tuikuanBtn'", RelativeLayout.class);
    tuikuanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Only text is shown here, so no listener is attached and nothing for it needs to be released
    // in unbind.
    target.tuikuanMsg = Utils.findRequiredViewAsType(source, R.id.menu_tuikuan_msg, "field 'tuikuanMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_chexiao_layout, "field 'chexiaoBtn' and method 'onclick'");
    target.chexiaoBtn = Utils.castView(view, R.id.menu_chexiao_layout, "field 'chexiaoBtn'", RelativeLayout.class);
    chexiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_print_layout, "field 'printBtn' and method 'onclick'");
    target.printBtn = Utils.castView(view, R.id.menu_print_layout, "field 'printBtn'", RelativeLayout.class);
    printBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is read first so the field can be nulled right away while the fields of the
    // same activity are still being cleared.
    JiaoyiDetailActivity target = this.target;
    // Calling unbind a second time fails fast instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field the constructor assigned stops the activity from holding views after
    // unbind. Any use of these fields afterwards will see null.
    target.titleTxt = null;
    target.returnBtn = null;
    target.menuBtn = null;
    target.contentLayout = null;
    target.huiyuan = null;
    target.name = null;
    target.code = null;
    target.type = null;
    target.phone = null;
    target.sanke = null;
    target.xiaofei = null;
    target.yingshou = null;
    target.time = null;
    target.payType = null;
    target.youhuiLayout = null;
    target.youhuiHuodongLayout = null;
    target.youhuiHuodongTxt = null;
    target.youhuiHuodongLine = null;
    target.youhuiQuanLayout = null;
    target.youhuiQuanTxt = null;
    target.youhuiQuanLine = null;
    target.youhuiJifenLayout = null;
    target.youhuiJifenTxt = null;
    target.youhuiJifenLine = null;
    target.beizhuLayout = null;
    target.beizhu = null;
    target.xiaofeiLayout = null;
    target.title = null;
    target.xiaofeiItems = null;
    target.menuLayout = null;
    target.tuikuanBtn = null;
    target.tuikuanMsg = null;
    target.chexiaoBtn = null;
    target.printBtn = null;

    // These references cannot be null here, because the constructor assigns all six or throws.
    // Removing each listener first means a late click cannot reach the released activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    menuBtnView.setOnClickListener(null);
    menuBtnView = null;
    menuLayoutView.setOnClickListener(null);
    menuLayoutView = null;
    tuikuanBtnView.setOnClickListener(null);
    tuikuanBtnView = null;
    chexiaoBtnView.setOnClickListener(null);
    chexiaoBtnView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
  }
}
