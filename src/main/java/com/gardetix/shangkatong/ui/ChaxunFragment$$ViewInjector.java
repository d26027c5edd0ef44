/*
 * Binds the fragment's four view fields: inject looks up each required view in the source by its
 * numeric id, casts it to the field's type and stores it, and reset nulls the same four fields so
 * the fragment no longer holds those views.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

public class ChaxunFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChaxunFragment target, Object source) {
    View view;
    // The description string names the field in the error reported when a required view is
    // missing.
    view = finder.findRequiredView(source, 2131362176, "field 'titleTxt'");
    target.titleText = (TextView) view;
    view = finder.findRequiredView(source, 2131361829, "field 'tishiTxt'");
    target.tipText = (TextView) view;
    view = finder.findRequiredView(source, 2131361828, "field 'pulllistview'");
    target.refreshListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, 2131361830, "field 'progress'");
    target.progressBar = (ProgressBar) view;
  }

  public static void reset(ChaxunFragment target) {
    target.titleText = null;
    target.tipText = null;
    target.refreshListView = null;
    target.progressBar = null;
  }
}
