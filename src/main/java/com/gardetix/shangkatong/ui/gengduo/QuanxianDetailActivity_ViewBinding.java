/*
 * Wires QuanxianDetailActivity's bound fields and clicks. The constructor finds each required view
 * in the source view and stores it in the activity field. It also sends clicks on the return and
 * commit buttons to onclick, and unbind undoes all of this.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class QuanxianDetailActivity_ViewBinding implements Unbinder {
  private QuanxianDetailActivity target;

  private View returnBtnView;

  private View commitBtnView;

  public QuanxianDetailActivity_ViewBinding(QuanxianDetailActivity target) {
    // When no source view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public QuanxianDetailActivity_ViewBinding(final QuanxianDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // Kept in returnBtnView as well, so unbind can still remove the listener after the activity
    // field is cleared.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    // A debouncing listener, so rapid repeated taps do not each reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    QuanxianDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.listview = null;
    target.progress = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
