/*
 * Attaches a debounced click listener to the view with id yindao_btn, which forwards clicks to
 * YindaoActivity's onclick. No fields of the activity are set, so unbind only detaches that
 * listener and rejects a second call.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class YindaoActivity_ViewBinding implements Unbinder {
  private YindaoActivity target;

  private View yindaoBtnView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public YindaoActivity_ViewBinding(YindaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YindaoActivity_ViewBinding(final YindaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.yindao_btn, "method 'onclick'");
    yindaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the view's reference to the activity captured inside it.
    yindaoBtnView.setOnClickListener(null);
    yindaoBtnView = null;
  }
}
