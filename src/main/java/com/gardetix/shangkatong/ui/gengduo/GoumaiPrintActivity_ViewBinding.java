/*
 * Binds GoumaiPrintActivity's views from its layout into the activity's fields and sends taps on
 * seven views to the activity's one onclick(View) handler. The constructor finds each view by
 * resource id and casts it where the field has a concrete type. It keeps every clickable view in a
 * private field so unbind can detach its listener later. unbind works once, after construction: it
 * clears the target reference first, nulls every bound field on the activity, then removes each
 * click listener, and a second call throws.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class GoumaiPrintActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it doubles as the flag that tells whether the bindings were already
   * cleared.
   */
  private GoumaiPrintActivity target;

  /**
   * This and the other view fields below are held only so unbind can remove the click listener set
   * on the same instance.
   */
  private View view7f0903ea;

  private View view7f0903e3;

  private View view7f0902f9;

  private View view7f0902fc;

  private View view7f09010d;

  private View view7f09046b;

  private View view7f090468;

  /**
   * Searches the whole window's decor view, so setContentView must already have run or the
   * required lookups fail.
   */
  public GoumaiPrintActivity_ViewBinding(GoumaiPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException, quoting its description string, when the
   * id is missing from source or the view has a different type.
   */
  public GoumaiPrintActivity_ViewBinding(final GoumaiPrintActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share one instance.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view7f0903ea = view;
    // The debouncing listener drops a click that arrives while the previous click is still being
    // handled. Every listener here calls the same onclick, so the activity has to branch on
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    view7f0903e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Views bound only as fields get no listener, so taps on them never reach onclick.
    target.numberTxt = Utils.findRequiredViewAsType(source, R.id.goumaishuakaqi_number_btn_txt, "field 'numberTxt'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.goumaishuakaqi_name_edit, "field 'nameEdit'", EditText.class);
    target.nameEditClear = Utils.findRequiredViewAsType(source, R.id.goumaishuakaqi_name_edit_clear, "field 'nameEditClear'", RelativeLayout.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.goumaishuakaqi_phone_edit, "field 'phoneEdit'", EditText.class);
    target.phoneEditClear = Utils.findRequiredViewAsType(source, R.id.goumaishuakaqi_phone_edit_clear, "field 'phoneEditClear'", RelativeLayout.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.goumaishuakaqi_address_detail_edit, "field 'addressEdit'", EditText.class);
    target.addressEditClear = Utils.findRequiredViewAsType(source, R.id.goumaishuakaqi_address_detail_edit_clear, "field 'addressEditClear'", RelativeLayout.class);
    target.zhifubaoCheck = Utils.findRequiredViewAsType(source, R.id.zhifu_zhifubao_checkbox, "field 'zhifubaoCheck'", ImageView.class);
    target.weixinCheck = Utils.findRequiredViewAsType(source, R.id.zhifu_weixin_checkbox, "field 'weixinCheck'", ImageView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.print_item1_layout, "field 'item1' and method 'onclick'");
    target.item1 = Utils.castView(view, R.id.print_item1_layout, "field 'item1'", RelativeLayout.class);
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.item1Jiage = Utils.findRequiredViewAsType(source, R.id.print_item1_jiage, "field 'item1Jiage'", TextView.class);
    target.item1Msg = Utils.findRequiredViewAsType(source, R.id.print_item1_msg, "field 'item1Msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print_item2_layout, "field 'item2' and method 'onclick'");
    target.item2 = Utils.castView(view, R.id.print_item2_layout, "field 'item2'", RelativeLayout.class);
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.item2Jiage = Utils.findRequiredViewAsType(source, R.id.print_item2_jiage, "field 'item2Jiage'", TextView.class);
    target.item2Msg = Utils.findRequiredViewAsType(source, R.id.print_item2_msg, "field 'item2Msg'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // These three views are bound for clicks only and have no field on the activity. The private
    // view field is the only reference to them, and unbind uses it.
    view = Utils.findRequiredView(source, R.id.goumaishuakaqi_number_btn, "method 'onclick'");
    view7f09010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_zhifubao_layout, "method 'onclick'");
    view7f09046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_weixin_layout, "method 'onclick'");
    view7f090468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept so the activity's fields can still be cleared after this.target is
    // nulled on the next lines.
    GoumaiPrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.numberTxt = null;
    target.nameEdit = null;
    target.nameEditClear = null;
    target.phoneEdit = null;
    target.phoneEditClear = null;
    target.addressEdit = null;
    target.addressEditClear = null;
    target.zhifubaoCheck = null;
    target.weixinCheck = null;
    target.bodyLayout = null;
    target.item1 = null;
    target.item1Jiage = null;
    target.item1Msg = null;
    target.item2 = null;
    target.item2Jiage = null;
    target.item2Msg = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer point back to it.
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
  }
}
