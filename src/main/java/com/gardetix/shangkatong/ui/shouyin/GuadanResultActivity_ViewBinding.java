/*
 * Binds GuadanResultActivity's views into its fields with ButterKnife and sends clicks on the
 * submit button and the name clear area to its onclick method. unbind reverses this exactly once
 * and throws IllegalStateException if it is called again.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class GuadanResultActivity_ViewBinding implements Unbinder {
  private GuadanResultActivity target;

  /**
   * Keeps the submit button's view, which has no activity field, so unbind can detach its
   * listener.
   */
  private View view2131296418;

  /**
   * Keeps the clear area's view, also stored in nameEditClear, so its listener can still be
   * removed after that field is nulled.
   */
  private View view2131297283;

  public GuadanResultActivity_ViewBinding(GuadanResultActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuadanResultActivity_ViewBinding(final GuadanResultActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The return button gets a field but no listener; the activity only hides it.
    target.returnBtn = Utils.findRequiredViewAsType(source, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'img'", ImageView.class);
    target.jineTxt = Utils.findRequiredViewAsType(source, R.id.result_jine_txt, "field 'jineTxt'", TextView.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.result_msg_txt, "field 'msgTxt'", TextView.class);
    target.stateTxt = Utils.findRequiredViewAsType(source, R.id.result_state_txt, "field 'stateTxt'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.guadan_name_edit, "field 'nameEdit'", EditText.class);
    // One lookup fills the field and also gets the click listener, so a missing view fails for
    // both uses at once.
    view = Utils.findRequiredView(source, R.id.guadan_name_edit_clear, "field 'nameEditClear' and method 'onclick'");
    target.nameEditClear = Utils.castView(view, R.id.guadan_name_edit_clear, "field 'nameEditClear'", RelativeLayout.class);
    view2131297283 = view;
    // The debouncing listener lets a quick double tap reach onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.result_submit_btn, "method 'onclick'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuadanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.img = null;
    target.jineTxt = null;
    target.msgTxt = null;
    target.stateTxt = null;
    target.nameEdit = null;
    target.nameEditClear = null;

    // These copies are used because the activity's nameEditClear field has already been nulled
    // above.
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
  }
}
