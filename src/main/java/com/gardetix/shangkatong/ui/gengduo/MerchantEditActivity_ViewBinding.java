/*
 * Wires MerchantEditActivity's annotated fields to views in its layout and routes the return and
 * commit clicks to its onclick method. unbind undoes both.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class MerchantEditActivity_ViewBinding implements Unbinder {
  private MerchantEditActivity target;

  /**
   * Kept so unbind can detach listeners after the activity's own fields have been nulled.
   */
  private View returnBtnView;
  private View commitBtnView;

  public MerchantEditActivity_ViewBinding(MerchantEditActivity target) {
    // Looks views up under the window's decor view, so this constructor is only usable after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantEditActivity_ViewBinding(final MerchantEditActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    View view;
    // A missing id fails immediately with this description instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    // ButterKnife's debouncing listener drops repeat clicks delivered in quick succession, so one
    // tap cannot commit twice.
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
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.merchant_edit_txt, "field 'nameTitle'", TextView.class);
    target.nameValue = Utils.findRequiredViewAsType(source, R.id.merchant_edit_edit, "field 'nameValue'", EditText.class);
    target.nameValueClear = Utils.findRequiredViewAsType(source, R.id.merchant_edit_edit_clear, "field 'nameValueClear'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MerchantEditActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.nameTitle = null;
    target.nameValue = null;
    target.nameValueClear = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
