/*
 * Looks up the views of EditDaFenleiActivity by resource id, assigns them to its fields, and sends
 * clicks on the return and commit buttons to its single onclick method. The constructor does all
 * the binding. unbind reverses it by clearing the fields and detaching both click listeners, and
 * may run only once per instance.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class EditDaFenleiActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private EditDaFenleiActivity target;

  /**
   * Kept so unbind can detach the click listeners installed here.
   */
  private View returnBtnView;
  private View commitBtnView;

  /**
   * Uses the activity's decor view as the search root, so setContentView must already have run.
   */
  public EditDaFenleiActivity_ViewBinding(EditDaFenleiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with the quoted description if the id is missing from source, so a layout
   * that drops one of these ids fails at bind time instead of leaving a null field.
   */
  public EditDaFenleiActivity_ViewBinding(final EditDaFenleiActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    // Both buttons share one handler on the target, which has to tell them apart by the clicked
    // view's id.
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
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'noDataTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    EditDaFenleiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.listview = null;
    target.progress = null;
    target.noDataTxt = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
