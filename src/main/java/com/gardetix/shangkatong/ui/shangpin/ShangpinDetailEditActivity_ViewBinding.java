/*
 * Wires ShangpinDetailEditActivity's annotated fields to the views in its layout and routes both
 * title-button clicks to its onclick method. The constructor looks up each required view from the
 * source view and assigns it to the activity, keeping the two clickable views so their listeners
 * can be detached later. unbind clears the activity's view fields and those listeners. A second
 * unbind call is rejected.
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

public class ShangpinDetailEditActivity_ViewBinding implements Unbinder {
  private ShangpinDetailEditActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View returnBtnView;

  private View commitBtnView;

  public ShangpinDetailEditActivity_ViewBinding(ShangpinDetailEditActivity target) {
    // Without an explicit root, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShangpinDetailEditActivity_ViewBinding(final ShangpinDetailEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description if the id is missing or has the
    // wrong type, so a layout without these ids fails at bind time.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot submit twice
    // in a row.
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
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_edit_txt, "field 'nameTitle'", TextView.class);
    target.nameValue = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_edit_edit, "field 'nameValue'", EditText.class);
    target.nameValueClear = Utils.findRequiredViewAsType(source, R.id.huiyuan_detail_edit_edit_clear, "field 'nameValueClear'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShangpinDetailEditActivity target = this.target;
    // target being null means unbind already ran. Calling it twice throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree after unbinding.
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
