/*
 * Binds the payment screen's views to the activity's fields by resource id and routes clicks on
 * four views to its onclick handler through debouncing listeners. The constructor must run after
 * the layout is set, and unbind reverses every field assignment and listener.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class ChongzhiZhifuActivity_ViewBinding implements Unbinder {
  private ChongzhiZhifuActivity target;

  private View titleReturnBtnView;
  private View saomaLayoutView;
  private View xianjinLayoutView;
  private View bodyLayoutView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public ChongzhiZhifuActivity_ViewBinding(ChongzhiZhifuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming the field or method if the id is absent, or
   * for castView if the view has the wrong type.
   */
  public ChongzhiZhifuActivity_ViewBinding(final ChongzhiZhifuActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.jineTxt = Utils.findRequiredViewAsType(source, R.id.zhifu_jine_txt, "field 'jineTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhifu_saoma_layout, "field 'saomaLayout' and method 'onclick'");
    target.saomaLayout = Utils.castView(view, R.id.zhifu_saoma_layout, "field 'saomaLayout'", RelativeLayout.class);
    saomaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.saomaLine = Utils.findRequiredView(source, R.id.zhifu_saoma_line, "field 'saomaLine'");
    // The cash and body layouts have no activity field; they are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.zhifu_xianjin_layout, "method 'onclick'");
    xianjinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.body_layout, "method 'onclick'");
    bodyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChongzhiZhifuActivity target = this.target;
    // A second call throws, because the first call clears target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.jineTxt = null;
    target.saomaLayout = null;
    target.saomaLine = null;

    // Removing the listeners drops their references to the activity, which each one holds through
    // target.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    saomaLayoutView.setOnClickListener(null);
    saomaLayoutView = null;
    xianjinLayoutView.setOnClickListener(null);
    xianjinLayoutView = null;
    bodyLayoutView.setOnClickListener(null);
    bodyLayoutView = null;
  }
}
