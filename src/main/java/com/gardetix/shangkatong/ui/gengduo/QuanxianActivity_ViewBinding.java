/*
 * Connects QuanxianActivity's title, return button, pull-to-refresh list and spinner to the
 * layout, and routes the return button's clicks to onclick through a debouncing listener. unbind
 * nulls those four fields and detaches the listener, and fails if called again.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

public class QuanxianActivity_ViewBinding implements Unbinder {
  private QuanxianActivity target;

  private View view7f0903ea;

  /**
   * Binds against the decor view, so ids resolve anywhere in the activity's window.
   */
  public QuanxianActivity_ViewBinding(QuanxianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuanxianActivity_ViewBinding(final QuanxianActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils
        .findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils
        .findRequiredView(source, R.id.title_return_btn,
            "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view7f0903ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.pulllistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistview'", PullToRefreshListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    QuanxianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.pulllistview = null;
    target.progress = null;

    // The stored view lets the listener be removed after the returnBtn field is already null.
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
  }
}
