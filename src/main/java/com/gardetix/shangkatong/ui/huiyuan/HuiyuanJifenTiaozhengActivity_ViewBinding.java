/*
 * Implements ButterKnife's Unbinder for HuiyuanJifenTiaozhengActivity. The constructor finds each
 * view by id under the source view, assigns it to the matching activity field, and attaches
 * debouncing click listeners that forward to onclick. unbind reverses all of this. The three
 * clickable views are kept in fields only so their listeners can be detached later. unbind works
 * once: it nulls target, and a second call throws.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class HuiyuanJifenTiaozhengActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings were already released.
   */
  private HuiyuanJifenTiaozhengActivity target;

  /**
   * This field and the next two hold the views given click listeners, kept only so unbind can
   * remove those listeners.
   */
  private View view2131296662;

  private View view2131297251;

  private View view2131297258;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content can
   * be found.
   */
  public HuiyuanJifenTiaozhengActivity_ViewBinding(HuiyuanJifenTiaozhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuiyuanJifenTiaozhengActivity_ViewBinding(final HuiyuanJifenTiaozhengActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent or the view has the wrong type, naming
    // the field or method in the message.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view2131297258 = view;
    // The debouncing listener ignores a click that follows another before the next frame, so a
    // double tap does not run onclick twice.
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
    target.jifenEdit = Utils.findRequiredViewAsType(source, R.id.huiyuan_jifentiaozheng_jifen_edit, "field 'jifenEdit'", EditText.class);
    target.jifenEditClear = Utils.findRequiredViewAsType(source, R.id.huiyuan_jifentiaozheng_jifen_edit_clear, "field 'jifenEditClear'", RelativeLayout.class);
    target.tiaozhengqianTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_jifentiaozheng_qian_txt, "field 'tiaozhengqianTxt'", TextView.class);
    target.tiaozhenghouTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_jifentiaozheng_hou_txt, "field 'tiaozhenghouTxt'", TextView.class);
    target.tiaozhengTypeTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_jifentiaozheng_type_txt, "field 'tiaozhengTypeTxt'", TextView.class);
    target.tiaozhengCaozuoTxt = Utils.findRequiredViewAsType(source, R.id.caozuo_item_right_txt, "field 'tiaozhengCaozuoTxt'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.jifentiaozheng_input_layout, "field 'inputLayout'", LinearLayout.class);
    // This layout is bound only for its click handler and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.huiyuan_jifentiaozheng_caozuo_layout, "method 'onclick'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuiyuanJifenTiaozhengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the exception above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.jifenEdit = null;
    target.jifenEditClear = null;
    target.tiaozhengqianTxt = null;
    target.tiaozhenghouTxt = null;
    target.tiaozhengTypeTxt = null;
    target.tiaozhengCaozuoTxt = null;
    target.inputLayout = null;

    // Detaching the listeners drops their references back to the activity.
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
  }
}
