/*
 * Binds the member top-up screen's widgets from a view tree onto fields of a
 * HuiyuanChongzhiActivity and routes six clickable views to its single onclick method. The
 * constructor looks up each ID under the given root view, assigns it to the activity, and installs
 * a debouncing click listener where one is needed. It keeps its own references to the clickable
 * views so that unbind can later detach those listeners. unbind then nulls the activity's fields,
 * and it may be called only once.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class HuiyuanChongzhiActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null value here means the bindings are
   * already gone.
   */
  private HuiyuanChongzhiActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners it installed. None of them is
   * exposed to the activity through this class.
   */
  private View returnBtnView;
  private View commitBtnView;
  private View chongzhiHuiyuanBtnView;
  private View smsLayoutView;
  private View smsCheckboxBtnView;
  private View gotoPrintView;

  /**
   * Uses the window's decor view as the lookup root, so every ID must be present in the activity's
   * content by the time this runs.
   */
  public HuiyuanChongzhiActivity_ViewBinding(HuiyuanChongzhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView fails with the quoted field description as soon as an ID is absent.
   * Fields assigned before that point stay set on the activity, and later ones are never reached.
   */
  public HuiyuanChongzhiActivity_ViewBinding(final HuiyuanChongzhiActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The view is fetched untyped first because it is used twice: once cast to Button for the
    // activity field, and once kept as the listener holder.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    // Every listener forwards to the same onclick, so the activity can tell the sources apart only
    // through the View argument. Repeated taps landing before the debouncer re-enables are dropped
    // rather than delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Plain lookups such as this one get no listener and no local reference. unbind only has to
    // null them on the activity.
    target.huiyuanNoTxt = Utils.findRequiredViewAsType(source, R.id.chongzhi_huiyuan_no, "field 'huiyuanNoTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chongzhi_huiyuan_btn, "field 'chongzhiHuiyuanBtn' and method 'onclick'");
    target.chongzhiHuiyuanBtn = Utils.castView(view, R.id.chongzhi_huiyuan_btn, "field 'chongzhiHuiyuanBtn'", LinearLayout.class);
    chongzhiHuiyuanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.cardTypeTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_chongzhi_card_type_txt, "field 'cardTypeTxt'", TextView.class);
    target.cardCodeTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_chongzhi_card_no_txt, "field 'cardCodeTxt'", TextView.class);
    target.memberNameTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_chongzhi_name_txt, "field 'memberNameTxt'", TextView.class);
    target.memberPhoneTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_chongzhi_phone_txt, "field 'memberPhoneTxt'", TextView.class);
    target.cardYueTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_chongzhi_yue_txt, "field 'cardYueTxt'", TextView.class);
    target.chongzhiEdit = Utils.findRequiredViewAsType(source, R.id.huiyuan_chongzhi_jine_edit, "field 'chongzhiEdit'", EditText.class);
    target.chongzhiEditClear = Utils.findRequiredViewAsType(source, R.id.huiyuan_chongzhi_jine_edit_clear, "field 'chongzhiEditClear'", RelativeLayout.class);
    target.shoukuanEdit = Utils.findRequiredViewAsType(source, R.id.huiyuan_chongzhi_shoukuanjine_edit, "field 'shoukuanEdit'", EditText.class);
    target.shoukuanEditClear = Utils.findRequiredViewAsType(source, R.id.huiyuan_chongzhi_shoukuanjine_edit_clear, "field 'shoukuanEditClear'", RelativeLayout.class);
    target.beizhuEdit = Utils.findRequiredViewAsType(source, R.id.huiyuan_chongzhi_beizhu_edit, "field 'beizhuEdit'", EditText.class);
    target.beizhuEditClear = Utils.findRequiredViewAsType(source, R.id.huiyuan_chongzhi_beizhu_edit_clear, "field 'beizhuEditClear'", RelativeLayout.class);
    target.smsCheckbox = Utils.findRequiredViewAsType(source, R.id.huiyuan_chongzhi_send_sms_checkbox, "field 'smsCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.huiyuan_chongzhi_sms_layout, "field 'smsLayout' and method 'onclick'");
    target.smsLayout = Utils.castView(view, R.id.huiyuan_chongzhi_sms_layout, "field 'smsLayout'", RelativeLayout.class);
    smsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The checkbox bound above has no listener of its own. Clicks reach onclick through this
    // surrounding layout and the sms layout instead.
    view = Utils.findRequiredView(source, R.id.huiyuan_chongzhi_send_sms_checkbox_btn, "field 'smsCheckboxBtn' and method 'onclick'");
    target.smsCheckboxBtn = Utils.castView(view, R.id.huiyuan_chongzhi_send_sms_checkbox_btn, "field 'smsCheckboxBtn'", RelativeLayout.class);
    smsCheckboxBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.pringMsg = Utils.findRequiredViewAsType(source, R.id.chongzhi_goto_print_msg, "field 'pringMsg'", TextView.class);
    // This view gets a listener but no field on the activity, so onclick sees it only as its
    // argument.
    view = Utils.findRequiredView(source, R.id.chongzhi_goto_print, "method 'onclick'");
    gotoPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HuiyuanChongzhiActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means any later call fails at the check above, even
    // if a reset below throws.
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.huiyuanNoTxt = null;
    target.chongzhiHuiyuanBtn = null;
    target.cardTypeTxt = null;
    target.cardCodeTxt = null;
    target.memberNameTxt = null;
    target.memberPhoneTxt = null;
    target.cardYueTxt = null;
    target.chongzhiEdit = null;
    target.chongzhiEditClear = null;
    target.shoukuanEdit = null;
    target.shoukuanEditClear = null;
    target.beizhuEdit = null;
    target.beizhuEditClear = null;
    target.smsCheckbox = null;
    target.smsLayout = null;
    target.smsCheckboxBtn = null;
    target.pringMsg = null;

    // Each listener captures the activity as a final local. Removing it drops the link from the
    // view tree back to the activity, and nulling the field also releases the view from this
    // object.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    chongzhiHuiyuanBtnView.setOnClickListener(null);
    chongzhiHuiyuanBtnView = null;
    smsLayoutView.setOnClickListener(null);
    smsLayoutView = null;
    smsCheckboxBtnView.setOnClickListener(null);
    smsCheckboxBtnView = null;
    gotoPrintView.setOnClickListener(null);
    gotoPrintView = null;
  }
}
