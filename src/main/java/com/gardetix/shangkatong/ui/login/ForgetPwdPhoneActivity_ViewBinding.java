/*
 * Connects a ForgetPwdPhoneActivity to its layout. Each required view is looked up under a root
 * view and stored in the activity, and clicks on three buttons are sent to the activity's single
 * onclick method, which tells them apart by view id. The button views are also kept here so that
 * unbind can detach their listeners and clear the stored references, after which this binding
 * cannot be used again.
 */
package com.gardetix.shangkatong.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class ForgetPwdPhoneActivity_ViewBinding implements Unbinder {
  private ForgetPwdPhoneActivity target;

  private View chongfaBtnView;

  private View returnBtnView;

  private View commitBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ForgetPwdPhoneActivity_ViewBinding(ForgetPwdPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdPhoneActivity_ViewBinding(ForgetPwdPhoneActivity target, View source) {
    this.target = target;

    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_phone_phone_txt, "field 'phoneTxt'", TextView.class);
    View view;
    // One lookup serves both the field cast and the listener; if the id is absent under the root,
    // ButterKnife throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.forget_pwd_phone_chongfa_btn, "field 'chongfaBtn' and method 'onclick'");
    target.chongfaBtn = Utils.castView(view, R.id.forget_pwd_phone_chongfa_btn, "field 'chongfaBtn'", Button.class);
    chongfaBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.yanzhengmaEdit = Utils.findRequiredViewAsType(source, R.id.forget_pwd_phone_yanzhengma_edit, "field 'yanzhengmaEdit'", EditText.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The commit button only gets a listener; no activity field holds it, so only commitBtnView
    // keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.forget_pwd_phone_commit_btn, "method 'onclick'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the fields be cleared after the instance field is nulled; a
    // second unbind throws at the check below.
    ForgetPwdPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTxt = null;
    target.chongfaBtn = null;
    target.yanzhengmaEdit = null;
    target.titleTxt = null;
    target.returnBtn = null;

    chongfaBtnView.setOnClickListener(null);
    chongfaBtnView = null;
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
