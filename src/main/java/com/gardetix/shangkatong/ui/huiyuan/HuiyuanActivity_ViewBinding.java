/*
 * Connects HuiyuanActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id and casts it into the matching field. For the five clickable
 * views it installs a debouncing listener that forwards the clicked view to target.onclick, which
 * then switches on the view's id. It keeps those five views so unbind can detach their listeners;
 * unbind also clears every bound field and may run only once.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

public class HuiyuanActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private HuiyuanActivity target;

  /**
   * Each of the five view fields holds one view that got a click listener, kept only so unbind can
   * remove it.
   */
  private View view7f090182;

  private View view7f090187;

  private View view7f090188;

  private View view7f0903e2;

  private View view7f0903ea;

  public HuiyuanActivity_ViewBinding(HuiyuanActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity layout
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public HuiyuanActivity_ViewBinding(final HuiyuanActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the description string names the field and method
    // in that error message.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view7f0903ea = view;
    // The debouncing wrapper passes only one of several rapid clicks on to doClick, so a quick
    // double tap does not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_add_btn, "field 'addBtn' and method 'onclick'");
    target.addBtn = Utils.castView(view, R.id.title_add_btn, "field 'addBtn'", ImageButton.class);
    view7f0903e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'noDataTxt'", TextView.class);
    target.pulllistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistview'", PullToRefreshListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.quanxianLayout = Utils.findRequiredViewAsType(source, R.id.quanxian_layout, "field 'quanxianLayout'", LinearLayout.class);
    target.quanxianTxt = Utils.findRequiredViewAsType(source, R.id.quanxian_txt, "field 'quanxianTxt'", TextView.class);
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.huiyuan_header_find_edit, "field 'findEdit'", EditText.class);
    target.findClear = Utils.findRequiredViewAsType(source, R.id.huiyuan_header_find_edit_clear, "field 'findClear'", RelativeLayout.class);
    target.headerPro = Utils.findRequiredViewAsType(source, R.id.header_progress, "field 'headerPro'", ProgressBar.class);
    target.saomiaoBtn = Utils.findRequiredViewAsType(source, R.id.header_btn, "field 'saomiaoBtn'", ImageButton.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.findTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_header_find_txt_layout, "field 'findTxt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.huiyuan_header_find_card, "field 'findCardTxt' and method 'onclick'");
    target.findCardTxt = Utils.castView(view, R.id.huiyuan_header_find_card, "field 'findCardTxt'", TextView.class);
    view7f090182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_header_find_phone, "field 'findPhoneTxt' and method 'onclick'");
    target.findPhoneTxt = Utils.castView(view, R.id.huiyuan_header_find_phone, "field 'findPhoneTxt'", TextView.class);
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_header_find_name, "field 'findNameTxt' and method 'onclick'");
    target.findNameTxt = Utils.castView(view, R.id.huiyuan_header_find_name, "field 'findNameTxt'", TextView.class);
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuiyuanActivity target = this.target;
    // A second call finds target already null and throws, so the fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.addBtn = null;
    target.noDataTxt = null;
    target.pulllistview = null;
    target.progress = null;
    target.quanxianLayout = null;
    target.quanxianTxt = null;
    target.findEdit = null;
    target.findClear = null;
    target.headerPro = null;
    target.saomiaoBtn = null;
    target.header = null;
    target.findTxt = null;
    target.findCardTxt = null;
    target.findPhoneTxt = null;
    target.findNameTxt = null;

    // Removing the listeners keeps the stored views from still holding the anonymous listeners,
    // which reference the activity.
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0903e2.setOnClickListener(null);
    view7f0903e2 = null;
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
  }
}
