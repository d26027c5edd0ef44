/*
 * Gives JiaoyiTimeSelectActivity its click handling without storing any views in the activity's
 * fields. For each of seven layout ids it looks up the view, attaches a debounced listener that
 * calls the activity's onclick, and keeps the view in its own field. unbind later removes all
 * seven listeners and drops its references. It can be called only once.
 */
package com.gardetix.shangkatong.ui.jiaoyi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class JiaoyiTimeSelectActivity_ViewBinding implements Unbinder {
  private JiaoyiTimeSelectActivity target;

  private View clearLayoutView;
  private View clearBtnView;
  private View todayView;
  private View yesterdayView;
  private View weekView;
  private View monthView;
  private View allView;

  public JiaoyiTimeSelectActivity_ViewBinding(JiaoyiTimeSelectActivity target) {
    // Looks up views under the decor view, so it is only useful after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public JiaoyiTimeSelectActivity_ViewBinding(final JiaoyiTimeSelectActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no view with this id. The description names only the
    // method because no field of the activity is bound.
    view = Utils.findRequiredView(source, R.id.clear_layout, "method 'onclick'");
    clearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener routes to the same onclick, which tells the clicks apart by view id. The
        // debouncing drops quick repeat taps, so a second selection cannot slip in before the
        // activity finishes.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaoyi_time_clear_btn, "method 'onclick'");
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaoyi_time_today, "method 'onclick'");
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaoyi_time_yesterday, "method 'onclick'");
    yesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaoyi_time_week, "method 'onclick'");
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaoyi_time_month, "method 'onclick'");
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaoyi_time_all, "method 'onclick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target doubles as the marker that unbinding has happened, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // All seven views are non-null here because the constructor sets each one or throws. Clearing
    // their listeners stops later clicks from reaching an activity that may be gone.
    clearLayoutView.setOnClickListener(null);
    clearLayoutView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    yesterdayView.setOnClickListener(null);
    yesterdayView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
