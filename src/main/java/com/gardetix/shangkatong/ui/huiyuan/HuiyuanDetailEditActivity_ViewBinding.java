/*
 * Connects HuiyuanDetailEditActivity's annotated fields to views in its layout and routes clicks
 * on the return and commit buttons to its onclick. Lookups search the window's decor view unless a
 * source view is given. Each required view that cannot be found, or has the wrong type, fails with
 * a message built from the description string. unbind reverses everything and may run only once.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class HuiyuanDetailEditActivity_ViewBinding implements Unbinder {
  private HuiyuanDetailEditActivity target;

  private View returnBtnClickView;
  private View commitBtnClickView;

  public HuiyuanDetailEditActivity_ViewBinding(HuiyuanDetailEditActivity target) {
    // The decor view is the root of the window, so it must be called after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public HuiyuanDetailEditActivity_ViewBinding(final HuiyuanDetailEditActivity target,
      View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The return button is both a field and a click target, so it is found once, cast, and kept
    // for removing its listener later.
    View view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so one tap
    // cannot run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    commitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_edit_txt, "field 'nameTitle'", TextView.class);
    target.nameValue = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_edit_edit, "field 'nameValue'", EditText.class);
    target.nameValueClear = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_edit_edit_clear, "field 'nameValueClear'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_edit_icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HuiyuanDetailEditActivity target = this.target;
    // A second unbind throws instead of quietly passing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.nameTitle = null;
    target.nameValue = null;
    target.nameValueClear = null;
    target.icon = null;

    // Listeners are removed from the kept views, not through the activity's fields, which were
    // just nulled above.
    returnBtnClickView.setOnClickListener(null);
    returnBtnClickView = null;
    commitBtnClickView.setOnClickListener(null);
    commitBtnClickView = null;
  }
}
