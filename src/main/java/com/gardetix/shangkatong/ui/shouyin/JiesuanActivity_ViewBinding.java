/*
 * Connects JiesuanActivity's annotated fields to views in its layout and sends clicks on the
 * commit, return and body views to its onclick method. The constructor looks up each required view
 * by id and casts it to the field's type. It keeps the three clickable views in fields so that
 * unbind can later remove their listeners. unbind sets every target field to null and detaches
 * those listeners, and it may run only once per binding.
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

public class JiesuanActivity_ViewBinding implements Unbinder {
  private JiesuanActivity target;

  private View commitBtnView;

  private View returnBtnView;

  private View bodyLayoutView;

  public JiesuanActivity_ViewBinding(JiesuanActivity target) {
    // The single-argument form uses the activity's decor view as the root. That is the form
    // ButterKnife.bind(this) uses, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public JiesuanActivity_ViewBinding(final JiesuanActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // findRequiredView throws when the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    // The debouncing listener ignores repeat taps until the main thread resets it, which keeps one
    // double tap from sending two commits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.xianjinzhifuLayout = Utils.findRequiredViewAsType(source, R.id.jiesuan_xianjinzhifu_layout, "field 'xianjinzhifuLayout'", LinearLayout.class);
    // Divider lines are bound as plain View, so no cast is needed.
    target.xianjinzhifuLayoutLine = Utils.findRequiredView(source, R.id.jiesuan_xianjinzhifu_layout_line, "field 'xianjinzhifuLayoutLine'");
    target.zhaolingjineLayout = Utils.findRequiredViewAsType(source, R.id.jiesuan_zhaolingjine_layout, "field 'zhaolingjineLayout'", LinearLayout.class);
    target.zhaolingjineLayoutLine = Utils.findRequiredView(source, R.id.jiesuan_zhaolingjine_layout_line, "field 'zhaolingjineLayoutLine'");
    target.chuzhikazhifuLayout = Utils.findRequiredViewAsType(source, R.id.jiesuan_chuzhikazhifu_layout, "field 'chuzhikazhifuLayout'", LinearLayout.class);
    target.chuzhikazhifuLayoutLine = Utils.findRequiredView(source, R.id.jiesuan_chuzhikazhifu_layout_line, "field 'chuzhikazhifuLayoutLine'");
    target.mimaLayout = Utils.findRequiredViewAsType(source, R.id.jiesuan_mima_layout, "field 'mimaLayout'", LinearLayout.class);
    target.xianjinzhifuEdit = Utils.findRequiredViewAsType(source, R.id.jiesuan_xianjinzhifu_edit, "field 'xianjinzhifuEdit'", EditText.class);
    target.xianjinzhifuEditClear = Utils.findRequiredViewAsType(source, R.id.jiesuan_xianjinzhifu_edit_clear, "field 'xianjinzhifuEditClear'", RelativeLayout.class);
    target.zhaolingjineTxt = Utils.findRequiredViewAsType(source, R.id.jiesuan_zhaolingjine_txt, "field 'zhaolingjineTxt'", TextView.class);
    target.mimaEdit = Utils.findRequiredViewAsType(source, R.id.jiesuan_mima_edit, "field 'mimaEdit'", EditText.class);
    target.mimaEditClear = Utils.findRequiredViewAsType(source, R.id.jiesuan_mima_edit_clear, "field 'mimaEditClear'", RelativeLayout.class);
    target.yingshouJineTxt = Utils.findRequiredViewAsType(source, R.id.shouyin_yingshoujine_txt, "field 'yingshouJineTxt'", TextView.class);
    target.chuzhikazhifuTxt = Utils.findRequiredViewAsType(source, R.id.jiesuan_chuzhikazhifu_txt, "field 'chuzhikazhifuTxt'", TextView.class);
    // The body layout has no field and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.body_layout, "method 'onclick'");
    bodyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JiesuanActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are set to null, late callbacks in the activity see null views; the TextChange
    // handler checks for this.
    target.titleTxt = null;
    target.commitBtn = null;
    target.returnBtn = null;
    target.xianjinzhifuLayout = null;
    target.xianjinzhifuLayoutLine = null;
    target.zhaolingjineLayout = null;
    target.zhaolingjineLayoutLine = null;
    target.chuzhikazhifuLayout = null;
    target.chuzhikazhifuLayoutLine = null;
    target.mimaLayout = null;
    target.xianjinzhifuEdit = null;
    target.xianjinzhifuEditClear = null;
    target.zhaolingjineTxt = null;
    target.mimaEdit = null;
    target.mimaEditClear = null;
    target.yingshouJineTxt = null;
    target.chuzhikazhifuTxt = null;

    // Removing the listeners breaks the link from the views back to the activity captured in the
    // anonymous listeners.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    bodyLayoutView.setOnClickListener(null);
    bodyLayoutView = null;
  }
}
