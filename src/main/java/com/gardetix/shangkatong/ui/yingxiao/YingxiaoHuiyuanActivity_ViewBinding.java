/*
 * Attaches YingxiaoHuiyuanActivity's views and click handling to a root view, and detaches them in
 * unbind. Each required lookup fails at once if its id is absent or of the wrong type. The four
 * clickable views forward clicks to target.onclick through DebouncingOnClickListener, which drops
 * rapid repeat clicks.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

public class YingxiaoHuiyuanActivity_ViewBinding implements Unbinder {
  private YingxiaoHuiyuanActivity target;

  /**
   * These four fields hold the clickable views so unbind can remove their listeners.
   */
  private View view7f0903ea;

  private View view7f0903e3;

  private View view7f090426;

  private View view7f090423;

  /**
   * Uses the window's decor view as the root, which is why onCreate calls setContentView before
   * bind.
   */
  public YingxiaoHuiyuanActivity_ViewBinding(YingxiaoHuiyuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YingxiaoHuiyuanActivity_ViewBinding(final YingxiaoHuiyuanActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The return and commit buttons are stored in fields and also receive the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view7f0903ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    view7f0903e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'noDataTxt'", TextView.class);
    target.pulllistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistview'", PullToRefreshListView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.countTxt = Utils.findRequiredViewAsType(source, R.id.yingxiao_header_count_txt, "field 'countTxt'", TextView.class);
    target.allCheckIcon = Utils.findRequiredViewAsType(source, R.id.yingxiao_header_check_icon, "field 'allCheckIcon'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The find and check buttons get only a click handler; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.yingxiao_header_find_btn, "method 'onclick'");
    view7f090426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yingxiao_header_check_btn, "method 'onclick'");
    view7f090423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YingxiaoHuiyuanActivity target = this.target;
    // A second unbind throws. target is nulled first so the binding no longer points at the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling pulllistview makes the activity's response callbacks return early after unbind.
    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.noDataTxt = null;
    target.pulllistview = null;
    target.header = null;
    target.countTxt = null;
    target.allCheckIcon = null;
    target.progress = null;

    // Listeners are removed so the views no longer reference the activity through the forwarding
    // handlers.
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f090426.setOnClickListener(null);
    view7f090426 = null;
    view7f090423.setOnClickListener(null);
    view7f090423 = null;
  }
}
