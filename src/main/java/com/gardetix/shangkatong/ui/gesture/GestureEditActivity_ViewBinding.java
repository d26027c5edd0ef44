/*
 * Connects GestureEditActivity's annotated fields to the views in its layout and sends clicks on
 * the return button to its onclick. The constructor looks up each required view by id under
 * source. unbind reverses this by nulling the fields and removing the listener, and may run only
 * once per binding.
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

public class GestureEditActivity_ViewBinding implements Unbinder {
  private GestureEditActivity target;

  private View view2131297258;

  public GestureEditActivity_ViewBinding(GestureEditActivity target) {
    // Uses the window's decor view as the search root, so the views must belong to the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  public GestureEditActivity_ViewBinding(final GestureEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The view is kept in a local because it is both cast into returnBtn and given the click
    // listener, and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view2131297258 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding one to onclick, so
    // finish() is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mLockIndicator = Utils.findRequiredViewAsType(source, R.id.lock_indicator, "field 'mLockIndicator'", LockIndicator.class);
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
    target.mGestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'mGestureContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GestureEditActivity target = this.target;
    // A second unbind fails loudly here instead of touching a target whose fields were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.mLockIndicator = null;
    target.mTextTip = null;
    target.mGestureContainer = null;

    view2131297258.setOnClickListener(null);
    view2131297258 = null;
  }
}
