/*
 * Binds a GengduoFragment's two text fields and eight buttons to views found under a source
 * object, and later clears the fields again. inject needs the layout to exist already, because
 * every lookup is required. Each button passes its click to the fragment's single onclick method,
 * which branches on the view id. reset undoes only the field assignments.
 */
package com.gardetix.shangkatong.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.shangkatong.R;

public class GengduoFragment$$ViewInjector {
  public static void inject(Finder finder, final com.gardetix.shangkatong.ui.GengduoFragment target, Object source) {
    // findRequiredView fails with an error that names the field when the id is absent, so a layout
    // without title_txt or version_txt stops injection here.
    target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.versionTxt = (TextView) finder.findRequiredView(source, R.id.version_txt, "field 'versionTxt'");
    // One local view is reused for each button. Each button gets its own debounced listener that
    // calls onclick(v) with the clicked view, so the id switch in the fragment decides the action.
    View view;
    view = finder.findRequiredView(source, R.id.gengduo_xitongshezhi_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener lets the first click through and drops further clicks until it
        // re-enables itself on the next posted frame. This guards against a double tap opening two
        // screens.
        @Override public void doClick(
          View v
        ) {
          target.onclick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.gengduo_caigouzhongxin_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onclick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.gengduo_guanyuwomen_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onclick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.gengduo_fasonghuodong_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onclick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.gengduo_tuichu_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onclick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.gengduo_jiancaixinban_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onclick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.gengduo_fankui_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onclick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.gengduo_yewuguanli_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onclick(v);
        }
      });
  }

  /**
   * Only the two TextView fields are cleared; the click listeners stay attached to the views.
   */
  public static void reset(com.gardetix.shangkatong.ui.GengduoFragment target) {
    target.titleTxt = null;
    target.versionTxt = null;
  }
}
