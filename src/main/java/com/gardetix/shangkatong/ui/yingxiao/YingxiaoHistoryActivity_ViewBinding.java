/*
 * Binds YingxiaoHistoryActivity's title, return button, no-data text, pull-to-refresh list and
 * progress bar from the given source view. The return button also gets a debouncing listener that
 * calls the activity's onclick. That button is kept in view2131297258 so that unbind can detach
 * its listener after nulling the five fields; unbind may run only once.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

public class YingxiaoHistoryActivity_ViewBinding implements Unbinder {
  private YingxiaoHistoryActivity target;

  private View view2131297258;

  public YingxiaoHistoryActivity_ViewBinding(YingxiaoHistoryActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YingxiaoHistoryActivity_ViewBinding(final YingxiaoHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'noDataTxt'", TextView.class);
    target.pulllistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistview'", PullToRefreshListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    YingxiaoHistoryActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.noDataTxt = null;
    // From here on pulllistview is null, which the activity's response handler checks before
    // updating the list.
    target.pulllistview = null;
    target.progress = null;

    view2131297258.setOnClickListener(null);
    view2131297258 = null;
  }
}
