/*
 * Wires PrintActivity's annotated fields to views in its layout and attaches debounced click
 * listeners that all call its single onclick method. unbind clears the fields and detaches every
 * listener.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class PrintActivity_ViewBinding implements Unbinder {
  private PrintActivity target;

  /**
   * One reference per clickable view. The four checkbox rows and the two layouts have no activity
   * field, so these are the only handles unbind has to remove their listeners.
   */
  private View returnBtnView;
  private View commitBtnView;
  private View xiaofeiBtnView;
  private View chongzhiBtnView;
  private View editBtnView;
  private View phoneBtnView;
  private View numberLayoutView;
  private View bluetoothLayoutView;

  public PrintActivity_ViewBinding(PrintActivity target) {
    // Uses the decor view as the search root, so construction must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PrintActivity_ViewBinding(final PrintActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if the layout lacks the id or the
    // view has another type.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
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
    target.bluetoothMsg = Utils.findRequiredViewAsType(source, R.id.print_bluetooth_msg, "field 'bluetoothMsg'", TextView.class);
    // The checkboxes themselves get no click listener here. Their taps go through the
    // OnCheckedChangeListener set in initData.
    target.xiaofeiCheck = Utils.findRequiredViewAsType(source, R.id.print_xiaofei_checkbox, "field 'xiaofeiCheck'", CheckBox.class);
    target.chongzhiCheck = Utils.findRequiredViewAsType(source, R.id.print_chongzhi_checkbox, "field 'chongzhiCheck'", CheckBox.class);
    target.numberMsg = Utils.findRequiredViewAsType(source, R.id.print_number_msg, "field 'numberMsg'", TextView.class);
    target.editCheck = Utils.findRequiredViewAsType(source, R.id.print_edit_checkbox, "field 'editCheck'", CheckBox.class);
    target.phoneCheck = Utils.findRequiredViewAsType(source, R.id.print_phone_checkbox, "field 'phoneCheck'", CheckBox.class);
    // The row views beside each checkbox are bound only for clicks, so tapping a row reaches
    // onclick, which toggles the matching checkbox.
    view = Utils.findRequiredView(source, R.id.print_xiaofei_checkbox_btn, "method 'onclick'");
    xiaofeiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_chongzhi_checkbox_btn, "method 'onclick'");
    chongzhiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_edit_checkbox_btn, "method 'onclick'");
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_phone_checkbox_btn, "method 'onclick'");
    phoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The copy-count and printer rows likewise have no field. Their clicks open the two pickers
    // through onclick.
    view = Utils.findRequiredView(source, R.id.print_number_layout, "method 'onclick'");
    numberLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_bluetooth_layout, "method 'onclick'");
    bluetoothLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrintActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the activity holds no view references once unbinding starts.
    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.bluetoothMsg = null;
    target.xiaofeiCheck = null;
    target.chongzhiCheck = null;
    target.numberMsg = null;
    target.editCheck = null;
    target.phoneCheck = null;

    // Each listener is removed through the stored view before that reference is dropped, so no
    // view keeps calling into the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    xiaofeiBtnView.setOnClickListener(null);
    xiaofeiBtnView = null;
    chongzhiBtnView.setOnClickListener(null);
    chongzhiBtnView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    phoneBtnView.setOnClickListener(null);
    phoneBtnView = null;
    numberLayoutView.setOnClickListener(null);
    numberLayoutView = null;
    bluetoothLayoutView.setOnClickListener(null);
    bluetoothLayoutView = null;
  }
}
