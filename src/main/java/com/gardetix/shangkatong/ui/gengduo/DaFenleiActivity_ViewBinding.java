/*
 * Binds the category list screen's six views to its fields and routes clicks on its return and
 * commit buttons to onclick. The constructor looks up the views, keeping the two clickable ones so
 * unbind can detach their listeners after nulling every bound field.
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

public class DaFenleiActivity_ViewBinding implements Unbinder {
  private DaFenleiActivity target;

  /**
   * These views are stored only so unbind can detach their click listeners.
   */
  private View view2131297258;

  private View view2131297251;

  public DaFenleiActivity_ViewBinding(DaFenleiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaFenleiActivity_ViewBinding(final DaFenleiActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The return and commit buttons each fill a field and get a listener from a single lookup.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // listview, progress and noDataTxt are plain fields with no click handling.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'noDataTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    DaFenleiActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.listview = null;
    target.progress = null;
    target.noDataTxt = null;

    // Listeners are detached after the fields are nulled; the stored views are still held here for
    // this step.
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
  }
}
