/*
 * Connects a MerchantActivity to its window's views through ButterKnife. The constructor stores
 * ten views into the activity's fields and routes taps on eight views to onclick through
 * debouncing listeners. Those eight IDs are the same set the activity's @OnClick annotation lists,
 * and the activity's switch relies on them. unbind clears the fields and detaches the listeners,
 * and it throws if run a second time.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class MerchantActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MerchantActivity target;

  private View returnBtnView;
  /**
   * The six row layouts and the exit button have no field on the activity; these references exist
   * only so unbind can remove their listeners.
   */
  private View merchantNameLayoutView;
  private View merchantPhoneLayoutView;
  private View merchantAddressLayoutView;
  private View merchantUserNameLayoutView;
  private View merchantUserPhoneLayoutView;
  private View merchantUserQqLayoutView;
  private View exitLoginBtnView;

  /**
   * Searches the whole window from its decor view; setContentView must already have run, or the
   * required lookups throw.
   */
  public MerchantActivity_ViewBinding(MerchantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantActivity_ViewBinding(final MerchantActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The return button is fetched once, cast into the returnBtn field that onKeyDown clicks
    // programmatically, and also given the click listener.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Text views only receive fields; a missing ID or a view that is not a TextView makes the
    // lookup throw, with the quoted field name in the message.
    target.userTxt = Utils.findRequiredViewAsType(source, R.id.merchant_user, "field 'userTxt'", TextView.class);
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.merchant_code, "field 'codeTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'nameTxt'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.merchant_phone, "field 'phoneTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.merchant_address, "field 'addressTxt'", TextView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.merchant_user_name, "field 'userNameTxt'", TextView.class);
    target.userPhoneTxt = Utils.findRequiredViewAsType(source, R.id.merchant_user_phone, "field 'userPhoneTxt'", TextView.class);
    target.userQqTxt = Utils.findRequiredViewAsType(source, R.id.merchant_user_qq, "field 'userQqTxt'", TextView.class);
    // Taps anywhere on a row layout, not only on its text, reach onclick, which opens the edit
    // screen for that row by switching on the view's ID.
    view = Utils.findRequiredView(source, R.id.merchant_name_layout, "method 'onclick'");
    merchantNameLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, shared across all such listeners, so a double tap cannot open
    // the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_phone_layout, "method 'onclick'");
    merchantPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_address_layout, "method 'onclick'");
    merchantAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_user_name_layout, "method 'onclick'");
    merchantUserNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_user_phone_layout, "method 'onclick'");
    merchantUserPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_user_qq_layout, "method 'onclick'");
    merchantUserQqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo_exit_login_btn, "method 'onclick'");
    exitLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets clearing continue after the field is nulled; the activity's view fields
    // must not be used after this.
    MerchantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.userTxt = null;
    target.codeTxt = null;
    target.nameTxt = null;
    target.phoneTxt = null;
    target.addressTxt = null;
    target.userNameTxt = null;
    target.userPhoneTxt = null;
    target.userQqTxt = null;

    // Detaching the listeners drops each one's reference to the activity, so views that outlive it
    // neither keep it reachable nor call onclick on it.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    merchantNameLayoutView.setOnClickListener(null);
    merchantNameLayoutView = null;
    merchantPhoneLayoutView.setOnClickListener(null);
    merchantPhoneLayoutView = null;
    merchantAddressLayoutView.setOnClickListener(null);
    merchantAddressLayoutView = null;
    merchantUserNameLayoutView.setOnClickListener(null);
    merchantUserNameLayoutView = null;
    merchantUserPhoneLayoutView.setOnClickListener(null);
    merchantUserPhoneLayoutView = null;
    merchantUserQqLayoutView.setOnClickListener(null);
    merchantUserQqLayoutView = null;
    exitLoginBtnView.setOnClickListener(null);
    exitLoginBtnView = null;
  }
}
