/*
 * Fills GotoGaojibanActivity's two text fields from the layout and sends clicks on its commit and
 * back buttons to the activity's onclick. The button views are held here because the activity has
 * no fields for them. That lets unbind detach their listeners later. The single-argument
 * constructor searches the activity's decor view. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class GotoGaojibanActivity_ViewBinding implements Unbinder {
  private GotoGaojibanActivity target;

  private View commitBtnView;
  private View backBtnView;

  public GotoGaojibanActivity_ViewBinding(GotoGaojibanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GotoGaojibanActivity_ViewBinding(final GotoGaojibanActivity target, View source) {
    this.target = target;

    // Fails with an error naming the given field if the id is missing or the view is not a
    // TextView.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.messageTxt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'messageTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onclick'");
    commitBtnView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap cannot start the purchase screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onclick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GotoGaojibanActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.messageTxt = null;

    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
