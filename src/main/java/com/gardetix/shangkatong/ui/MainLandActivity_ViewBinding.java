/*
 * Wires MainLandActivity to its layout. The constructor finds each required view under a root view
 * and casts it into the matching activity field. It also gives each clickable view a debouncing
 * listener that calls target.onclick with that view. Views that receive a listener are also kept
 * in this object so unbind can detach them. unbind reverses everything, nulling the activity's
 * view fields and clearing the listeners, and it works only once: a second call throws
 * IllegalStateException. Every listed id must be present when the constructor runs, or the lookup
 * throws.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.view.pageindicator.TabPageIndicator;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

public class MainLandActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MainLandActivity target;

  /**
   * Only views that got a click listener are held here, and only so unbind can remove those
   * listeners; display-only views are not kept.
   */
  private View bottomBtn1View;
  private View bottomBtn2View;
  private View bottomBtn3View;
  /**
   * From titleLandBtnView on, the views have no activity field and are bound for clicks only.
   */
  private View titleLandBtnView;
  private View landBottomBtn4View;
  private View landBottomBtn5View;
  private View landBottomBtn6View;
  private View landBottomBtn7View;
  private View landBottomBtn8View;
  private View shouyinHuiyuanBtnView;
  /**
   * Keypad keys: ten digits, the jia, jian, cheng, chu and dian keys, then clear and submit, all
   * click-only.
   */
  private View landNumber0BtnView;
  private View landNumber1BtnView;
  private View landNumber2BtnView;
  private View landNumber3BtnView;
  private View landNumber4BtnView;
  private View landNumber5BtnView;
  private View landNumber6BtnView;
  private View landNumber7BtnView;
  private View landNumber8BtnView;
  private View landNumber9BtnView;
  private View landNumberJiaBtnView;
  private View landNumberJianBtnView;
  private View landNumberChengBtnView;
  private View landNumberChuBtnView;
  private View landNumberDianBtnView;
  private View landNumberClearBtnView;
  private View landNumberSubmitBtnView;
  private View landXiadanBtnView;
  /**
   * Holds a layout rather than a button, because that layout is itself a click source.
   */
  private View landRightXiaofeiLayoutView;

  /**
   * Convenience form for binding an activity directly; it searches the whole window.
   */
  public MainLandActivity_ViewBinding(MainLandActivity target) {
    // The decor view is the root of every lookup, so the activity's content view must already be
    // set before this runs; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted descriptions are used only in the exception message when an id is missing or its
   * view has an unexpected type.
   */
  public MainLandActivity_ViewBinding(final MainLandActivity target, View source) {
    this.target = target;

    // Holds each clickable view through lookup, field assignment and listener setup.
    View view;
    // land_bottom_btn1 is both a field and a click source: it is found once, cast to LinearLayout
    // for the activity, and the same View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.land_bottom_btn1, "field 'bottomBtn1' and method 'onclick'");
    // castView throws IllegalStateException naming the field if the view is not a LinearLayout,
    // rather than a bare ClassCastException.
    target.bottomBtn1 = Utils.castView(view, R.id.land_bottom_btn1, "field 'bottomBtn1'", LinearLayout.class);
    bottomBtn1View = view;
    // DebouncingOnClickListener uses one flag shared by all such listeners. After a click it
    // ignores every further click until a re-enable posted to the main thread runs, so two quick
    // taps, even on different buttons, reach onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onclick with the tapped view, which is onclick's only clue
        // to which control fired.
        target.onclick(p0);
      }
    });
    // Bottom buttons 2 and 3 repeat that pattern: LinearLayout field, stored View and forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.land_bottom_btn2, "field 'bottomBtn2' and method 'onclick'");
    target.bottomBtn2 = Utils.castView(view, R.id.land_bottom_btn2, "field 'bottomBtn2'", LinearLayout.class);
    bottomBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Same for button 3; its icon and text are separate display fields bound just below.
    view = Utils.findRequiredView(source, R.id.land_bottom_btn3, "field 'bottomBtn3' and method 'onclick'");
    target.bottomBtn3 = Utils.castView(view, R.id.land_bottom_btn3, "field 'bottomBtn3'", LinearLayout.class);
    bottomBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // From here to jifenTxt the views are display-only: each is looked up and cast in one call,
    // with no listener and no copy kept in this object.
    target.bottomIcon1 = Utils.findRequiredViewAsType(source, R.id.land_bottom_icon1, "field 'bottomIcon1'", ImageView.class);
    target.bottomIcon2 = Utils.findRequiredViewAsType(source, R.id.land_bottom_icon2, "field 'bottomIcon2'", ImageView.class);
    target.bottomIcon3 = Utils.findRequiredViewAsType(source, R.id.land_bottom_icon3, "field 'bottomIcon3'", ImageView.class);
    target.bottomTxt1 = Utils.findRequiredViewAsType(source, R.id.land_bottom_txt1, "field 'bottomTxt1'", TextView.class);
    target.bottomTxt2 = Utils.findRequiredViewAsType(source, R.id.land_bottom_txt2, "field 'bottomTxt2'", TextView.class);
    target.bottomTxt3 = Utils.findRequiredViewAsType(source, R.id.land_bottom_txt3, "field 'bottomTxt3'", TextView.class);
    // These are direct assignments into the activity, so its bound fields must be reachable from
    // this package and cannot be private.
    target.numTxt = Utils.findRequiredViewAsType(source, R.id.land_num_txt, "field 'numTxt'", TextView.class);
    target.bottomIcon5 = Utils.findRequiredViewAsType(source, R.id.land_bottom_icon5, "field 'bottomIcon5'", ImageView.class);
    target.bottomTxt5 = Utils.findRequiredViewAsType(source, R.id.land_bottom_txt5, "field 'bottomTxt5'", TextView.class);
    target.beizhuLayout = Utils.findRequiredViewAsType(source, R.id.land_right_beizhu_layout, "field 'beizhuLayout'", LinearLayout.class);
    target.bottomIcon6 = Utils.findRequiredViewAsType(source, R.id.land_bottom_icon6, "field 'bottomIcon6'", ImageView.class);
    target.bottomTxt6 = Utils.findRequiredViewAsType(source, R.id.land_bottom_txt6, "field 'bottomTxt6'", TextView.class);
    target.bottomIcon7 = Utils.findRequiredViewAsType(source, R.id.land_bottom_icon7, "field 'bottomIcon7'", ImageView.class);
    target.bottomTxt7 = Utils.findRequiredViewAsType(source, R.id.land_bottom_txt7, "field 'bottomTxt7'", TextView.class);
    // The shouyin_ ids are required too, so the landscape layout must contain those views
    // alongside the land_ ones.
    target.beizhuEdit = Utils.findRequiredViewAsType(source, R.id.shouyin_beizhu_edit, "field 'beizhuEdit'", EditText.class);
    target.bottomIcon8 = Utils.findRequiredViewAsType(source, R.id.land_bottom_icon8, "field 'bottomIcon8'", ImageView.class);
    target.huiyuanName = Utils.findRequiredViewAsType(source, R.id.shouyin_huiyuan_item_name, "field 'huiyuanName'", TextView.class);
    target.huiyuanPhone = Utils.findRequiredViewAsType(source, R.id.shouyin_huiyuan_item_phone, "field 'huiyuanPhone'", TextView.class);
    target.huiyuanYue = Utils.findRequiredViewAsType(source, R.id.shouyin_huiyuan_item_yue, "field 'huiyuanYue'", TextView.class);
    target.huiyuanJifen = Utils.findRequiredViewAsType(source, R.id.shouyin_huiyuan_item_jifen, "field 'huiyuanJifen'", TextView.class);
    target.huiyuanlayout = Utils.findRequiredViewAsType(source, R.id.shouyin_huiyuan_layout, "field 'huiyuanlayout'", LinearLayout.class);
    target.bottomTxt8 = Utils.findRequiredViewAsType(source, R.id.land_bottom_txt8, "field 'bottomTxt8'", TextView.class);
    // The shop select, number and shop find panels are bound as containers; LinearLayout and
    // RelativeLayout must match the types declared in the layout.
    target.shopSelectLayout = Utils.findRequiredViewAsType(source, R.id.land_content_shop_select, "field 'shopSelectLayout'", LinearLayout.class);
    target.numberLayout = Utils.findRequiredViewAsType(source, R.id.land_content_number, "field 'numberLayout'", RelativeLayout.class);
    target.shopFindLayout = Utils.findRequiredViewAsType(source, R.id.land_content_shop_find, "field 'shopFindLayout'", LinearLayout.class);
    // TabPageIndicator and PullToRefreshListView are the app's own widgets; the cast fails if the
    // layout declares any other class at these ids.
    target.titlePage = Utils.findRequiredViewAsType(source, R.id.land_titlePage, "field 'titlePage'", TabPageIndicator.class);
    // The cast requires androidx's ViewPager, or a subclass of it, at land_pager.
    target.shopPage = Utils.findRequiredViewAsType(source, R.id.land_pager, "field 'shopPage'", ViewPager.class);
    target.shopFindListView = Utils.findRequiredViewAsType(source, R.id.land_shop_find_listView, "field 'shopFindListView'", PullToRefreshListView.class);
    target.shopFindPro = Utils.findRequiredViewAsType(source, R.id.land_shop_find_progress, "field 'shopFindPro'", ProgressBar.class);
    target.shopHeadEdit = Utils.findRequiredViewAsType(source, R.id.land_shop_find_head_edit, "field 'shopHeadEdit'", EditText.class);
    target.shopHeadPro = Utils.findRequiredViewAsType(source, R.id.land_shop_find_head_progress, "field 'shopHeadPro'", ProgressBar.class);
    target.huiyuanContent = Utils.findRequiredViewAsType(source, R.id.shouyin_huiyuan_content, "field 'huiyuanContent'", LinearLayout.class);
    // No cast here: any View type at land_huiyuan_content_line is accepted.
    target.huiyuanContentLine = Utils.findRequiredView(source, R.id.land_huiyuan_content_line, "field 'huiyuanContentLine'");
    target.shangpinLayout = Utils.findRequiredViewAsType(source, R.id.shouyin_shangpin_layout, "field 'shangpinLayout'", LinearLayout.class);
    // Cast as TextView, so the view at land_xiaofei_jine may be a TextView or any subclass,
    // EditText included.
    target.xiaofeiEdit = Utils.findRequiredViewAsType(source, R.id.land_xiaofei_jine, "field 'xiaofeiEdit'", TextView.class);
    target.yingshouTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_yingshoujine_txt, "field 'yingshouTxt'", TextView.class);
    target.yingshouZhekouTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_yingshoujine_zhekou_txt, "field 'yingshouZhekouTxt'", TextView.class);
    target.jifenTxt = Utils.findRequiredViewAsType(source, R.id.land_xiaofei_jifen, "field 'jifenTxt'", TextView.class);
    // Click-only from here on: the description names just the method, no activity field receives
    // these views, and each one is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.title_land_btn, "method 'onclick'");
    titleLandBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Bottom buttons 4 to 8 have no field in the activity. Icons and texts for buttons 5 to 8 were
    // bound above; button 4 has neither.
    view = Utils.findRequiredView(source, R.id.land_bottom_btn4, "method 'onclick'");
    landBottomBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_bottom_btn5, "method 'onclick'");
    landBottomBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_bottom_btn6, "method 'onclick'");
    landBottomBtn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_bottom_btn7, "method 'onclick'");
    landBottomBtn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_bottom_btn8, "method 'onclick'");
    landBottomBtn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // shouyin_huiyuan_btn is click-only; the shouyin_huiyuan_ text and layout views bound above
    // are separate fields.
    view = Utils.findRequiredView(source, R.id.shouyin_huiyuan_btn, "method 'onclick'");
    shouyinHuiyuanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The ten digit keys, 0 to 9, follow in order, each with its own listener calling the shared
    // onclick.
    view = Utils.findRequiredView(source, R.id.land_number_0_btn, "method 'onclick'");
    landNumber0BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_1_btn, "method 'onclick'");
    landNumber1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_2_btn, "method 'onclick'");
    landNumber2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_3_btn, "method 'onclick'");
    landNumber3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_4_btn, "method 'onclick'");
    landNumber4BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_5_btn, "method 'onclick'");
    landNumber5BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_6_btn, "method 'onclick'");
    landNumber6BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_7_btn, "method 'onclick'");
    landNumber7BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_8_btn, "method 'onclick'");
    landNumber8BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_9_btn, "method 'onclick'");
    landNumber9BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The jia, jian, cheng, chu and dian keys use the same forwarding listener as the digits.
    view = Utils.findRequiredView(source, R.id.land_number_jia_btn, "method 'onclick'");
    landNumberJiaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_jian_btn, "method 'onclick'");
    landNumberJianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_cheng_btn, "method 'onclick'");
    landNumberChengBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_chu_btn, "method 'onclick'");
    landNumberChuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_dian_btn, "method 'onclick'");
    landNumberDianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Clear and submit finish the keypad group; they too go through onclick rather than through
    // methods of their own.
    view = Utils.findRequiredView(source, R.id.land_number_clear_btn, "method 'onclick'");
    landNumberClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_submit_btn, "method 'onclick'");
    landNumberSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // land_xiadan_btn is bound the same way, with no activity field.
    view = Utils.findRequiredView(source, R.id.land_xiadan_btn, "method 'onclick'");
    landXiadanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // A layout, not a button, is the click source here, so a tap on the layout itself reaches
    // onclick.
    view = Utils.findRequiredView(source, R.id.land_right_xiaofei_layout, "method 'onclick'");
    landRightXiaofeiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Call this once, while the bound views still exist; afterwards the activity's view fields are
   * null and none of these views calls back.
   */
  @Override
  public void unbind() {
    // Read into a local so this.target can be cleared before the activity's fields are reset
    // through the copy.
    MainLandActivity target = this.target;
    // A null target means unbind already ran; failing here makes a double unbind visible instead
    // of letting it repeat silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset, so code in the activity that touches them after
    // unbind sees null.
    target.bottomBtn1 = null;
    target.bottomBtn2 = null;
    target.bottomBtn3 = null;
    target.bottomIcon1 = null;
    target.bottomIcon2 = null;
    target.bottomIcon3 = null;
    target.bottomTxt1 = null;
    target.bottomTxt2 = null;
    target.bottomTxt3 = null;
    target.numTxt = null;
    target.bottomIcon5 = null;
    target.bottomTxt5 = null;
    target.beizhuLayout = null;
    target.bottomIcon6 = null;
    target.bottomTxt6 = null;
    target.bottomIcon7 = null;
    target.bottomTxt7 = null;
    target.beizhuEdit = null;
    target.bottomIcon8 = null;
    target.huiyuanName = null;
    target.huiyuanPhone = null;
    target.huiyuanYue = null;
    target.huiyuanJifen = null;
    target.huiyuanlayout = null;
    target.bottomTxt8 = null;
    target.shopSelectLayout = null;
    target.numberLayout = null;
    target.shopFindLayout = null;
    target.titlePage = null;
    target.shopPage = null;
    target.shopFindListView = null;
    target.shopFindPro = null;
    target.shopHeadEdit = null;
    target.shopHeadPro = null;
    target.huiyuanContent = null;
    // Reset like the typed fields, even though it was bound as a plain View.
    target.huiyuanContentLine = null;
    target.shangpinLayout = null;
    target.xiaofeiEdit = null;
    target.yingshouTxt = null;
    target.yingshouZhekouTxt = null;
    target.jifenTxt = null;

    // Each stored view loses its listener before its reference is dropped, so a later tap on it no
    // longer calls onclick.
    bottomBtn1View.setOnClickListener(null);
    bottomBtn1View = null;
    bottomBtn2View.setOnClickListener(null);
    bottomBtn2View = null;
    bottomBtn3View.setOnClickListener(null);
    bottomBtn3View = null;
    // The click-only views are cleared the same way, even though the activity never had fields for
    // them.
    titleLandBtnView.setOnClickListener(null);
    titleLandBtnView = null;
    landBottomBtn4View.setOnClickListener(null);
    landBottomBtn4View = null;
    landBottomBtn5View.setOnClickListener(null);
    landBottomBtn5View = null;
    landBottomBtn6View.setOnClickListener(null);
    landBottomBtn6View = null;
    landBottomBtn7View.setOnClickListener(null);
    landBottomBtn7View = null;
    landBottomBtn8View.setOnClickListener(null);
    landBottomBtn8View = null;
    shouyinHuiyuanBtnView.setOnClickListener(null);
    shouyinHuiyuanBtnView = null;
    // Keypad keys are detached in the same order they were wired.
    landNumber0BtnView.setOnClickListener(null);
    landNumber0BtnView = null;
    landNumber1BtnView.setOnClickListener(null);
    landNumber1BtnView = null;
    landNumber2BtnView.setOnClickListener(null);
    landNumber2BtnView = null;
    landNumber3BtnView.setOnClickListener(null);
    landNumber3BtnView = null;
    landNumber4BtnView.setOnClickListener(null);
    landNumber4BtnView = null;
    landNumber5BtnView.setOnClickListener(null);
    landNumber5BtnView = null;
    landNumber6BtnView.setOnClickListener(null);
    landNumber6BtnView = null;
    landNumber7BtnView.setOnClickListener(null);
    landNumber7BtnView = null;
    landNumber8BtnView.setOnClickListener(null);
    landNumber8BtnView = null;
    landNumber9BtnView.setOnClickListener(null);
    landNumber9BtnView = null;
    landNumberJiaBtnView.setOnClickListener(null);
    landNumberJiaBtnView = null;
    landNumberJianBtnView.setOnClickListener(null);
    landNumberJianBtnView = null;
    landNumberChengBtnView.setOnClickListener(null);
    landNumberChengBtnView = null;
    landNumberChuBtnView.setOnClickListener(null);
    landNumberChuBtnView = null;
    landNumberDianBtnView.setOnClickListener(null);
    landNumberDianBtnView = null;
    landNumberClearBtnView.setOnClickListener(null);
    landNumberClearBtnView = null;
    landNumberSubmitBtnView.setOnClickListener(null);
    landNumberSubmitBtnView = null;
    landXiadanBtnView.setOnClickListener(null);
    landXiadanBtnView = null;
    landRightXiaofeiLayoutView.setOnClickListener(null);
    // After this last reset the object holds no views and no target.
    landRightXiaofeiLayoutView = null;
  }
}
