/*
 * Connects LandHuiyuanActivity's annotated fields to views found under the given root, which by
 * default is the window's decor view. It also gives four views a debouncing click listener that
 * forwards to the activity's onclick. A lookup throws if a required id is missing from the layout.
 * References to the four clicked views are kept so that unbind can detach their listeners; unbind
 * also nulls the activity's view fields and may run only once.
 */
package com.gardetix.shangkatong.ui.land;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

public class LandHuiyuanActivity_ViewBinding implements Unbinder {
  private LandHuiyuanActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131296557;

  private View view2131296393;

  private View view2131296643;

  private View view2131296338;

  public LandHuiyuanActivity_ViewBinding(LandHuiyuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LandHuiyuanActivity_ViewBinding(final LandHuiyuanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.huiyuan_header_find_close, "field 'closeBtn' and method 'onclick'");
    target.closeBtn = Utils.castView(view, R.id.huiyuan_header_find_close, "field 'closeBtn'", ImageButton.class);
    view2131296643 = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, so a burst of taps reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tishiTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'tishiTxt'", TextView.class);
    target.pulllistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistview'", PullToRefreshListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.huiyuan_header_find_edit, "field 'findEdit'", EditText.class);
    target.headerPro = Utils.findRequiredViewAsType(source, R.id.header_progress, "field 'headerPro'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.header_btn, "method 'onclick'");
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.body_layout, "method 'onclick'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_layout, "method 'onclick'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LandHuiyuanActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.tishiTxt = null;
    target.pulllistview = null;
    target.progress = null;
    target.findEdit = null;
    target.headerPro = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity.
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
