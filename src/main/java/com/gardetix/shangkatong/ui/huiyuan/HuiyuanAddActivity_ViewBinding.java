/*
 * Binds HuiyuanAddActivity's fields to views in its layout, sends clicks on eight views to the
 * activity's single onclick handler, and undoes both on unbind. The constructor looks up each view
 * under the source root and assigns it to the activity's fields. It also keeps a private reference
 * to every view that gets a listener, so unbind can detach it. Each listener forwards the clicked
 * view, so onclick has to tell the sources apart by view id. unbind may run only once: it nulls
 * the activity fields and then removes the listeners.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class HuiyuanAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private HuiyuanAddActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can clear them. The last three have no
   * matching field on the activity.
   */
  private View returnBtnView;
  private View commitBtnView;
  private View memberBirthdayTxtView;
  private View smsLayoutView;
  private View smsCheckboxBtnView;
  private View birthdayLayoutView;
  private View cardTypeBtnView;
  private View saomiaoBtnView;

  public HuiyuanAddActivity_ViewBinding(HuiyuanAddActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout. The
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HuiyuanAddActivity_ViewBinding(final HuiyuanAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the cast variants
    // throw if the view has another type. Layout and field types must therefore agree.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // For a view that is both a field and a click source, the raw view is found once. It is cast
    // for the field, and the uncast reference is saved for unbind.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    // The debouncing wrapper drops a click that arrives before the previous one has been handled.
    // doClick passes the clicked view on, so onclick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.cardnoEdit = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_card_no_edit, "field 'cardnoEdit'", EditText.class);
    target.cardnoEditClear = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_card_no_edit_clear, "field 'cardnoEditClear'", RelativeLayout.class);
    target.memberNameEdit = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_member_name_edit, "field 'memberNameEdit'", EditText.class);
    target.memberNameEditClear = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_member_name_edit_clear, "field 'memberNameEditClear'", RelativeLayout.class);
    target.memberPhoneEdit = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_member_phone_edit, "field 'memberPhoneEdit'", EditText.class);
    target.memberPhoneEditClear = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_member_phone_edit_clear, "field 'memberPhoneEditClear'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.huiyuan_add_shengri_txt, "field 'memberBirthdayTxt' and method 'onclick'");
    // Bound as a Button even though the field name suggests a text view, so the layout element
    // must be a Button or a subclass.
    target.memberBirthdayTxt = Utils.castView(view, R.id.huiyuan_add_shengri_txt, "field 'memberBirthdayTxt'", Button.class);
    memberBirthdayTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.smsCheckbox = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_sendsms_checkbox, "field 'smsCheckbox'", CheckBox.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_body, "field 'bodyLayout'", ScrollView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.kaguizeNameTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_kaguize_name, "field 'kaguizeNameTxt'", TextView.class);
    target.jifenTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_kaguize_jifen_txt, "field 'jifenTxt'", TextView.class);
    target.zhekouTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_kaguize_zhekou_txt, "field 'zhekouTxt'", TextView.class);
    target.otherTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_kaguize_other_txt, "field 'otherTxt'", TextView.class);
    target.beizhuEdit = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_beizhu_edit, "field 'beizhuEdit'", EditText.class);
    target.beizhuEditClear = Utils.findRequiredViewAsType(source, R.id.huiyuan_add_beizhu_edit_clear, "field 'beizhuEditClear'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.huiyuan_add_sms_layout, "field 'smsLayout' and method 'onclick'");
    target.smsLayout = Utils.castView(view, R.id.huiyuan_add_sms_layout, "field 'smsLayout'", RelativeLayout.class);
    smsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_add_sendsms_checkbox_btn, "field 'smsCheckboxBtn' and method 'onclick'");
    target.smsCheckboxBtn = Utils.castView(view, R.id.huiyuan_add_sendsms_checkbox_btn, "field 'smsCheckboxBtn'", RelativeLayout.class);
    smsCheckboxBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These three views only carry click listeners. No activity field points to them, so the saved
    // references are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.huiyuan_add_shengri_txt_layout, "method 'onclick'");
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_add_card_type_btn, "method 'onclick'");
    cardTypeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_add_saomiao_btn, "method 'onclick'");
    saomiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuiyuanAddActivity target = this.target;
    // A repeat call fails here instead of dereferencing the listener views that were already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Any activity code that uses
    // these fields after unbind will get null.
    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.cardnoEdit = null;
    target.cardnoEditClear = null;
    target.memberNameEdit = null;
    target.memberNameEditClear = null;
    target.memberPhoneEdit = null;
    target.memberPhoneEditClear = null;
    target.memberBirthdayTxt = null;
    target.smsCheckbox = null;
    target.bodyLayout = null;
    target.progress = null;
    target.kaguizeNameTxt = null;
    target.jifenTxt = null;
    target.zhekouTxt = null;
    target.otherTxt = null;
    target.beizhuEdit = null;
    target.beizhuEditClear = null;
    target.smsLayout = null;
    target.smsCheckboxBtn = null;

    // Removing the listeners stops a late click from calling onclick on an unbound activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    memberBirthdayTxtView.setOnClickListener(null);
    memberBirthdayTxtView = null;
    smsLayoutView.setOnClickListener(null);
    smsLayoutView = null;
    smsCheckboxBtnView.setOnClickListener(null);
    smsCheckboxBtnView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    cardTypeBtnView.setOnClickListener(null);
    cardTypeBtnView = null;
    saomiaoBtnView.setOnClickListener(null);
    saomiaoBtnView = null;
  }
}
