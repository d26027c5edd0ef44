/*
 * Connects GestureVerify2Activity's annotated fields to its layout views and sends clicks on both
 * the return button and the login link to the same onclick. The constructor looks up each required
 * view by id under source. unbind nulls every field and detaches both listeners, and may run only
 * once.
 */
package com.gardetix.shangkatong.ui.gesture;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class GestureVerify2Activity_ViewBinding implements Unbinder {
  private GestureVerify2Activity target;

  private View view2131297258;

  private View view2131296499;

  public GestureVerify2Activity_ViewBinding(GestureVerify2Activity target) {
    // Uses the window's decor view as the search root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public GestureVerify2Activity_ViewBinding(final GestureVerify2Activity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    // Each clickable view gets its own field so unbind can detach that view's listener later.
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The local view is reused for the second clickable view; onclick tells the two apart by id.
    view = Utils.findRequiredView(source, R.id.gesture_goto_login, "field 'gotoLogin' and method 'onclick'");
    target.gotoLogin = Utils.castView(view, R.id.gesture_goto_login, "field 'gotoLogin'", TextView.class);
    view2131296499 = view;
    // Debouncing keeps a quick double tap from calling onclick, and so setResult and finish,
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
    target.mGestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'mGestureContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GestureVerify2Activity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.gotoLogin = null;
    target.mTextTip = null;
    target.mGestureContainer = null;

    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    // Both listeners are removed, not just the fields cleared, so the views no longer call back
    // into the old target.
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
  }
}
