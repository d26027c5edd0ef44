/*
 * Binds a HuiyuanFragment's view fields from a source view hierarchy through ButterKnife's Finder,
 * and clears them again. inject looks up each required view by id, casts it to the field's type
 * and assigns it, and gives the add button a click listener that forwards to onAddClick. reset
 * nulls the same five fields, so the fragment stops holding views once they are released.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

public class HuiyuanFragment$$ViewInjector {
  public static void inject(Finder finder, final com.gardetix.shangkatong.ui.HuiyuanFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, 2131362176, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    view = finder.findRequiredView(source, 2131362178, "field 'addBtn' and method 'onclick'");
    target.addBtn = (ImageButton) view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a double tap starts the add screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onAddClick(clicked);
        }
      });
    view = finder.findRequiredView(source, 2131361829, "field 'tishiTxt'");
    target.tishiTxt = (TextView) view;
    view = finder.findRequiredView(source, 2131361828, "field 'pulllistview'");
    target.pullListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, 2131361830, "field 'progress'");
    target.progress = (ProgressBar) view;
  }

  public static void reset(com.gardetix.shangkatong.ui.HuiyuanFragment target) {
    target.titleTxt = null;
    target.addBtn = null;
    target.tishiTxt = null;
    target.pullListView = null;
    target.progress = null;
  }
}
