/*
 * Connects a ModifyPwdActivity to its layout, filling the activity's view fields from a root view.
 * Clicks on the return and commit buttons go to the activity's onclick, which branches on the view
 * id. unbind detaches both listeners and clears the fields, and it may run only once per binding.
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

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View returnBtnView;

  private View commitBtnView;

  /**
   * Looks views up under the window's decor view, so setContentView must already have been called.
   */
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    View view;
    // A missing id throws here, so a layout without any of these views fails when the binding is
    // created, not on a later click.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mimaEdit = Utils.findRequiredViewAsType(source, R.id.modify_pwd_mima_edit, "field 'mimaEdit'", EditText.class);
    target.querenmimaEdit = Utils.findRequiredViewAsType(source, R.id.modify_pwd_querenmima_edit, "field 'querenmimaEdit'", EditText.class);
    // The commit button is kept only in commitBtnView so that unbind can remove its listener; the
    // activity has no field for it.
    view = Utils.findRequiredView(source, R.id.modify_pwd_commit_btn, "method 'onclick'");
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
    // repeated call finds null and throws.
    ModifyPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.mimaEdit = null;
    target.querenmimaEdit = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
