/*
 * Looks up the PullToRefreshListView and the ProgressBar by id for ShopSelectPageFragment and
 * clears both fields on unbind, which may run only once.
 */
package com.gardetix.shangkatong.ui.land;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

public class ShopSelectPageFragment_ViewBinding implements Unbinder {
  private ShopSelectPageFragment target;

  public ShopSelectPageFragment_ViewBinding(ShopSelectPageFragment target, View source) {
    this.target = target;

    // Both ids are required and checked against their class, so a missing or mismatched view
    // throws here instead of leaving a null field.
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ShopSelectPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullListview = null;
    target.progressBar = null;
  }
}
