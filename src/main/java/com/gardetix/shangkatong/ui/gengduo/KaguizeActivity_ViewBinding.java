/*
 * Binds KaguizeActivity's title bar, list, empty-data hint and progress views into its fields and
 * sends taps on the return and add buttons to its onclick handler. unbind nulls each field and
 * removes both listeners. It works once and throws if called again.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class KaguizeActivity_ViewBinding implements Unbinder {
  private KaguizeActivity target;

  /**
   * Kept only so unbind can remove the listener on the same view instance.
   */
  private View view7f0903ea;

  private View view7f0903e2;

  public KaguizeActivity_ViewBinding(KaguizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is missing or the type differs,
   * so the layout must contain all six views.
   */
  public KaguizeActivity_ViewBinding(final KaguizeActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view7f0903ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The add button shares onclick with the return button, so onclick tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.title_add_btn, "field 'addBtn' and method 'onclick'");
    target.addBtn = Utils.castView(view, R.id.title_add_btn, "field 'addBtn'", ImageButton.class);
    view7f0903e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tishiTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'tishiTxt'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    KaguizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.addBtn = null;
    target.tishiTxt = null;
    target.listview = null;
    target.progress = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0903e2.setOnClickListener(null);
    view7f0903e2 = null;
  }
}
