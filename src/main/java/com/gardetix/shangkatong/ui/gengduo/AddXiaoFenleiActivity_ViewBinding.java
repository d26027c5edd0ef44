/*
 * Binds AddXiaoFenleiActivity's six view fields from a root view and sends clicks on the return,
 * commit and delete buttons to its onclick; unbind clears the fields and removes those three
 * listeners. The one-argument constructor takes the root from the window's decor view, so the
 * content view must be set before binding. The delete button is bound and wired even in add mode,
 * because binding runs before initData decides whether it is shown.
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

public class AddXiaoFenleiActivity_ViewBinding implements Unbinder {
  private AddXiaoFenleiActivity target;

  private View returnBtnView;
  private View commitBtnView;
  private View delBtnView;

  public AddXiaoFenleiActivity_ViewBinding(AddXiaoFenleiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted description when the id is absent or the view is
   * of the wrong class, so the layout must contain all six ids, including del_xiaolei_btn in add
   * mode. All three clickable views share one onclick, which tells them apart by id.
   */
  public AddXiaoFenleiActivity_ViewBinding(final AddXiaoFenleiActivity target, View source) {
    this.target = target;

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
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.add_name_edit, "field 'nameEdit'", EditText.class);
    target.nameEditClear = Utils.findRequiredViewAsType(source, R.id.add_name_edit_clear, "field 'nameEditClear'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.del_xiaolei_btn, "field 'delBtn' and method 'onclick'");
    target.delBtn = Utils.castView(view, R.id.del_xiaolei_btn, "field 'delBtn'", Button.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. The activity's fields are cleared first;
   * each view reference is then dropped after its listener is removed, so no listener keeps the
   * activity reachable through this object.
   */
  @Override
  public void unbind() {
    AddXiaoFenleiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.nameEdit = null;
    target.nameEditClear = null;
    target.delBtn = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
  }
}
