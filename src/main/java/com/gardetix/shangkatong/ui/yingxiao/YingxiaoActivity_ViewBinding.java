/*
 * Wires YingxiaoActivity's views to its fields and its click handler, and later undoes that
 * wiring. The constructor looks up each view by resource id in the source view and stores it in
 * the target's field. For ten clickable views it also installs a DebouncingOnClickListener that
 * forwards to target.onclick, so that one method must tell every click apart by view id. Those ten
 * views are also kept in this object's own fields, because unbind needs them to remove the
 * listeners after it has nulled the target's fields. unbind may run once; a second call throws.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.view.tag.TagFlowCustomLayout;

/**
 * Held until unbind clears it; a null target is what marks this binding as already cleared.
 */
public class YingxiaoActivity_ViewBinding implements Unbinder {
  private YingxiaoActivity target;

  /**
   * Kept only so unbind can detach the listener from title_commit_btn; each view2131… field below
   * does the same for the view assigned to it in the constructor.
   */
  private View view2131297251;

  private View view2131297258;

  private View view2131297252;

  private View view2131297338;

  private View view2131297342;

  private View view2131297340;

  private View view2131297341;

  private View view2131297327;

  private View view2131297337;

  private View view2131297305;

  /**
   * Searches the window's decor view, so the activity must already have set its content view;
   * Butter Knife's findRequiredView throws when an id is not found under the source.
   */
  public YingxiaoActivity_ViewBinding(YingxiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YingxiaoActivity_ViewBinding(final YingxiaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; a missing id or a view of another class
    // throws, and the quoted field name appears in the message.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // This view is both the field commitBtn and a click source, so it is found once and then cast
    // separately, keeping the uncast reference for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    view2131297251 = view;
    // Every listener passes the clicked view to the same onclick, which therefore has to branch on
    // the view id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_left_btn, "field 'menuBtn' and method 'onclick'");
    target.menuBtn = Utils.castView(view, R.id.title_commit_left_btn, "field 'menuBtn'", ImageButton.class);
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.countMessTxt = Utils.findRequiredViewAsType(source, R.id.yingxiao_count_mess_txt, "field 'countMessTxt'", TextView.class);
    target.leaveMessTxt = Utils.findRequiredViewAsType(source, R.id.yingxiao_leave_mess_txt, "field 'leaveMessTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yingxiao_leave_mess_btn, "field 'leaveMessBtn' and method 'onclick'");
    // Cast as TextView, so the layout element may be any TextView subclass, a Button included.
    target.leaveMessBtn = Utils.castView(view, R.id.yingxiao_leave_mess_btn, "field 'leaveMessBtn'", TextView.class);
    view2131297338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.countPhoneTxt = Utils.findRequiredViewAsType(source, R.id.yingxiao_count_phone_txt, "field 'countPhoneTxt'", TextView.class);
    target.phoneTag = Utils.findRequiredViewAsType(source, R.id.yingxiao_phone_tag, "field 'phoneTag'", TagFlowCustomLayout.class);
    view = Utils.findRequiredView(source, R.id.yingxiao_mess_count_content_txt, "field 'sendMessContentCountTxt' and method 'onclick'");
    target.sendMessContentCountTxt = Utils.castView(view, R.id.yingxiao_mess_count_content_txt, "field 'sendMessContentCountTxt'", TextView.class);
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yingxiao_mess_content_btn, "field 'sendMessContentBtn' and method 'onclick'");
    // Cast to LinearLayout: a whole row acts as the clickable control here.
    target.sendMessContentBtn = Utils.castView(view, R.id.yingxiao_mess_content_btn, "field 'sendMessContentBtn'", LinearLayout.class);
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yingxiao_mess_content_txt, "field 'sendMessContentTxt' and method 'onclick'");
    target.sendMessContentTxt = Utils.castView(view, R.id.yingxiao_mess_content_txt, "field 'sendMessContentTxt'", TextView.class);
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.quanxianLayout = Utils.findRequiredViewAsType(source, R.id.quanxian_layout, "field 'quanxianLayout'", LinearLayout.class);
    target.quanxianTxt = Utils.findRequiredViewAsType(source, R.id.quanxian_txt, "field 'quanxianTxt'", TextView.class);
    // This view and the next two are bound only for clicks and have no field on the target, so
    // view2131297327 and its two neighbours are the only handles unbind has on them.
    view = Utils.findRequiredView(source, R.id.yingxiao_huiyuan_btn, "method 'onclick'");
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yingxiao_input_btn, "method 'onclick'");
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yingxiao_address_list_btn, "method 'onclick'");
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YingxiaoActivity target = this.target;
    // this.target is set to null before anything else, so any later call fails at this check
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all sixteen view fields on the target; activity code that reads them after this gets
    // null.
    target.titleTxt = null;
    target.commitBtn = null;
    target.returnBtn = null;
    target.menuBtn = null;
    target.contentLayout = null;
    target.countMessTxt = null;
    target.leaveMessTxt = null;
    target.leaveMessBtn = null;
    target.countPhoneTxt = null;
    target.phoneTag = null;
    target.sendMessContentCountTxt = null;
    target.sendMessContentBtn = null;
    target.sendMessContentTxt = null;
    target.progress = null;
    target.quanxianLayout = null;
    target.quanxianTxt = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
    view2131297338.setOnClickListener(null);
    view2131297338 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
  }
}
