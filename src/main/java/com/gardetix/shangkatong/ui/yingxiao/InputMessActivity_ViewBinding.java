/*
 * Connects InputMessActivity's annotated fields to its layout views and routes return and commit
 * clicks to onclick. The one-argument constructor looks views up in the decor view, so the content
 * view must already be set. unbind nulls every bound field and detaches both click listeners.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.view.tag.TagFlowCustomLayout;

public class InputMessActivity_ViewBinding implements Unbinder {
  private InputMessActivity target;

  /**
   * view2131297251 and view2131297258 keep the clickable views so unbind can clear their
   * listeners.
   */
  private View view2131297251;

  private View view2131297258;

  public InputMessActivity_ViewBinding(InputMessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputMessActivity_ViewBinding(final InputMessActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view2131297258 = view;
    // The debouncing listener drops a click that follows another too closely, so commit cannot
    // deliver its result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Missing or mistyped views make findRequiredViewAsType throw, so the layout ids and field
    // types must match.
    target.countTxt = Utils.findRequiredViewAsType(source, R.id.input_mess_count_txt, "field 'countTxt'", TextView.class);
    target.phoneTag = Utils.findRequiredViewAsType(source, R.id.input_phone_tag, "field 'phoneTag'", TagFlowCustomLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.input_mess_edit, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    InputMessActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.countTxt = null;
    target.phoneTag = null;
    target.editText = null;

    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
  }
}
