/*
 * Binds the views of GuadanDetailActivity's layout into the activity's fields and routes clicks on
 * the return, delete and jiedan buttons to its onclick method. unbind later undoes all of it. The
 * one-argument constructor searches the window's decor view, so it must run after the activity has
 * set its content view. ButterKnife's required lookups throw when an id is missing or the view has
 * the wrong type, so the layout and these fields must stay in step. unbind works only once: it
 * clears target first, so a second call throws IllegalStateException.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class GuadanDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; that null is how a repeated unbind is
   * detected.
   */
  private GuadanDetailActivity target;

  /**
   * Keeps the return button's view so unbind can still detach its listener after the activity's
   * returnBtn field has been nulled.
   */
  private View view2131296412;

  /**
   * Keeps the delete button's view only for listener removal, since the activity has no field for
   * it.
   */
  private View view2131296403;

  /**
   * Keeps the jiedan button's view only for listener removal, since the activity has no field for
   * it.
   */
  private View view2131296404;

  /**
   * Uses the whole window as the search root, so any view in the activity's content can be found.
   */
  public GuadanDetailActivity_ViewBinding(GuadanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuadanDetailActivity_ViewBinding(final GuadanDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // One lookup serves both the field and the click listener; the description names both uses so
    // a failure message points to each.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view2131296412 = view;
    // ButterKnife's debouncing listener ignores further clicks until the first one has been
    // dispatched, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share onclick, and the activity tells them apart by the clicked view's
        // id.
        target.onclick(p0);
      }
    });
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.guadan_name_txt, "field 'nameTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.guadan_time_txt, "field 'timeTxt'", TextView.class);
    target.juliTxt = Utils.findRequiredViewAsType(source, R.id.guadan_time_juli_txt, "field 'juliTxt'", TextView.class);
    target.huiyuanLayout = Utils.findRequiredViewAsType(source, R.id.guadan_huiyuan_layout, "field 'huiyuanLayout'", LinearLayout.class);
    target.huiyuanCodeTxt = Utils.findRequiredViewAsType(source, R.id.guadan_huiyuan_code_txt, "field 'huiyuanCodeTxt'", TextView.class);
    target.huiyuanNameTxt = Utils.findRequiredViewAsType(source, R.id.guadan_huiyuan_name_txt, "field 'huiyuanNameTxt'", TextView.class);
    target.huiyuanTypeTxt = Utils.findRequiredViewAsType(source, R.id.guadan_huiyuan_type_txt, "field 'huiyuanTypeTxt'", TextView.class);
    target.huiyuanPhoneTxt = Utils.findRequiredViewAsType(source, R.id.guadan_huiyuan_phone_txt, "field 'huiyuanPhoneTxt'", TextView.class);
    target.xiaofeiTxt = Utils.findRequiredViewAsType(source, R.id.guadan_huiyuan_xiaofei_txt, "field 'xiaofeiTxt'", TextView.class);
    target.yingshouTxt = Utils.findRequiredViewAsType(source, R.id.guadan_huiyuan_yingshou_txt, "field 'yingshouTxt'", TextView.class);
    target.shangpinLayout = Utils.findRequiredViewAsType(source, R.id.guadan_shangpin_layout, "field 'shangpinLayout'", LinearLayout.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.guadan_shangpin_content, "field 'contentList'", ListView.class);
    target.beizhuTxt = Utils.findRequiredViewAsType(source, R.id.guadan_beizhu_txt, "field 'beizhuTxt'", TextView.class);
    // Only a listener is attached here; no activity field receives the delete button.
    view = Utils.findRequiredView(source, R.id.guadan_del_btn, "method 'onclick'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guadan_jiedan_btn, "method 'onclick'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuadanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a failure further down leaves a later unbind
    // call rejected.
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.nameTxt = null;
    target.timeTxt = null;
    target.juliTxt = null;
    target.huiyuanLayout = null;
    target.huiyuanCodeTxt = null;
    target.huiyuanNameTxt = null;
    target.huiyuanTypeTxt = null;
    target.huiyuanPhoneTxt = null;
    target.xiaofeiTxt = null;
    target.yingshouTxt = null;
    target.shangpinLayout = null;
    target.contentList = null;
    target.beizhuTxt = null;

    // Removing the listeners matters because each anonymous listener holds the activity, and the
    // views could otherwise keep it reachable.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
