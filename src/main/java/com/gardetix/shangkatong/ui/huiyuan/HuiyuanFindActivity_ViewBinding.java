/*
 * Connects HuiyuanFindActivity's annotated fields to layout views and routes clicks from the
 * return, submit and checkbox buttons to its onclick. Missing or wrongly typed views fail at bind
 * time with the given description. unbind nulls the fields, detaches all three listeners, and
 * throws if run twice.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class HuiyuanFindActivity_ViewBinding implements Unbinder {
  private HuiyuanFindActivity target;

  private View returnBtnClickView;
  private View submitBtnClickView;
  private View checkboxBtnClickView;

  public HuiyuanFindActivity_ViewBinding(HuiyuanFindActivity target) {
    // Searches the whole window, so the layout must already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public HuiyuanFindActivity_ViewBinding(final HuiyuanFindActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The checkbox image is bound only as a field. Its clicks come from the separate
    // huiyuan_find_checkbox_btn view bound below.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.huiyuan_find_checkbox, "field 'checkBox'", ImageView.class);
    target.qrcodeLayout = Utils.findRequiredViewAsType(source, R.id.qrcode_layout, "field 'qrcodeLayout'", RelativeLayout.class);
    target.qrcodeImg = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'qrcodeImg'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    // The submit button has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.result_submit_btn, "method 'onclick'");
    submitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Taps on this view reach onclick, which then changes the checkBox image and tag.
    view = Utils.findRequiredView(source, R.id.huiyuan_find_checkbox_btn, "method 'onclick'");
    checkboxBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuiyuanFindActivity target = this.target;
    // Guards against a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.checkBox = null;
    target.qrcodeLayout = null;
    target.qrcodeImg = null;
    target.contentLayout = null;

    // All three click views had listeners set in the constructor, so each is detached and released
    // here.
    returnBtnClickView.setOnClickListener(null);
    returnBtnClickView = null;
    submitBtnClickView.setOnClickListener(null);
    submitBtnClickView = null;
    checkboxBtnClickView.setOnClickListener(null);
    checkboxBtnClickView = null;
  }
}
