/*
 * Binds a purchase-centre screen's title text, return button and three further buttons to the
 * target activity, sending every click to its onclick method. The constructor looks each view up
 * once, stores the buttons in fields and attaches debounced listeners. unbind later clears the
 * target's view fields and detaches each listener.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class CaigouzhongxinActivity_ViewBinding implements Unbinder {
  private CaigouzhongxinActivity target;

  /**
   * These view fields exist only so unbind can detach each click listener later.
   */
  private View view2131297258;

  private View view2131296472;

  private View view2131296473;

  private View view2131296474;

  public CaigouzhongxinActivity_ViewBinding(CaigouzhongxinActivity target) {
    // Uses the window's decor view as the root, so all ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CaigouzhongxinActivity_ViewBinding(final CaigouzhongxinActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // One lookup serves both the returnBtn field and the click listener; the message string names
    // both uses if the required view is absent.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view2131297258 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // one to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The three purchase buttons get listeners only, no target fields, so onclick must tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.gengduo_goumaiduanxin_btn, "method 'onclick'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo_goumaigaojiban_btn, "method 'onclick'");
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo_goumaiprint_btn, "method 'onclick'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaigouzhongxinActivity target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;

    // Detaching listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
  }
}
