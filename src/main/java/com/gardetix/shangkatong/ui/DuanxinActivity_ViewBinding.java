/*
 * ButterKnife binding for DuanxinActivity. The constructor looks up each required view under the
 * decor view or a given root, assigns the activity's fields, and wires the resend, return and
 * commit buttons to onclick through debouncing listeners. It keeps those three views so unbind can
 * detach their listeners. unbind clears the target's fields and listeners and may run only once; a
 * second call throws IllegalStateException.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class DuanxinActivity_ViewBinding implements Unbinder {
  private DuanxinActivity target;

  /**
   * These three view fields exist only so unbind can remove their click listeners.
   */
  private View view7f0900a0;

  private View view7f0903ea;

  private View view7f0900a1;

  public DuanxinActivity_ViewBinding(DuanxinActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DuanxinActivity_ViewBinding(final DuanxinActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted description if the view or its type is missing from
    // the layout.
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.duanxin_phone_txt, "field 'phoneTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.duanxin_chongfa_btn, "field 'chongfaBtn' and method 'onclick'");
    target.chongfaBtn = Utils.castView(view, R.id.duanxin_chongfa_btn, "field 'chongfaBtn'", Button.class);
    view7f0900a0 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.yanzhengmaEdit = Utils.findRequiredViewAsType(source, R.id.duanxin_yanzhengma_edit, "field 'yanzhengmaEdit'", EditText.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view7f0903ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The commit button has no activity field. It is kept only here for listener cleanup.
    view = Utils.findRequiredView(source, R.id.duanxin_commit_btn, "method 'onclick'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DuanxinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.phoneTxt = null;
    target.chongfaBtn = null;
    target.yanzhengmaEdit = null;
    target.titleTxt = null;
    target.returnBtn = null;

    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
