/*
 * ButterKnife view binding for MemberEditPwdActivity: the constructor finds the title, return
 * button, two password inputs and their clear overlays, and sends clicks on the return and commit
 * buttons to the activity's single onclick. unbind nulls the activity's fields and removes both
 * click listeners, and throws if called twice.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class MemberEditPwdActivity_ViewBinding implements Unbinder {
  private MemberEditPwdActivity target;

  /**
   * Both button views are held here because the activity keeps no field for the commit button, and
   * unbind must still detach its listener.
   */
  private View returnBtnView;

  private View commitBtnView;

  public MemberEditPwdActivity_ViewBinding(MemberEditPwdActivity target) {
    // Searches the decor view, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MemberEditPwdActivity_ViewBinding(final MemberEditPwdActivity target, View source) {
    this.target = target;

    View view;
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
    target.mimaEdit = Utils.findRequiredViewAsType(source, R.id.modify_pwd_mima_edit, "field 'mimaEdit'", EditText.class);
    target.mimaEditClear = Utils.findRequiredViewAsType(source, R.id.modify_pwd_mima_edit_clear, "field 'mimaEditClear'", RelativeLayout.class);
    target.querenmimaEdit = Utils.findRequiredViewAsType(source, R.id.modify_pwd_querenmima_edit, "field 'querenmimaEdit'", EditText.class);
    target.querenmimaEditClear = Utils.findRequiredViewAsType(source, R.id.modify_pwd_querenmima_edit_clear, "field 'querenmimaEditClear'", RelativeLayout.class);
    // The commit button is only looked up for its click; ButterKnife still raises an error if the
    // id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.modify_pwd_commit_btn, "method 'onclick'");
    commitBtnView = view;
    // Both listeners call the same onclick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberEditPwdActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.mimaEdit = null;
    target.mimaEditClear = null;
    target.querenmimaEdit = null;
    target.querenmimaEditClear = null;

    // Listeners are removed after the fields are nulled, using the views saved by the constructor.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
