/*
 * ButterKnife view binding for XiaofeiListActivity: the constructor looks up the title, return
 * button, no-data hint, pull-to-refresh list and progress bar under the activity's decor view and
 * assigns them to its fields. It also sends return button clicks to onclick through a debouncing
 * listener. unbind nulls those fields, which the activity's network callbacks check before
 * touching the list. It then detaches the return listener, and it throws if called a second time.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

public class XiaofeiListActivity_ViewBinding implements Unbinder {
  private XiaofeiListActivity target;

  /**
   * Holds the return button view so its listener can be removed after the activity's fields are
   * cleared.
   */
  private View returnBtnView;

  public XiaofeiListActivity_ViewBinding(XiaofeiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XiaofeiListActivity_ViewBinding(final XiaofeiListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup raises a ButterKnife error that names the field when the id is missing or has
    // the wrong type.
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
    target.tishiTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'tishiTxt'", TextView.class);
    target.pulllistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistview'", PullToRefreshListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    XiaofeiListActivity target = this.target;
    // target doubles as the bound flag; it is cleared before the fields so a repeat call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.tishiTxt = null;
    target.pulllistview = null;
    target.progress = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
