/*
 * Connects a KaguizeAddActivity to the views of its window through ButterKnife. The constructor
 * looks up each required view by resource ID and stores it in the activity's fields. It also
 * routes taps on seven clickable views to the activity's onclick method through debouncing
 * listeners. unbind undoes this by clearing the activity's view fields and detaching every
 * listener, and it may be called only once per binding. The constructor must run after the
 * activity's content view exists, because a missing ID or a wrong view type makes the lookup
 * throw.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class KaguizeAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private KaguizeAddActivity target;

  /**
   * Views that received a click listener are kept here so unbind can detach them; mimaBtnView and
   * kaguizeBtnView have no matching field on the activity, so these references are the only handle
   * the binding keeps on them.
   */
  private View returnBtnView;
  private View commitBtnView;
  private View jifenStateBtnView;
  private View zhekouStateBtnView;
  private View chuzhiStateBtnView;
  private View mimaBtnView;
  private View kaguizeBtnView;

  /**
   * Uses the window's decor view as the search root, so IDs anywhere in the activity's window are
   * found.
   */
  public KaguizeAddActivity_ViewBinding(KaguizeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the ID is absent from source or the view is not of the requested class,
   * and the quoted description names the field or method in that error message. No lookup depends
   * on another, so the order of the lookups has no effect on the result.
   */
  public KaguizeAddActivity_ViewBinding(final KaguizeAddActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // A view that is both a field and a click target is fetched once as a plain View, then cast
    // for the field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, and that state is shared across all such listeners, so a
    // quick double tap calls onclick once. The tapped view is passed on so onclick can switch on
    // its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.ka_add_name_edit, "field 'nameEdit'", EditText.class);
    target.nameEditClear = Utils.findRequiredViewAsType(source, R.id.ka_add_name_edit_clear, "field 'nameEditClear'", RelativeLayout.class);
    target.jifenTitle = Utils.findRequiredViewAsType(source, R.id.jifen_title, "field 'jifenTitle'", TextView.class);
    target.jifenCheckBox = Utils.findRequiredViewAsType(source, R.id.jifen_checkbox, "field 'jifenCheckBox'", CheckBox.class);
    target.jifenLayout = Utils.findRequiredViewAsType(source, R.id.ka_add_jifen_layout, "field 'jifenLayout'", LinearLayout.class);
    target.jifenlvEdit = Utils.findRequiredViewAsType(source, R.id.ka_add_jifenlv_edit, "field 'jifenlvEdit'", EditText.class);
    target.jifenlvEditClear = Utils.findRequiredViewAsType(source, R.id.ka_add_jifenlv_edit_clear, "field 'jifenlvEditClear'", RelativeLayout.class);
    target.kaikaEdit = Utils.findRequiredViewAsType(source, R.id.ka_add_kaika_edit, "field 'kaikaEdit'", EditText.class);
    target.kaikaEditClear = Utils.findRequiredViewAsType(source, R.id.ka_add_kaika_edit_clear, "field 'kaikaEditClear'", RelativeLayout.class);
    target.zhekouTitle = Utils.findRequiredViewAsType(source, R.id.zhekou_title, "field 'zhekouTitle'", TextView.class);
    target.zhekouCheckBox = Utils.findRequiredViewAsType(source, R.id.zhekou_checkbox, "field 'zhekouCheckBox'", CheckBox.class);
    target.zhekouLayout = Utils.findRequiredViewAsType(source, R.id.ka_add_zhekou_layout, "field 'zhekouLayout'", LinearLayout.class);
    target.zhekouEdit = Utils.findRequiredViewAsType(source, R.id.ka_add_zhekoulv_edit, "field 'zhekouEdit'", EditText.class);
    target.zhekouEditClear = Utils.findRequiredViewAsType(source, R.id.ka_add_zhekoulv_edit_clear, "field 'zhekouEditClear'", RelativeLayout.class);
    target.zhekouTxt = Utils.findRequiredViewAsType(source, R.id.ka_add_zhekou_txt, "field 'zhekouTxt'", TextView.class);
    target.chuzhiTitle = Utils.findRequiredViewAsType(source, R.id.chuzhi_title, "field 'chuzhiTitle'", TextView.class);
    target.chuzhiCheckBox = Utils.findRequiredViewAsType(source, R.id.chuzhi_checkbox, "field 'chuzhiCheckBox'", CheckBox.class);
    target.mimaTitle = Utils.findRequiredViewAsType(source, R.id.mima_title, "field 'mimaTitle'", TextView.class);
    target.mimaCheckBox = Utils.findRequiredViewAsType(source, R.id.mima_checkbox, "field 'mimaCheckBox'", CheckBox.class);
    target.kaguizeTitle = Utils.findRequiredViewAsType(source, R.id.kaguize_title, "field 'kaguizeTitle'", TextView.class);
    target.kaguizeCheckBox = Utils.findRequiredViewAsType(source, R.id.morenkaguize_checkbox, "field 'kaguizeCheckBox'", CheckBox.class);
    target.jifenStateTxt = Utils.findRequiredViewAsType(source, R.id.jifen_checkbox_txt, "field 'jifenStateTxt'", TextView.class);
    target.zhekouStateTxt = Utils.findRequiredViewAsType(source, R.id.zhekou_checkbox_txt, "field 'zhekouStateTxt'", TextView.class);
    target.chuzhiStateTxt = Utils.findRequiredViewAsType(source, R.id.chuzhi_checkbox_txt, "field 'chuzhiStateTxt'", TextView.class);
    // The three state buttons are layouts rather than Buttons, yet they get the same onclick
    // handler; the activity can tell them apart only by view ID.
    view = Utils.findRequiredView(source, R.id.jifen_checkbox_btn, "field 'jifenStateBtn' and method 'onclick'");
    target.jifenStateBtn = Utils.castView(view, R.id.jifen_checkbox_btn, "field 'jifenStateBtn'", RelativeLayout.class);
    jifenStateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhekou_checkbox_btn, "field 'zhekouStateBtn' and method 'onclick'");
    target.zhekouStateBtn = Utils.castView(view, R.id.zhekou_checkbox_btn, "field 'zhekouStateBtn'", RelativeLayout.class);
    zhekouStateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chuzhi_checkbox_btn, "field 'chuzhiStateBtn' and method 'onclick'");
    target.chuzhiStateBtn = Utils.castView(view, R.id.chuzhi_checkbox_btn, "field 'chuzhiStateBtn'", RelativeLayout.class);
    chuzhiStateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These two clickable views are bound for clicks only; the activity gets no field for them, so
    // it can reach them only through the View passed to onclick.
    view = Utils.findRequiredView(source, R.id.mima_checkbox_btn, "method 'onclick'");
    mimaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.morenkaguize_checkbox_btn, "method 'onclick'");
    kaguizeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of the method keep clearing
    // the activity's references while the binding already reports itself as cleared.
    KaguizeAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even while the activity
    // object lives on; code in the activity must not touch these fields after unbind.
    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.nameEdit = null;
    target.nameEditClear = null;
    target.jifenTitle = null;
    target.jifenCheckBox = null;
    target.jifenLayout = null;
    target.jifenlvEdit = null;
    target.jifenlvEditClear = null;
    target.kaikaEdit = null;
    target.kaikaEditClear = null;
    target.zhekouTitle = null;
    target.zhekouCheckBox = null;
    target.zhekouLayout = null;
    target.zhekouEdit = null;
    target.zhekouEditClear = null;
    target.zhekouTxt = null;
    target.chuzhiTitle = null;
    target.chuzhiCheckBox = null;
    target.mimaTitle = null;
    target.mimaCheckBox = null;
    target.kaguizeTitle = null;
    target.kaguizeCheckBox = null;
    target.jifenStateTxt = null;
    target.zhekouStateTxt = null;
    target.chuzhiStateTxt = null;
    target.jifenStateBtn = null;
    target.zhekouStateBtn = null;
    target.chuzhiStateBtn = null;

    // Listeners are detached because each one holds the activity as its target; a view that
    // survived the activity would otherwise keep it reachable and could still call onclick.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    jifenStateBtnView.setOnClickListener(null);
    jifenStateBtnView = null;
    zhekouStateBtnView.setOnClickListener(null);
    zhekouStateBtnView = null;
    chuzhiStateBtnView.setOnClickListener(null);
    chuzhiStateBtnView = null;
    mimaBtnView.setOnClickListener(null);
    mimaBtnView = null;
    kaguizeBtnView.setOnClickListener(null);
    kaguizeBtnView = null;
  }
}
