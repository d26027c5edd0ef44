/*
 * Connects PrintBluetoothActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, stores the ones that back fields, and gives every
 * clickable view a listener that forwards to the activity's onclick. unbind reverses this: it
 * clears the activity's fields and detaches each listener. An instance can be unbound once only.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class PrintBluetoothActivity_ViewBinding implements Unbinder {
  private PrintBluetoothActivity target;

  /**
   * Keeps the return button's view so unbind can remove its listener even after the activity field
   * is nulled. The five fields below do the same for the other clickable views.
   */
  private View view7f0903ea;

  private View view7f0903e3;

  private View view7f0902f7;

  private View view7f0902f5;

  private View view7f090308;

  private View view7f0902f6;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the activity's whole
   * view tree.
   */
  public PrintBluetoothActivity_ViewBinding(PrintBluetoothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrintBluetoothActivity_ViewBinding(final PrintBluetoothActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so a
    // layout mismatch fails at bind time rather than later with a null field.
    target.titleTxt = Utils
        .findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils
        .findRequiredView(source, R.id.title_return_btn,
            "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view7f0903ea = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on confirm or test print
    // reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.title_commit_btn,
            "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    view7f0903e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.listAllLayout = Utils.findRequiredViewAsType(source, R.id.print_list_layout_all, "field 'listAllLayout'", LinearLayout.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.print_list_layout, "field 'listLayout'", LinearLayout.class);
    target.printMsg = Utils.findRequiredViewAsType(source, R.id.print_msg, "field 'printMsg'", TextView.class);
    view = Utils
        .findRequiredView(source, R.id.print_help_link,
            "field 'helpLink' and method 'onclick'");
    target.helpLink = Utils.castView(view, R.id.print_help_link, "field 'helpLink'", Button.class);
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.print_goto_lanya_btn,
            "field 'lanyaBtn' and method 'onclick'");
    target.lanyaBtn = Utils.castView(view, R.id.print_goto_lanya_btn, "field 'lanyaBtn'", Button.class);
    view7f0902f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The test and purchase buttons have no activity field; they are looked up only to attach the
    // click handler, and their views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.print_test_btn, "method 'onclick'");
    view7f090308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_goto_print_pay_btn, "method 'onclick'");
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears the fields before the listeners, so any code that checks a field for null after this
   * sees the activity as unbound.
   */
  @Override
  public void unbind() {
    PrintBluetoothActivity target = this.target;
    // A second call fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.listAllLayout = null;
    target.listLayout = null;
    target.printMsg = null;
    target.helpLink = null;
    target.lanyaBtn = null;

    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
    view7f090308.setOnClickListener(null);
    view7f090308 = null;
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
  }
}
