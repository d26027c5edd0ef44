/*
 * Wires a TransactionFragment to views found under a given root view. The constructor looks up
 * each required view by id, stores most of them in the fragment's fields, and attaches debounced
 * click listeners that all forward to the fragment's single onclick method. Views that carry a
 * listener are also kept in private fields so that unbind can detach them later. unbind works once
 * after construction: it clears the fragment's view fields and every listener, and a second call
 * throws IllegalStateException.
 */
package com.gardetix.shangkatong.ui;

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

public class TransactionFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value marks the bindings as already cleared.
   */
  private TransactionFragment target;

  /**
   * These are the views that got a click listener, kept so unbind can remove each one; the time
   * and date views have no matching field on the fragment.
   */
  private View findBtnView;
  private View findCleanBtnView;
  private View findCardTxtView;
  private View findPhoneTxtView;
  private View findNameTxtView;
  private View findTimeView;
  private View findDateView;

  /**
   * source is the root of the fragment's inflated layout. Every lookup below is required, so a
   * missing id or a view of the wrong type fails here instead of leaving a null field.
   */
  public TransactionFragment_ViewBinding(final TransactionFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so one instance is cast, stored
    // and given the listener.
    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tishiTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'tishiTxt'", TextView.class);
    target.pulllistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistview'", PullToRefreshListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.quanxianLayout = Utils.findRequiredViewAsType(source, R.id.quanxian_layout, "field 'quanxianLayout'", LinearLayout.class);
    target.quanxianTxt = Utils.findRequiredViewAsType(source, R.id.quanxian_txt, "field 'quanxianTxt'", TextView.class);
    target.findEditLayout = Utils.findRequiredViewAsType(source, R.id.jiaoyi_header_find_edit_layout, "field 'findEditLayout'", RelativeLayout.class);
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.jiaoyi_header_find_edit, "field 'findEdit'", EditText.class);
    target.findClear = Utils.findRequiredViewAsType(source, R.id.jiaoyi_header_find_edit_clear, "field 'findClear'", RelativeLayout.class);
    // Looked up untyped first so that the same view can be cast into the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.jiaoyi_header_find_btn, "field 'findBtn' and method 'onclick'");
    target.findBtn = Utils.castView(view, R.id.jiaoyi_header_find_btn, "field 'findBtn'", ImageButton.class);
    findBtnView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls onclick once. The fragment tells the views apart by the id of the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaoyi_header_find_clean, "field 'findCleanBtn' and method 'onclick'");
    target.findCleanBtn = Utils.castView(view, R.id.jiaoyi_header_find_clean, "field 'findCleanBtn'", Button.class);
    findCleanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.findTxt = Utils.findRequiredViewAsType(source, R.id.jiaoyi_header_find_txt_layout, "field 'findTxt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.jiaoyi_header_find_card, "field 'findCardTxt' and method 'onclick'");
    target.findCardTxt = Utils.castView(view, R.id.jiaoyi_header_find_card, "field 'findCardTxt'", TextView.class);
    findCardTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaoyi_header_find_phone, "field 'findPhoneTxt' and method 'onclick'");
    target.findPhoneTxt = Utils.castView(view, R.id.jiaoyi_header_find_phone, "field 'findPhoneTxt'", TextView.class);
    findPhoneTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaoyi_header_find_name, "field 'findNameTxt' and method 'onclick'");
    target.findNameTxt = Utils.castView(view, R.id.jiaoyi_header_find_name, "field 'findNameTxt'", TextView.class);
    findNameTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.findMsgTxt = Utils.findRequiredViewAsType(source, R.id.jiaoyi_header_find_msg, "field 'findMsgTxt'", TextView.class);
    // Only a listener is bound here, because the fragment holds no field for this view; it is
    // reachable only through findTimeView.
    view = Utils.findRequiredView(source, R.id.jiaoyi_header_find_time, "method 'onclick'");
    findTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaoyi_header_find_date, "method 'onclick'");
    findDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionFragment target = this.target;
    // Rejects a second unbind, which would otherwise dereference listener views that are already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.titleTxt = null;
    target.tishiTxt = null;
    target.pulllistview = null;
    target.progress = null;
    target.quanxianLayout = null;
    target.quanxianTxt = null;
    target.findEditLayout = null;
    target.findEdit = null;
    target.findClear = null;
    target.findBtn = null;
    target.findCleanBtn = null;
    target.header = null;
    target.findTxt = null;
    target.findCardTxt = null;
    target.findPhoneTxt = null;
    target.findNameTxt = null;
    target.findMsgTxt = null;

    // Each anonymous listener captures the fragment as target, so removing the listeners stops
    // these views from keeping the fragment reachable.
    findBtnView.setOnClickListener(null);
    findBtnView = null;
    findCleanBtnView.setOnClickListener(null);
    findCleanBtnView = null;
    findCardTxtView.setOnClickListener(null);
    findCardTxtView = null;
    findPhoneTxtView.setOnClickListener(null);
    findPhoneTxtView = null;
    findNameTxtView.setOnClickListener(null);
    findNameTxtView = null;
    findTimeView.setOnClickListener(null);
    findTimeView = null;
    findDateView.setOnClickListener(null);
    findDateView = null;
  }
}
