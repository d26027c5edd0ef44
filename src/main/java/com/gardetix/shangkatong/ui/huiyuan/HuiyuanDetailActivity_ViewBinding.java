/*
 * Looks up the views of HuiyuanDetailActivity's layout by id, stores them in the activity's
 * fields, and sends clicks on twenty-one of them to the activity's single onclick method. The
 * constructor does all the binding in one pass. Every lookup is required, so a layout that lacks
 * any of these ids makes construction throw rather than leave a field null. unbind reverses the
 * work: it nulls the activity's view fields, removes the listeners from the views kept in this
 * object's own fields, and may run only once.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and call unbind to let
 * go of its views.
 */
public class HuiyuanDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * caught.
   */
  private HuiyuanDetailActivity target;

  /**
   * Each of these fields holds a view that was given a click listener, so unbind can remove that
   * listener later. Some of them, such as the detail row layouts, have no matching field on the
   * activity at all.
   */
  private View menuBtnView;
  private View returnBtnView;
  private View gotoMessBtnView;
  private View gotoPhoneBtnView;
  private View menuLayoutView;
  private View chongzhiLayoutView;
  private View guashiLayoutView;
  private View shouyinLayoutView;
  private View mimaLayoutView;
  private View guizheLayoutBtnView;
  private View huiyuanDetailNameLayoutView;
  private View huiyuanDetailCardNoLayoutView;
  private View huiyuanDetailPhoneLayoutView;
  private View huiyuanDetailShengriLayoutView;
  private View huiyuanDetailTermLayoutView;
  private View huiyuanDetailYueLayoutView;
  private View huiyuanDetailBeizhuLayoutView;
  private View huiyuanDetailJifenLayoutView;
  private View menuJifenLayoutView;
  private View menuXiaofeiLayoutView;
  private View menuShanchuLayoutView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole activity window.
   * The content view must already be set when this runs, or the required lookups throw.
   */
  public HuiyuanDetailActivity_ViewBinding(HuiyuanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final so that the anonymous listeners
   * below can call its onclick.
   */
  public HuiyuanDetailActivity_ViewBinding(final HuiyuanDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source. The quoted text names the
    // field and the method, so the error says what the binding needed.
    view = Utils.findRequiredView(source, R.id.title_menu_btn, "field 'menuBtn' and method 'onclick'");
    // castView checks that the view found is an ImageButton and throws a similar message when it
    // is of another type.
    target.menuBtn = Utils.castView(view, R.id.title_menu_btn, "field 'menuBtn'", ImageButton.class);
    // Kept here and not only on the activity, because unbind nulls target.menuBtn and still has to
    // reach this view to clear its listener.
    menuBtnView = view;
    // Every click goes through the one onclick method on the activity, which receives the clicked
    // view as p0 and has to tell the views apart itself, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views needed only as fields use findRequiredViewAsType, which does the lookup and the type
    // check in one step and registers no listener.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The return button is cast to Button, not ImageButton. castView throws if the layout declares
    // another type, so the layout and the field type must change together.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_body, "field 'bodyLayout'", LinearLayout.class);
    target.stateTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_state_txt, "field 'stateTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_name_txt, "field 'nameTxt'", TextView.class);
    target.cardNoTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_card_no_txt, "field 'cardNoTxt'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_phone_txt, "field 'phoneTxt'", TextView.class);
    target.shengriTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_shengri_txt, "field 'shengriTxt'", TextView.class);
    target.termTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_term_txt, "field 'termTxt'", TextView.class);
    target.yueTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_yue_txt, "field 'yueTxt'", TextView.class);
    target.jifenTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_jifen_txt, "field 'jifenTxt'", TextView.class);
    target.zhekouTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_zhekou_txt, "field 'zhekouTxt'", TextView.class);
    target.beizhuTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_beizhu_txt, "field 'beizhuTxt'", TextView.class);
    // The two phone-row icons are ImageViews that also act as buttons. They are both activity
    // fields and click targets, so each goes through the find, cast, keep and listen steps.
    view = Utils.findRequiredView(source, R.id.phone_item_goto_mess, "field 'gotoMessBtn' and method 'onclick'");
    target.gotoMessBtn = Utils.castView(view, R.id.phone_item_goto_mess, "field 'gotoMessBtn'", ImageView.class);
    gotoMessBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_item_goto_phone, "field 'gotoPhoneBtn' and method 'onclick'");
    target.gotoPhoneBtn = Utils.castView(view, R.id.phone_item_goto_phone, "field 'gotoPhoneBtn'", ImageView.class);
    gotoPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.yue_item_right_icon, "field 'rightIcon'", ImageView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.yue_item_right_txt, "field 'rightTxt'", TextView.class);
    target.guzheLayout = Utils.findRequiredViewAsType(source, R.id.ka_layout, "field 'guzheLayout'", LinearLayout.class);
    target.guizheTitle = Utils.findRequiredViewAsType(source, R.id.kaguize_titile_txt, "field 'guizheTitle'", TextView.class);
    target.kaguizeNameTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_edit_kaguize_name, "field 'kaguizeNameTxt'", TextView.class);
    target.kaguizeJifenTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_edit_kaguize_jifen_txt, "field 'kaguizeJifenTxt'", TextView.class);
    target.kaguizeZhekouTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_edit_kaguize_zhekou_txt, "field 'kaguizeZhekouTxt'", TextView.class);
    target.kaguizeOtherTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_edit_kaguize_other_txt, "field 'kaguizeOtherTxt'", TextView.class);
    // The menu_layout RelativeLayout gets its own listener, alongside the menu_*_layout rows bound
    // after it, so onclick can receive this id as well.
    view = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout' and method 'onclick'");
    target.menuLayout = Utils.castView(view, R.id.menu_layout, "field 'menuLayout'", RelativeLayout.class);
    menuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The four menu rows from here to mimaLayout follow the same pattern as the title buttons: an
    // activity field, a view kept for unbind, and the shared onclick.
    view = Utils.findRequiredView(source, R.id.menu_chongzhi_layout, "field 'chongzhiLayout' and method 'onclick'");
    target.chongzhiLayout = Utils.castView(view, R.id.menu_chongzhi_layout, "field 'chongzhiLayout'", RelativeLayout.class);
    chongzhiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_guashi_layout, "field 'guashiLayout' and method 'onclick'");
    target.guashiLayout = Utils.castView(view, R.id.menu_guashi_layout, "field 'guashiLayout'", RelativeLayout.class);
    guashiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_shouyin_layout, "field 'shouyinLayout' and method 'onclick'");
    target.shouyinLayout = Utils.castView(view, R.id.menu_shouyin_layout, "field 'shouyinLayout'", RelativeLayout.class);
    shouyinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_mima_layout, "field 'mimaLayout' and method 'onclick'");
    target.mimaLayout = Utils.castView(view, R.id.menu_mima_layout, "field 'mimaLayout'", RelativeLayout.class);
    mimaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The progress bar and the views bound after it, up to the card type button, are display-only:
    // they are fields with no listener.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.guashiTxt = Utils.findRequiredViewAsType(source, R.id.menu_guashi_txt, "field 'guashiTxt'", TextView.class);
    target.guizeIcon = Utils.findRequiredViewAsType(source, R.id.huiyuan_edit_card_type_item_right_icon, "field 'guizeIcon'", ImageView.class);
    target.guizeNameTxt2 = Utils.findRequiredViewAsType(source, R.id.kaguize_name2_txt, "field 'guizeNameTxt2'", TextView.class);
    target.jifenRightIcon = Utils.findRequiredViewAsType(source, R.id.jifen_item_right_icon, "field 'jifenRightIcon'", ImageView.class);
    target.jifenRightTxt = Utils.findRequiredViewAsType(source, R.id.jifen_item_right_txt, "field 'jifenRightTxt'", TextView.class);
    // Bound as a plain View with findRequiredView and no cast, so a view of any type with this id
    // is accepted.
    target.guizheLine = Utils.findRequiredView(source, R.id.kaguize_line, "field 'guizheLine'");
    // Found by the card type button id. guizeIcon and guizeTishi, bound nearby, come from other
    // huiyuan_edit_card_type ids, and all three must exist in this layout.
    view = Utils.findRequiredView(source, R.id.huiyuan_edit_card_type_btn, "field 'guizheLayoutBtn' and method 'onclick'");
    target.guizheLayoutBtn = Utils.castView(view, R.id.huiyuan_edit_card_type_btn, "field 'guizheLayoutBtn'", RelativeLayout.class);
    guizheLayoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.guizeTishi = Utils.findRequiredViewAsType(source, R.id.huiyuan_edit_card_type_tishi, "field 'guizeTishi'", TextView.class);
    target.guizheLine1 = Utils.findRequiredView(source, R.id.guizhe_line1, "field 'guizheLine1'");
    target.huiyuanKahaoIcon = Utils.findRequiredViewAsType(source, R.id.huiyuan_kahao_icon, "field 'huiyuanKahaoIcon'", ImageView.class);
    target.huiyuanNameIcon = Utils.findRequiredViewAsType(source, R.id.name_item_right_icon, "field 'huiyuanNameIcon'", ImageView.class);
    target.huiyuanPhoneIcon = Utils.findRequiredViewAsType(source, R.id.phone_item_right_icon, "field 'huiyuanPhoneIcon'", ImageView.class);
    target.huiyuanShengriIcon = Utils.findRequiredViewAsType(source, R.id.shengri_item_right_icon, "field 'huiyuanShengriIcon'", ImageView.class);
    target.huiyuanTremIcon = Utils.findRequiredViewAsType(source, R.id.term_item_right_icon, "field 'huiyuanTremIcon'", ImageView.class);
    target.huiyuanBeizhuIcon = Utils.findRequiredViewAsType(source, R.id.beizhu_item_right_icon, "field 'huiyuanBeizhuIcon'", ImageView.class);
    // These detail rows are bound only for their clicks. The activity has no field for them, so
    // the field in this object is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.huiyuan_detail_name_layout, "method 'onclick'");
    huiyuanDetailNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_detail_card_no_layout, "method 'onclick'");
    huiyuanDetailCardNoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_detail_phone_layout, "method 'onclick'");
    huiyuanDetailPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_detail_shengri_layout, "method 'onclick'");
    huiyuanDetailShengriLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_detail_term_layout, "method 'onclick'");
    huiyuanDetailTermLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_detail_yue_layout, "method 'onclick'");
    huiyuanDetailYueLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_detail_beizhu_layout, "method 'onclick'");
    huiyuanDetailBeizhuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_detail_jifen_layout, "method 'onclick'");
    huiyuanDetailJifenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The menu_jifen, menu_xiaofei and menu_shanchu rows are likewise only click targets, with no
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.menu_jifen_layout, "method 'onclick'");
    menuJifenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_xiaofei_layout, "method 'onclick'");
    menuXiaofeiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Last binding. If any earlier lookup threw, the listeners after it were never attached and
    // the constructor did not finish.
    view = Utils.findRequiredView(source, R.id.menu_shanchu_layout, "method 'onclick'");
    menuShanchuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Undoes everything the constructor set up. It must be called once only.
   */
  @Override
  public void unbind() {
    HuiyuanDetailActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later call is rejected even if a line below
    // throws.
    this.target = null;

    // Nulls each activity field the constructor assigned, in the same order, so the activity no
    // longer holds the views. Activity code that reads these fields after unbind gets null.
    target.menuBtn = null;
    target.titleTxt = null;
    target.returnBtn = null;
    target.bodyLayout = null;
    target.stateTxt = null;
    target.nameTxt = null;
    target.cardNoTxt = null;
    target.phoneTxt = null;
    target.shengriTxt = null;
    target.termTxt = null;
    target.yueTxt = null;
    target.jifenTxt = null;
    target.zhekouTxt = null;
    target.beizhuTxt = null;
    target.gotoMessBtn = null;
    target.gotoPhoneBtn = null;
    target.rightIcon = null;
    target.rightTxt = null;
    target.guzheLayout = null;
    target.guizheTitle = null;
    target.kaguizeNameTxt = null;
    target.kaguizeJifenTxt = null;
    target.kaguizeZhekouTxt = null;
    target.kaguizeOtherTxt = null;
    target.menuLayout = null;
    target.chongzhiLayout = null;
    target.guashiLayout = null;
    target.shouyinLayout = null;
    target.mimaLayout = null;
    target.progress = null;
    target.guashiTxt = null;
    target.guizeIcon = null;
    target.guizeNameTxt2 = null;
    target.jifenRightIcon = null;
    target.jifenRightTxt = null;
    target.guizheLine = null;
    target.guizheLayoutBtn = null;
    target.guizeTishi = null;
    target.guizheLine1 = null;
    target.huiyuanKahaoIcon = null;
    target.huiyuanNameIcon = null;
    target.huiyuanPhoneIcon = null;
    target.huiyuanShengriIcon = null;
    target.huiyuanTremIcon = null;
    target.huiyuanBeizhuIcon = null;

    // Removes each listener, since every one refers to the target, and then drops this object's
    // reference. These fields are not null-checked, so unbind depends on the constructor having
    // completed.
    menuBtnView.setOnClickListener(null);
    menuBtnView = null;
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    gotoMessBtnView.setOnClickListener(null);
    gotoMessBtnView = null;
    gotoPhoneBtnView.setOnClickListener(null);
    gotoPhoneBtnView = null;
    menuLayoutView.setOnClickListener(null);
    menuLayoutView = null;
    chongzhiLayoutView.setOnClickListener(null);
    chongzhiLayoutView = null;
    guashiLayoutView.setOnClickListener(null);
    guashiLayoutView = null;
    shouyinLayoutView.setOnClickListener(null);
    shouyinLayoutView = null;
    mimaLayoutView.setOnClickListener(null);
    mimaLayoutView = null;
    guizheLayoutBtnView.setOnClickListener(null);
    guizheLayoutBtnView = null;
    huiyuanDetailNameLayoutView.setOnClickListener(null);
    huiyuanDetailNameLayoutView = null;
    huiyuanDetailCardNoLayoutView.setOnClickListener(null);
    huiyuanDetailCardNoLayoutView = null;
    huiyuanDetailPhoneLayoutView.setOnClickListener(null);
    huiyuanDetailPhoneLayoutView = null;
    huiyuanDetailShengriLayoutView.setOnClickListener(null);
    huiyuanDetailShengriLayoutView = null;
    huiyuanDetailTermLayoutView.setOnClickListener(null);
    huiyuanDetailTermLayoutView = null;
    huiyuanDetailYueLayoutView.setOnClickListener(null);
    huiyuanDetailYueLayoutView = null;
    huiyuanDetailBeizhuLayoutView.setOnClickListener(null);
    huiyuanDetailBeizhuLayoutView = null;
    huiyuanDetailJifenLayoutView.setOnClickListener(null);
    huiyuanDetailJifenLayoutView = null;
    menuJifenLayoutView.setOnClickListener(null);
    menuJifenLayoutView = null;
    menuXiaofeiLayoutView.setOnClickListener(null);
    menuXiaofeiLayoutView = null;
    menuShanchuLayoutView.setOnClickListener(null);
    menuShanchuLayoutView = null;
  }
}
