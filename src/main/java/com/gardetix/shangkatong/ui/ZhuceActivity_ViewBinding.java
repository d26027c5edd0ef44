/*
 * Connects ZhuceActivity's annotated fields and its onclick handler to the views in a layout tree.
 * The constructor looks up each view by id and casts it to the field's type. For each clickable
 * view it installs a DebouncingOnClickListener that forwards to target.onclick, and keeps that
 * view in a field. unbind reverses this: it nulls each target field and removes each stored
 * listener, and a null target marks the binding as used up.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class ZhuceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; null means the bindings are already
   * gone.
   */
  private ZhuceActivity target;

  /**
   * Each of these View fields holds one clickable view, so unbind can detach its listener after
   * the activity's fields are nulled.
   */
  private View view2131297394;

  private View view2131297392;

  private View view2131297390;

  private View view2131297388;

  private View view2131297349;

  private View view2131296355;

  private View view2131297258;

  private View view2131296904;

  public ZhuceActivity_ViewBinding(ZhuceActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set, because the findRequired lookups below throw when an id is not found. onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ZhuceActivity_ViewBinding(final ZhuceActivity target, View source) {
    this.target = target;

    View view;
    target.shoujihaoEdit = Utils.findRequiredViewAsType(source, R.id.zhuce_shoujihao_edit, "field 'shoujihaoEdit'", EditText.class);
    // The description string goes into the error message when the view is missing or of another
    // type. The view is kept both as the typed field and as view2131297394 for unbind.
    view = Utils.findRequiredView(source, R.id.zhuce_shoujihao_edit_clear, "field 'shoujihaoClear' and method 'onclick'");
    target.shoujihaoClear = Utils.castView(view, R.id.zhuce_shoujihao_edit_clear, "field 'shoujihaoClear'", RelativeLayout.class);
    view2131297394 = view;
    // The listener passes the clicked view on, so onclick can tell all eight clickable views apart
    // by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.shanghumingEdit = Utils.findRequiredViewAsType(source, R.id.zhuce_shanghuming_edit, "field 'shanghumingEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zhuce_shanghuming_edit_clear, "field 'shanghumingClear' and method 'onclick'");
    target.shanghumingClear = Utils.castView(view, R.id.zhuce_shanghuming_edit_clear, "field 'shanghumingClear'", RelativeLayout.class);
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mimaEdit = Utils.findRequiredViewAsType(source, R.id.zhuce_mima_edit, "field 'mimaEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zhuce_mima_edit_clear, "field 'mimaClear' and method 'onclick'");
    target.mimaClear = Utils.castView(view, R.id.zhuce_mima_edit_clear, "field 'mimaClear'", RelativeLayout.class);
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuce_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.zhuce_commit_btn, "field 'commitBtn'", Button.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsixieyi_link, "field 'yinsiLink' and method 'onclick'");
    target.yinsiLink = Utils.castView(view, R.id.yinsixieyi_link, "field 'yinsiLink'", TextView.class);
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chanpinxieyi_link, "field 'chanpinLink' and method 'onclick'");
    target.chanpinLink = Utils.castView(view, R.id.chanpinxieyi_link, "field 'chanpinLink'", TextView.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // titleTxt, like the three edit texts, gets no listener and so has no stored view field.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_yudaowenti_btn, "field 'yudaowentiBtn' and method 'onclick'");
    target.yudaowentiBtn = Utils.castView(view, R.id.login_yudaowenti_btn, "field 'yudaowentiBtn'", TextView.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuceActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields uses the local copy of target taken above, since the field
    // itself is already null.
    target.shoujihaoEdit = null;
    target.shoujihaoClear = null;
    target.shanghumingEdit = null;
    target.shanghumingClear = null;
    target.mimaEdit = null;
    target.mimaClear = null;
    target.commitBtn = null;
    target.yinsiLink = null;
    target.chanpinLink = null;
    target.titleTxt = null;
    target.returnBtn = null;
    target.yudaowentiBtn = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which it
    // holds through the final target parameter.
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
  }
}
