/*
 * Connects GestureVerifyActivity's annotated fields to its layout views and sends clicks on the
 * login link to its onclick. The constructor looks up each required view by id under source.
 * unbind nulls the fields and detaches the listener, and may run only once.
 */
package com.gardetix.shangkatong.ui.gesture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class GestureVerifyActivity_ViewBinding implements Unbinder {
  private GestureVerifyActivity target;

  private View view2131296499;

  public GestureVerifyActivity_ViewBinding(GestureVerifyActivity target) {
    // Searches the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GestureVerifyActivity_ViewBinding(final GestureVerifyActivity target, View source) {
    this.target = target;

    View view;
    // The login link is the only clickable view here; it is both cast into gotoLogin and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.gesture_goto_login, "field 'gotoLogin' and method 'onclick'");
    target.gotoLogin = Utils.castView(view, R.id.gesture_goto_login, "field 'gotoLogin'", TextView.class);
    view2131296499 = view;
    // Debouncing keeps a double tap from starting LoginActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mTextPhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_phone_number, "field 'mTextPhoneNumber'", TextView.class);
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
    target.mGestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'mGestureContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GestureVerifyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gotoLogin = null;
    target.mTextPhoneNumber = null;
    target.mTextTip = null;
    target.mGestureContainer = null;

    // Detaching the listener stops later clicks from reaching a target whose fields are now null.
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
  }
}
