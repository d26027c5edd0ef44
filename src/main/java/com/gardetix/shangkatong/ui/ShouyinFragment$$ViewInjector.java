/*
 * Binds the views of a ShouyinFragment's layout to its fields and routes their clicks to it.
 * inject looks up each view by id under source through the Finder, casts it to the field's widget
 * type and stores it, and gives the clickable views a listener that forwards to onButtonClick.
 * reset nulls the same fields, and ShouyinFragment.refreshView returns early while huiyuanNoTxt is
 * null, so it is safe to call when no views are bound.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class ShouyinFragment$$ViewInjector {
  /**
   * findRequiredView throws, with the given description, when a view is absent, so every id must
   * exist under source. Each cast assumes the view's widget type matches its field.
   */
  public static void inject(Finder finder, final ShouyinFragment target, Object source) {
    target.titleTxt = ((TextView) finder.findRequiredView(source, 2131362176, "field 'titleTxt'"));
    View view;
    // One lookup serves both the commitBtn field and a click listener, so the same view object
    // receives both.
    view = finder.findRequiredView(source, 2131362177, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = ((Button) view);
    // The debouncing listener passes the clicked view to onButtonClick, which branches on that
    // view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButtonClick(p0);
        }
      });
    target.scroll = ((ScrollView) finder.findRequiredView(source, 2131362147, "field 'scroll'"));
    target.huiyuanNoTxt = ((TextView) finder.findRequiredView(source, 2131362150, "field 'huiyuanNoTxt'"));
    target.shangpinNoTxt = ((TextView) finder.findRequiredView(source, 2131362158, "field 'shangpinNoTxt'"));
    target.shangpinLayout = ((LinearLayout) finder.findRequiredView(source, 2131362116, "field 'shangpinLayout'"));
    target.xiaofeiEdit = ((EditText) finder.findRequiredView(source, 2131362160, "field 'xiaofeiEdit'"));
    target.yingshouTxt = ((TextView) finder.findRequiredView(source, 2131362042, "field 'yingshouTxt'"));
    target.yingshouZhekouTxt = ((TextView) finder.findRequiredView(source, 2131362162, "field 'yingshouZhekouTxt'"));
    target.jifenTxt = ((TextView) finder.findRequiredView(source, 2131362165, "field 'jifenTxt'"));
    target.smsCheckbox = ((CheckBox) finder.findRequiredView(source, 2131362168, "field 'smsCheckbox'"));
    target.huiyuanLayoutAll = ((LinearLayout) finder.findRequiredView(source, 2131362151, "field 'huiyuanLayoutAll'"));
    target.huiyuanItemNameTxt = ((TextView) finder.findRequiredView(source, 2131362153, "field 'huiyuanItemNameTxt'"));
    target.huiyuanItemPhoneTxt = ((TextView) finder.findRequiredView(source, 2131362154, "field 'huiyuanItemPhoneTxt'"));
    target.huiyuanItemYueTxt = ((TextView) finder.findRequiredView(source, 2131362155, "field 'huiyuanItemYueTxt'"));
    // These three views are looked up only to receive click listeners and are stored in no field.
    view = finder.findRequiredView(source, 2131362148, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131362156, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131362167, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButtonClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields inject assigned. The listeners already set on the views stay in
   * place.
   */
  public static void reset(ShouyinFragment target) {
    target.titleTxt = null;
    target.commitBtn = null;
    target.scroll = null;
    target.huiyuanNoTxt = null;
    target.shangpinNoTxt = null;
    target.shangpinLayout = null;
    target.xiaofeiEdit = null;
    target.yingshouTxt = null;
    target.yingshouZhekouTxt = null;
    target.jifenTxt = null;
    target.smsCheckbox = null;
    target.huiyuanLayoutAll = null;
    target.huiyuanItemNameTxt = null;
    target.huiyuanItemPhoneTxt = null;
    target.huiyuanItemYueTxt = null;
  }
}
