/*
 * Connects AddShangpinActivity's bound fields and its click handler to views found under a root
 * view, and undoes that in unbind. The constructor looks up every view, assigns the field views
 * straight onto the activity, and routes clicks from five views to the activity's onclick. It
 * keeps its own references to those five views so unbind can detach their listeners, since three
 * of them have no field on the activity. unbind works once: it nulls the activity's view fields
 * and drops the listener references.
 */
package com.gardetix.shangkatong.ui.shangpin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class AddShangpinActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private AddShangpinActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners.
   */
  private View returnBtnView;

  private View commitBtnView;

  private View saomiaoBtnView;

  private View dafenleiLayoutView;

  private View xiaofenleiLayoutView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public AddShangpinActivity_ViewBinding(AddShangpinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddShangpinActivity_ViewBinding(final AddShangpinActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method if the id is missing or
    // has another view type. A layout that lacks any of these views therefore stops binding.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All five listeners forward to the
    // same onclick, which chooses the action by view id.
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
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.shangpin_add_code_edit, "field 'codeEdit'", EditText.class);
    target.codeEditClear = Utils.findRequiredViewAsType(source, R.id.shangpin_add_code_edit_clear, "field 'codeEditClear'", RelativeLayout.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.shangpin_add_name_edit, "field 'nameEdit'", EditText.class);
    target.nameEditClear = Utils.findRequiredViewAsType(source, R.id.shangpin_add_name_edit_clear, "field 'nameEditClear'", RelativeLayout.class);
    target.kucunEdit = Utils.findRequiredViewAsType(source, R.id.shangpin_add_kucun_edit, "field 'kucunEdit'", EditText.class);
    target.kucunEditClear = Utils.findRequiredViewAsType(source, R.id.shangpin_add_kucun_edit_clear, "field 'kucunEditClear'", RelativeLayout.class);
    target.xiaoshoujiaEdit = Utils.findRequiredViewAsType(source, R.id.shangpin_add_danjia_edit, "field 'xiaoshoujiaEdit'", EditText.class);
    target.xiaoshoujiaEditClear = Utils.findRequiredViewAsType(source, R.id.shangpin_add_danjia_edit_clear, "field 'xiaoshoujiaEditClear'", RelativeLayout.class);
    target.jinhuojiaEdit = Utils.findRequiredViewAsType(source, R.id.shangpin_add_jinhuojia_edit, "field 'jinhuojiaEdit'", EditText.class);
    target.jinhuojiaEditClear = Utils.findRequiredViewAsType(source, R.id.shangpin_add_jinhuojia_edit_clear, "field 'jinhuojiaEditClear'", RelativeLayout.class);
    target.daleiValue = Utils.findRequiredViewAsType(source, R.id.dafenlei_value_txt, "field 'daleiValue'", TextView.class);
    target.xiaoleiValue = Utils.findRequiredViewAsType(source, R.id.xiaofenlei_value_txt, "field 'xiaoleiValue'", TextView.class);
    // The scan button and both category rows have no field on the activity, so only their click
    // handling is set up.
    view = Utils.findRequiredView(source, R.id.shangpin_add_saomiao_btn, "method 'onclick'");
    saomiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dafenlei_layout, "method 'onclick'");
    dafenleiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaofenlei_layout, "method 'onclick'");
    xiaofenleiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddShangpinActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.codeEdit = null;
    target.codeEditClear = null;
    target.nameEdit = null;
    target.nameEditClear = null;
    target.kucunEdit = null;
    target.kucunEditClear = null;
    target.xiaoshoujiaEdit = null;
    target.xiaoshoujiaEditClear = null;
    target.jinhuojiaEdit = null;
    target.jinhuojiaEditClear = null;
    target.daleiValue = null;
    target.xiaoleiValue = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    saomiaoBtnView.setOnClickListener(null);
    saomiaoBtnView = null;
    dafenleiLayoutView.setOnClickListener(null);
    dafenleiLayoutView = null;
    xiaofenleiLayoutView.setOnClickListener(null);
    xiaofenleiLayoutView = null;
  }
}
