/*
 * Binds GuadanActivity's title, list and empty-text views, and its return and commit title
 * buttons. Clicks on both buttons go to the activity's onclick through debouncing listeners. Both
 * buttons also fill activity fields, so each is looked up once and then cast, and the same view
 * serves as field and listener host. The button views are kept here so unbind can remove their
 * listeners after the activity fields are nulled. unbind works once; a repeat call throws
 * IllegalStateException.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class GuadanActivity_ViewBinding implements Unbinder {
  private GuadanActivity target;

  private View returnBtnView;
  private View commitBtnView;

  public GuadanActivity_ViewBinding(GuadanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuadanActivity_ViewBinding(final GuadanActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    View view;
    // Looked up as a plain View first so the listener can be attached. castView then checks it is
    // a Button before it is stored in the activity field.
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
    // The list's item clicks are wired by the activity itself, not here.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'noDataTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    GuadanActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.listview = null;
    target.noDataTxt = null;

    // The local view references are needed because the activity's button fields were already
    // nulled above.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
