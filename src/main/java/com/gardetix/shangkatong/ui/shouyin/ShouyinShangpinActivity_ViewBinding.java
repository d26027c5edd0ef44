/*
 * Connects ShouyinShangpinActivity's annotated fields to the views in its layout and routes clicks
 * on the return, confirm and body views to its onclick. Each required lookup fails, naming the
 * field or method, if the view is missing or has the wrong type. Clicks pass through Butter
 * Knife's debouncing listener. unbind reverses all of this and may run only once.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

public class ShouyinShangpinActivity_ViewBinding implements Unbinder {
  private ShouyinShangpinActivity target;

  private View returnBtnView;

  private View commitBtnView;

  private View bodyLayoutView;

  /**
   * Binds against the activity's whole decor view, so views are found anywhere in its window.
   */
  public ShouyinShangpinActivity_ViewBinding(ShouyinShangpinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShouyinShangpinActivity_ViewBinding(ShouyinShangpinActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // Views with click handlers are kept in fields so that unbind can remove their listeners.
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
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'noDataTxt'", TextView.class);
    target.pulllistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistview'", PullToRefreshListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.shangpinLayout = Utils.findRequiredViewAsType(source, R.id.shouyin_shangpin_layout, "field 'shangpinLayout'", LinearLayout.class);
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.shangpin_header_find_edit, "field 'findEdit'", EditText.class);
    target.findClear = Utils.findRequiredViewAsType(source, R.id.shangpin_header_find_edit_clear, "field 'findClear'", RelativeLayout.class);
    target.headerPro = Utils.findRequiredViewAsType(source, R.id.header_progress, "field 'headerPro'", ProgressBar.class);
    target.saomiaoBtn = Utils.findRequiredViewAsType(source, R.id.header_btn, "field 'saomiaoBtn'", ImageButton.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    // body_layout has no field; it is bound only for clicks, which onclick ignores.
    view = Utils.findRequiredView(source, R.id.body_layout, "method 'onclick'");
    bodyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShouyinShangpinActivity target = this.target;
    // A second call throws, because target is cleared on the first call. Afterwards every bound
    // field in the activity is null, which the activity's later checks of findEdit and
    // pulllistview test for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.noDataTxt = null;
    target.pulllistview = null;
    target.progress = null;
    target.shangpinLayout = null;
    target.findEdit = null;
    target.findClear = null;
    target.headerPro = null;
    target.saomiaoBtn = null;
    target.header = null;
    target.bottom = null;

    // Removing the listeners stops a late click from calling onclick on the released activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    bodyLayoutView.setOnClickListener(null);
    bodyLayoutView = null;
  }
}
