/*
 * Binds the fragment's view fields to views found by id in the given source. It also wires the add
 * button's click to onAddClick. reset clears the same five fields to null so the fragment drops
 * its view references. inject must run before any code reads these fields, and each required
 * lookup fails if its id is absent from the layout.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

public class ShangpinFragment$$ViewInjector {
  public static void inject(Finder finder, final ShangpinFragment target, Object source) {
    target.titleTxt = ((TextView) finder.findRequiredView(source, R.id.title, "field 'titleTxt'"));
    View view;
    view = finder.findRequiredView(source, R.id.add, "field 'addBtn' and method 'onclick'");
    target.addBtn = (ImageButton) view;
    // Clicks go through DebouncingOnClickListener, which drops rapid repeat taps before forwarding
    // the view to onAddClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onAddClick(v);
        }
      });
    target.tishiTxt = ((TextView) finder.findRequiredView(source, R.id.tishi, "field 'tishiTxt'"));
    target.pullListView = ((PullToRefreshListView) finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'"));
    target.progressBar = ((ProgressBar) finder.findRequiredView(source, R.id.progress, "field 'progress'"));
  }

  public static void reset(ShangpinFragment target) {
    target.titleTxt = null;
    target.addBtn = null;
    target.tishiTxt = null;
    target.pullListView = null;
    target.progressBar = null;
  }
}
