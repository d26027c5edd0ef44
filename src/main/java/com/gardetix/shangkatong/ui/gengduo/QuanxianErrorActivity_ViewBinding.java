/*
 * Binds QuanxianErrorActivity's two text fields and forwards clicks on commit_btn to onclick;
 * unbind clears the fields and the listener, and throws if called twice.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class QuanxianErrorActivity_ViewBinding implements Unbinder {
  private QuanxianErrorActivity target;

  private View commitBtnView;

  public QuanxianErrorActivity_ViewBinding(QuanxianErrorActivity target) {
    // The window's decor view is searched when no other source is given.
    this(target, target.getWindow().getDecorView());
  }

  public QuanxianErrorActivity_ViewBinding(final QuanxianErrorActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.quanxianTxt = Utils.findRequiredViewAsType(source, R.id.quanxian_txt, "field 'quanxianTxt'", TextView.class);
    // commit_btn has no activity field, so its view is kept only in commitBtnView for unbind to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onclick'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuanxianErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.quanxianTxt = null;

    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
