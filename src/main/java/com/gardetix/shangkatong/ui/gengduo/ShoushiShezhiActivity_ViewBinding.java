/*
 * Binds ShoushiShezhiActivity's views and routes clicks on the return button, edit row and
 * checkbox area to onclick. unbind clears the four fields and detaches all three listeners, and
 * throws if called a second time.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class ShoushiShezhiActivity_ViewBinding implements Unbinder {
  private ShoushiShezhiActivity target;

  private View returnBtnView;

  private View editShoushiBtnView;

  private View checkboxBtnView;

  public ShoushiShezhiActivity_ViewBinding(ShoushiShezhiActivity target) {
    // The window's decor view is searched when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  public ShoushiShezhiActivity_ViewBinding(final ShoushiShezhiActivity target, View source) {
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
    // The checkbox itself gets no click listener here; its changes reach the activity through the
    // listener set in initData.
    target.shoushiCheckbox = Utils.findRequiredViewAsType(source, R.id.shoushimima_checkbox, "field 'shoushiCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.gengduo_edit_shoushimima_btn, "field 'editShoushiBtn' and method 'onclick'");
    target.editShoushiBtn = Utils.castView(view, R.id.gengduo_edit_shoushimima_btn, "field 'editShoushiBtn'", LinearLayout.class);
    editShoushiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The checkbox area has no field; its view is kept in checkboxBtnView only so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.shoushimima_checkbox_btn, "method 'onclick'");
    checkboxBtnView = view;
    // Each listener is a debouncing one, so rapid repeated taps are not all passed on to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShoushiShezhiActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.shoushiCheckbox = null;
    target.editShoushiBtn = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    editShoushiBtnView.setOnClickListener(null);
    editShoushiBtnView = null;
    checkboxBtnView.setOnClickListener(null);
    checkboxBtnView = null;
  }
}
