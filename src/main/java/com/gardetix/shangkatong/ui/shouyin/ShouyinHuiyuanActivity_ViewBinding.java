/*
 * Connects the activity's bound view fields and its onclick handler to views in the layout, and
 * undoes those connections in unbind. The constructor looks up each id under the source view,
 * casts it and stores it in the matching field. The return button and the card, phone and name
 * search rows also get a click listener that forwards to target.onclick, and each is kept in a
 * view field. unbind() clears the fields and listeners, after which the activity's null checks on
 * pulllistview and findEdit skip their work.
 */
package com.gardetix.shangkatong.ui.shouyin;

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

public class ShouyinHuiyuanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null so that a second call is detected.
   */
  private ShouyinHuiyuanActivity target;

  /**
   * These view fields hold the four clickable views so that unbind can remove their listeners.
   */
  private View view2131297258;

  private View view2131296642;

  private View view2131296648;

  private View view2131296647;

  public ShouyinHuiyuanActivity_ViewBinding(ShouyinHuiyuanActivity target) {
    // When only the activity is given, the window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public ShouyinHuiyuanActivity_ViewBinding(final ShouyinHuiyuanActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or has
    // another type.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // For clickable views, the view is found first and then cast, so the same reference can be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view2131297258 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before it
    // calls onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'noDataTxt'", TextView.class);
    target.pulllistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistview'", PullToRefreshListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.huiyuan_header_find_edit, "field 'findEdit'", EditText.class);
    target.findClear = Utils.findRequiredViewAsType(source, R.id.huiyuan_header_find_edit_clear, "field 'findClear'", RelativeLayout.class);
    target.headerPro = Utils.findRequiredViewAsType(source, R.id.header_progress, "field 'headerPro'", ProgressBar.class);
    target.saomiaoBtn = Utils.findRequiredViewAsType(source, R.id.header_btn, "field 'saomiaoBtn'", ImageButton.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.findTxt = Utils.findRequiredViewAsType(source, R.id.huiyuan_header_find_txt_layout, "field 'findTxt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.huiyuan_header_find_card, "field 'findCardTxt' and method 'onclick'");
    target.findCardTxt = Utils.castView(view, R.id.huiyuan_header_find_card, "field 'findCardTxt'", TextView.class);
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_header_find_phone, "field 'findPhoneTxt' and method 'onclick'");
    target.findPhoneTxt = Utils.castView(view, R.id.huiyuan_header_find_phone, "field 'findPhoneTxt'", TextView.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_header_find_name, "field 'findNameTxt' and method 'onclick'");
    target.findNameTxt = Utils.castView(view, R.id.huiyuan_header_find_name, "field 'findNameTxt'", TextView.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShouyinHuiyuanActivity target = this.target;
    // Unbinding a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's late callbacks see that its views are gone.
    target.titleTxt = null;
    target.returnBtn = null;
    target.noDataTxt = null;
    target.pulllistview = null;
    target.progress = null;
    target.findEdit = null;
    target.findClear = null;
    target.headerPro = null;
    target.saomiaoBtn = null;
    target.header = null;
    target.findTxt = null;
    target.findCardTxt = null;
    target.findPhoneTxt = null;
    target.findNameTxt = null;

    // Clearing the listeners stops these views from calling back into the activity after
    // unbinding.
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
  }
}
