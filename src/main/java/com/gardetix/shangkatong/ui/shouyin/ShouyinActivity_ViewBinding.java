/*
 * Looks up the views of the ShouyinActivity layout in a source view tree, stores each one in a
 * field of the given activity, and sends clicks from eleven views to the activity's single onclick
 * method. The constructor does all lookups and wiring in one pass and keeps a private reference to
 * every view that got a listener. unbind later clears the activity's fields and detaches those
 * listeners, so it must run once, after construction. An id missing from the layout, or a view of
 * the wrong widget type, throws while binding rather than later when the field is used.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class ShouyinActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which also marks the binding as spent so that a
   * second unbind throws.
   */
  private ShouyinActivity target;

  /**
   * Each of these holds a view that got a click listener, so unbind can remove it. Four of them
   * (shouyinShangpinBtnView, shouyinHuiyuanBtnView, huiyuanItemDelView and shouyinGotoPrintView)
   * have no matching field on the activity and are reachable only from here.
   */
  private View returnBtnView;
  private View guadanBtnView;
  private View commitBtnView;
  private View beizhuClearView;
  private View xiaofeiClearView;
  private View smsLayoutView;
  private View smsCheckboxBtnView;
  private View shouyinShangpinBtnView;
  private View shouyinHuiyuanBtnView;
  private View huiyuanItemDelView;
  private View shouyinGotoPrintView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs, or the required lookups fail.
   */
  public ShouyinActivity_ViewBinding(ShouyinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches source, so any view tree holding these ids can be bound. The string
   * arguments only name the field or method in the error raised for a missing or mistyped view.
   */
  public ShouyinActivity_ViewBinding(final ShouyinActivity target, View source) {
    this.target = target;

    View view;
    // Field-only views use findRequiredViewAsType, which looks up and casts in one step.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share one view instance.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been handed
    // on, so a fast double tap reaches onclick once. Every listener forwards the clicked view, so
    // onclick must tell the buttons apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_left_btn, "field 'guadanBtn' and method 'onclick'");
    target.guadanBtn = Utils.castView(view, R.id.title_commit_left_btn, "field 'guadanBtn'", ImageButton.class);
    guadanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.dianTxt = Utils.findRequiredViewAsType(source, R.id.title_commit_left_dian, "field 'dianTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.beizhuEdit = Utils.findRequiredViewAsType(source, R.id.shouyin_beizhu_edit, "field 'beizhuEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shouyin_beizhu_edit_clear, "field 'beizhuClear' and method 'onclick'");
    target.beizhuClear = Utils.castView(view, R.id.shouyin_beizhu_edit_clear, "field 'beizhuClear'", RelativeLayout.class);
    beizhuClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.huiyuanNoTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_huiyuan_no, "field 'huiyuanNoTxt'", TextView.class);
    target.xiaofeiEdit = Utils.findRequiredViewAsType(source, R.id.shouyin_xiaofeijine_edit, "field 'xiaofeiEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shouyin_xiaofeijine_edit_clear, "field 'xiaofeiClear' and method 'onclick'");
    target.xiaofeiClear = Utils.castView(view, R.id.shouyin_xiaofeijine_edit_clear, "field 'xiaofeiClear'", RelativeLayout.class);
    xiaofeiClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.jifenTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_jifen_txt, "field 'jifenTxt'", TextView.class);
    target.yingshouTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_yingshoujine_txt, "field 'yingshouTxt'", TextView.class);
    target.yingshouZhekouTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_yingshoujine_zhekou_txt, "field 'yingshouZhekouTxt'", TextView.class);
    target.huiyuanLayoutAll = Utils.findRequiredViewAsType(source, R.id.shouyin_huiyuan_layout_body, "field 'huiyuanLayoutAll'", LinearLayout.class);
    target.huiyuanItemNameTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_huiyuan_item_name, "field 'huiyuanItemNameTxt'", TextView.class);
    target.huiyuanItemPhoneTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_huiyuan_item_phone, "field 'huiyuanItemPhoneTxt'", TextView.class);
    target.huiyuanItemYueTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_huiyuan_item_yue, "field 'huiyuanItemYueTxt'", TextView.class);
    target.huiyuanItemTypeTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_huiyuan_item_type, "field 'huiyuanItemTypeTxt'", TextView.class);
    target.huiyuanItemJifenTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_huiyuan_item_jifen, "field 'huiyuanItemJifenTxt'", TextView.class);
    // pringMsg is bound as a field only; the click target shouyin_goto_print is a separate view
    // bound at the end.
    target.pringMsg = Utils.findRequiredViewAsType(source, R.id.shouyin_goto_print_msg, "field 'pringMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shouyin_sms_layout, "field 'smsLayout' and method 'onclick'");
    target.smsLayout = Utils.castView(view, R.id.shouyin_sms_layout, "field 'smsLayout'", RelativeLayout.class);
    smsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouyin_send_sms_checkbox_btn, "field 'smsCheckboxBtn' and method 'onclick'");
    target.smsCheckboxBtn = Utils.castView(view, R.id.shouyin_send_sms_checkbox_btn, "field 'smsCheckboxBtn'", RelativeLayout.class);
    smsCheckboxBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // smsCheckbox gets no listener; clicks are bound on smsCheckboxBtn instead.
    target.smsCheckbox = Utils.findRequiredViewAsType(source, R.id.shouyin_send_sms_checkbox, "field 'smsCheckbox'", CheckBox.class);
    target.shangpinNoTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_shangpin_nodata_txt, "field 'shangpinNoTxt'", TextView.class);
    target.shangpinLayout = Utils.findRequiredViewAsType(source, R.id.shouyin_shangpin_layout, "field 'shangpinLayout'", LinearLayout.class);
    // From here on the views are click targets only. The activity keeps no field for them, so the
    // lookup description names just the method.
    view = Utils.findRequiredView(source, R.id.shouyin_shangpin_btn, "method 'onclick'");
    shouyinShangpinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouyin_huiyuan_btn, "method 'onclick'");
    shouyinHuiyuanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_item_del, "method 'onclick'");
    huiyuanItemDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouyin_goto_print, "method 'onclick'");
    shouyinGotoPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it clears each activity field, then removes each listener and drops
   * the stored view.
   */
  @Override
  public void unbind() {
    ShouyinActivity target = this.target;
    // A binding can be undone only once; a second call finds target already null and fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the steps below means any later unbind still hits the check above,
    // even if one of those steps throws.
    this.target = null;

    // After this, code in the activity that touches these fields sees null, and the activity no
    // longer holds the views of this layout.
    target.titleTxt = null;
    target.returnBtn = null;
    target.guadanBtn = null;
    target.dianTxt = null;
    target.commitBtn = null;
    target.beizhuEdit = null;
    target.beizhuClear = null;
    target.huiyuanNoTxt = null;
    target.xiaofeiEdit = null;
    target.xiaofeiClear = null;
    target.jifenTxt = null;
    target.yingshouTxt = null;
    target.yingshouZhekouTxt = null;
    target.huiyuanLayoutAll = null;
    target.huiyuanItemNameTxt = null;
    target.huiyuanItemPhoneTxt = null;
    target.huiyuanItemYueTxt = null;
    target.huiyuanItemTypeTxt = null;
    target.huiyuanItemJifenTxt = null;
    target.pringMsg = null;
    target.smsLayout = null;
    target.smsCheckboxBtn = null;
    target.smsCheckbox = null;
    target.shangpinNoTxt = null;
    target.shangpinLayout = null;

    // Each listener is an anonymous class that captures the activity, so removing it breaks the
    // link from the view back to the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    guadanBtnView.setOnClickListener(null);
    guadanBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    beizhuClearView.setOnClickListener(null);
    beizhuClearView = null;
    xiaofeiClearView.setOnClickListener(null);
    xiaofeiClearView = null;
    smsLayoutView.setOnClickListener(null);
    smsLayoutView = null;
    smsCheckboxBtnView.setOnClickListener(null);
    smsCheckboxBtnView = null;
    shouyinShangpinBtnView.setOnClickListener(null);
    shouyinShangpinBtnView = null;
    shouyinHuiyuanBtnView.setOnClickListener(null);
    shouyinHuiyuanBtnView = null;
    huiyuanItemDelView.setOnClickListener(null);
    huiyuanItemDelView = null;
    shouyinGotoPrintView.setOnClickListener(null);
    shouyinGotoPrintView = null;
  }
}
