/*
 * Connects LandJiesuanActivity to its views. The constructor looks up each view by resource id,
 * stores many of them in fields of the activity, and sends clicks on the return button, the three
 * RelativeLayout buttons, the commit control, the two outer layouts and every key of the number
 * pad to the activity's single onclick method. Views that get a listener are also kept in this
 * object's own fields, so unbind can detach exactly those listeners later. The constructor needs
 * the layout already in place, since every lookup is required. unbind may run only once and leaves
 * the activity's bound fields null.
 */
package com.gardetix.shangkatong.ui.land;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

/**
 * Holds the activity only until unbind; a null target is what marks the binding as cleared.
 */
public class LandJiesuanActivity_ViewBinding implements Unbinder {
  private LandJiesuanActivity target;

  /**
   * Each of these fields keeps a view that received a click listener in the constructor, so unbind
   * can remove it. From commitBtnView on, the activity has no field of its own for the view, so
   * these fields are the only references kept.
   */
  private View returnBtnView;
  private View chuzhikaBtnView;
  private View xianjinBtnView;
  private View hunheBtnView;
  private View commitBtnView;
  private View bodyLayoutView;
  private View contentLayoutView;
  private View number0BtnView;
  private View number1BtnView;
  private View number2BtnView;
  private View number3BtnView;
  private View number4BtnView;
  private View number5BtnView;
  private View number6BtnView;
  private View number7BtnView;
  private View number8BtnView;
  private View number9BtnView;
  private View clearBtnView;
  private View chuBtnView;
  private View chengBtnView;
  private View dianBtnView;
  private View jianBtnView;
  private View jiaBtnView;
  private View submitBtnView;

  /**
   * Searches from the window's decor view, so a matching id anywhere in the activity's window is
   * found. The content view must already be set, or the required lookups below throw.
   */
  public LandJiesuanActivity_ViewBinding(LandJiesuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws an IllegalStateException naming the field or method when an id is
   * missing. castView and findRequiredViewAsType also check the declared class, so a layout
   * mismatch fails here at bind time rather than later as a null. The description strings only
   * feed those error messages.
   */
  public LandJiesuanActivity_ViewBinding(final LandJiesuanActivity target, View source) {
    this.target = target;

    View view;
    // The same view is used three ways: it is cast into the activity's field, kept in
    // returnBtnView for unbind, and given a listener that forwards to onclick.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    // DebouncingOnClickListener ignores further clicks on any view bound this way until the click
    // it let through has been followed by a posted re-enable, so a rapid double tap reaches
    // onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every control hands its own view to the same onclick, so the id of the passed view is
        // what can tell them apart.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiesuan_chuzhika_btn, "field 'chuzhikaBtn' and method 'onclick'");
    // Checked as RelativeLayout rather than Button, so the layout must declare this id with that
    // class or a subclass.
    target.chuzhikaBtn = Utils.castView(view, R.id.jiesuan_chuzhika_btn, "field 'chuzhikaBtn'", RelativeLayout.class);
    chuzhikaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The line views are plain View fields, so findRequiredView alone suffices and no cast check
    // is made.
    target.chuzhikaLine = Utils.findRequiredView(source, R.id.jiesuan_chuzhika_line, "field 'chuzhikaLine'");
    target.chuzhikaBtnTxt = Utils.findRequiredViewAsType(source, R.id.jiesuan_chuzhika_btn_txt, "field 'chuzhikaBtnTxt'", TextView.class);
    target.chuzhikaBtnLine = Utils.findRequiredView(source, R.id.jiesuan_chuzhika_btn_line, "field 'chuzhikaBtnLine'");
    view = Utils.findRequiredView(source, R.id.jiesuan_xianjin_btn, "field 'xianjinBtn' and method 'onclick'");
    target.xianjinBtn = Utils.castView(view, R.id.jiesuan_xianjin_btn, "field 'xianjinBtn'", RelativeLayout.class);
    xianjinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.xianjinBtnTxt = Utils.findRequiredViewAsType(source, R.id.jiesuan_xianjin_btn_txt, "field 'xianjinBtnTxt'", TextView.class);
    target.xianjinBtnLine = Utils.findRequiredView(source, R.id.jiesuan_xianjin_btn_line, "field 'xianjinBtnLine'");
    view = Utils.findRequiredView(source, R.id.jiesuan_hunhe_btn, "field 'hunheBtn' and method 'onclick'");
    target.hunheBtn = Utils.castView(view, R.id.jiesuan_hunhe_btn, "field 'hunheBtn'", RelativeLayout.class);
    hunheBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.hunheLine = Utils.findRequiredView(source, R.id.jiesuan_hunhe_line, "field 'hunheLine'");
    target.hunheBtnTxt = Utils.findRequiredViewAsType(source, R.id.jiesuan_hunhe_btn_txt, "field 'hunheBtnTxt'", TextView.class);
    target.hunheBtnLine = Utils.findRequiredView(source, R.id.jiesuan_hunhe_btn_line, "field 'hunheBtnLine'");
    // From here to numTxt the views only fill activity fields and get no listener, so unbind only
    // has to null the field.
    target.xianjinzhifuLayout = Utils.findRequiredViewAsType(source, R.id.jiesuan_xianjinzhifu_layout, "field 'xianjinzhifuLayout'", LinearLayout.class);
    target.xianjinzhifuLayoutLine = Utils.findRequiredView(source, R.id.jiesuan_xianjinzhifu_layout_line, "field 'xianjinzhifuLayoutLine'");
    target.zhaolingjineLayout = Utils.findRequiredViewAsType(source, R.id.jiesuan_zhaolingjine_layout, "field 'zhaolingjineLayout'", LinearLayout.class);
    target.zhaolingjineLayoutLine = Utils.findRequiredView(source, R.id.jiesuan_zhaolingjine_layout_line, "field 'zhaolingjineLayoutLine'");
    target.chuzhikazhifuLayout = Utils.findRequiredViewAsType(source, R.id.jiesuan_chuzhikazhifu_layout, "field 'chuzhikazhifuLayout'", LinearLayout.class);
    target.chuzhikazhifuLayoutLine = Utils.findRequiredView(source, R.id.jiesuan_chuzhikazhifu_layout_line, "field 'chuzhikazhifuLayoutLine'");
    target.mimaLayout = Utils.findRequiredViewAsType(source, R.id.jiesuan_mima_layout, "field 'mimaLayout'", LinearLayout.class);
    // Checked only as a TextView, so any TextView subclass in the layout passes; mimaEdit below
    // must be an EditText.
    target.xianjinzhifuEdit = Utils.findRequiredViewAsType(source, R.id.jiesuan_xianjinzhifu_edit, "field 'xianjinzhifuEdit'", TextView.class);
    target.zhaolingjineTxt = Utils.findRequiredViewAsType(source, R.id.jiesuan_zhaolingjine_txt, "field 'zhaolingjineTxt'", TextView.class);
    target.mimaEdit = Utils.findRequiredViewAsType(source, R.id.jiesuan_mima_edit, "field 'mimaEdit'", EditText.class);
    // This id uses the shouyin_ prefix rather than jiesuan_, but it is still required in this
    // window.
    target.yingshouJineTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_yingshoujine_txt, "field 'yingshouJineTxt'", TextView.class);
    target.chuzhikazhifuTxt = Utils.findRequiredViewAsType(source, R.id.jiesuan_chuzhikazhifu_txt, "field 'chuzhikazhifuTxt'", TextView.class);
    target.numberLayout = Utils.findRequiredViewAsType(source, R.id.land_jiesuan_number_layout, "field 'numberLayout'", LinearLayout.class);
    target.numTxt = Utils.findRequiredViewAsType(source, R.id.land_num_txt, "field 'numTxt'", TextView.class);
    // From here on, views are bound for the click method only: the activity gets no field, and the
    // local field set next is the only reference kept.
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onclick'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Both outer layouts also forward taps to onclick, so a tap on the background reaches the same
    // handler as the buttons and keys.
    view = Utils.findRequiredView(source, R.id.body_layout, "method 'onclick'");
    bodyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_layout, "method 'onclick'");
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Each number-pad key from 0 to 9, and then clear, chu, cheng, dian, jian, jia and submit, is
    // wired the same way with its own stored view and listener.
    view = Utils.findRequiredView(source, R.id.land_number_0_btn, "method 'onclick'");
    number0BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_1_btn, "method 'onclick'");
    number1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_2_btn, "method 'onclick'");
    number2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_3_btn, "method 'onclick'");
    number3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_4_btn, "method 'onclick'");
    number4BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_5_btn, "method 'onclick'");
    number5BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_6_btn, "method 'onclick'");
    number6BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_7_btn, "method 'onclick'");
    number7BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_8_btn, "method 'onclick'");
    number8BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_9_btn, "method 'onclick'");
    number9BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_clear_btn, "method 'onclick'");
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_chu_btn, "method 'onclick'");
    chuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_cheng_btn, "method 'onclick'");
    chengBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_dian_btn, "method 'onclick'");
    dianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_jian_btn, "method 'onclick'");
    jianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_jia_btn, "method 'onclick'");
    jiaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_number_submit_btn, "method 'onclick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Copies target to a local and nulls the field before anything else, so a second call throws
   * instead of clearing again. The anonymous listeners still capture the constructor's target
   * parameter, which is why they are detached below.
   */
  @Override
  public void unbind() {
    LandJiesuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor set on the activity are cleared. Any activity code that runs
    // after unbind sees null in them.
    target.returnBtn = null;
    target.chuzhikaBtn = null;
    target.chuzhikaLine = null;
    target.chuzhikaBtnTxt = null;
    target.chuzhikaBtnLine = null;
    target.xianjinBtn = null;
    target.xianjinBtnTxt = null;
    target.xianjinBtnLine = null;
    target.hunheBtn = null;
    target.hunheLine = null;
    target.hunheBtnTxt = null;
    target.hunheBtnLine = null;
    target.xianjinzhifuLayout = null;
    target.xianjinzhifuLayoutLine = null;
    target.zhaolingjineLayout = null;
    target.zhaolingjineLayoutLine = null;
    target.chuzhikazhifuLayout = null;
    target.chuzhikazhifuLayoutLine = null;
    target.mimaLayout = null;
    target.xianjinzhifuEdit = null;
    target.zhaolingjineTxt = null;
    target.mimaEdit = null;
    target.yingshouJineTxt = null;
    target.chuzhikazhifuTxt = null;
    target.numberLayout = null;
    target.numTxt = null;

    // Every listener holds the activity through its captured target, so removing each one stops a
    // view that outlives the activity from keeping it reachable. This covers every view field
    // declared above.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    chuzhikaBtnView.setOnClickListener(null);
    chuzhikaBtnView = null;
    xianjinBtnView.setOnClickListener(null);
    xianjinBtnView = null;
    hunheBtnView.setOnClickListener(null);
    hunheBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    bodyLayoutView.setOnClickListener(null);
    bodyLayoutView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
    number0BtnView.setOnClickListener(null);
    number0BtnView = null;
    number1BtnView.setOnClickListener(null);
    number1BtnView = null;
    number2BtnView.setOnClickListener(null);
    number2BtnView = null;
    number3BtnView.setOnClickListener(null);
    number3BtnView = null;
    number4BtnView.setOnClickListener(null);
    number4BtnView = null;
    number5BtnView.setOnClickListener(null);
    number5BtnView = null;
    number6BtnView.setOnClickListener(null);
    number6BtnView = null;
    number7BtnView.setOnClickListener(null);
    number7BtnView = null;
    number8BtnView.setOnClickListener(null);
    number8BtnView = null;
    number9BtnView.setOnClickListener(null);
    number9BtnView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    chuBtnView.setOnClickListener(null);
    chuBtnView = null;
    chengBtnView.setOnClickListener(null);
    chengBtnView = null;
    dianBtnView.setOnClickListener(null);
    dianBtnView = null;
    jianBtnView.setOnClickListener(null);
    jianBtnView = null;
    jiaBtnView.setOnClickListener(null);
    jiaBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
