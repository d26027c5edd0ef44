/*
 * Binds SystemSelectActivity's title view. The one-argument constructor searches the activity's
 * decor view, and unbind nulls the field.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class SystemSelectActivity_ViewBinding implements Unbinder {
  private SystemSelectActivity target;

  public SystemSelectActivity_ViewBinding(SystemSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSelectActivity_ViewBinding(SystemSelectActivity target, View source) {
    this.target = target;

    target.wheeltitle = Utils.findRequiredViewAsType(source, R.id.wheel_title, "field 'wheeltitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemSelectActivity target = this.target;
    // A second unbind throws here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheeltitle = null;
  }
}
