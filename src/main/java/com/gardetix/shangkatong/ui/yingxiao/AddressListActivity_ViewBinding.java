/*
 * Connects AddressListActivity's annotated fields to views in its layout and routes clicks on the
 * return, commit and header select-all buttons to onclick. The one-argument constructor binds
 * against the window's decor view, so setContentView must run first, as onCreate does before
 * ButterKnife.bind. unbind nulls the fields and detaches the listeners. That is what lets the
 * activity's loading task see a null listview after teardown.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * view2131297294 and the two fields below keep the clickable views so unbind can remove their
   * listeners.
   */
  private View view2131297294;

  private View view2131297251;

  private View view2131297258;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, so the layout and
    // the field types must agree.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view2131297258 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a double
    // tap cannot run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'noDataTxt'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.countTxt = Utils.findRequiredViewAsType(source, R.id.yingxiao_address_header_count_txt, "field 'countTxt'", TextView.class);
    target.allCheckIcon = Utils.findRequiredViewAsType(source, R.id.yingxiao_address_header_check_icon, "field 'allCheckIcon'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The header check button is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.yingxiao_address_header_check_btn, "method 'onclick'");
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.noDataTxt = null;
    target.listview = null;
    target.header = null;
    target.countTxt = null;
    target.allCheckIcon = null;
    target.progress = null;

    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
  }
}
