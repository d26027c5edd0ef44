/*
 * Connects the activity's annotated fields to views in its layout and routes clicks from four
 * views to its single onclick method. The constructor looks up each view, stores it in the
 * matching activity field, and keeps the clickable views so their listeners can be removed later.
 * unbind reverses this once, clearing every field and listener. A second call to unbind throws.
 */
package com.gardetix.shangkatong.ui.shouyin;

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

public class JifenEditActivity_ViewBinding implements Unbinder {
  private JifenEditActivity target;

  /**
   * These references exist only so that unbind can detach the click listeners.
   */
  private View view7f0903ea;
  private View view7f0903e3;
  private View view7f090213;
  private View view7f09020b;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public JifenEditActivity_ViewBinding(JifenEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the view is missing or has the wrong type, with a message that
   * names the field or method.
   */
  public JifenEditActivity_ViewBinding(final JifenEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view7f0903ea = view;
    // The debouncing listener suppresses rapid repeated clicks, and all four views call the same
    // onclick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    view7f0903e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.yuanjieTxt = Utils.findRequiredViewAsType(source, R.id.jifen_edit_yuanjie_txt, "field 'yuanjieTxt'", TextView.class);
    target.dikoujieTxt = Utils.findRequiredViewAsType(source, R.id.jifen_edit_dikoujie_txt, "field 'dikoujieTxt'", TextView.class);
    target.dikouhoujieTxt = Utils.findRequiredViewAsType(source, R.id.jifen_edit_dikouhoujine_txt, "field 'dikouhoujieTxt'", TextView.class);
    target.keyongJifenTxt = Utils.findRequiredViewAsType(source, R.id.jifen_edit_keyongjifen_txt, "field 'keyongJifenTxt'", TextView.class);
    target.dikouEdit = Utils.findRequiredViewAsType(source, R.id.jifen_edit_dikou_edit, "field 'dikouEdit'", EditText.class);
    target.dikouClear = Utils.findRequiredViewAsType(source, R.id.jifen_edit_dikou_edit_clear, "field 'dikouClear'", RelativeLayout.class);
    target.guizeTxt = Utils.findRequiredViewAsType(source, R.id.jifen_edit_dikou_guize, "field 'guizeTxt'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.jifen_edit_content, "field 'contentLayout'", LinearLayout.class);
    // These two buttons only receive click handlers and are not stored in activity fields.
    view = Utils.findRequiredView(source, R.id.jifen_edit_no_dikou_btn, "method 'onclick'");
    view7f090213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_edit_all_dikou_btn, "method 'onclick'");
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JifenEditActivity target = this.target;
    // target is set to null before the clearing, so a repeated call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's text listener skips its work through its
    // dikouEdit null check.
    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.yuanjieTxt = null;
    target.dikoujieTxt = null;
    target.dikouhoujieTxt = null;
    target.keyongJifenTxt = null;
    target.dikouEdit = null;
    target.dikouClear = null;
    target.guizeTxt = null;
    target.contentLayout = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
  }
}
