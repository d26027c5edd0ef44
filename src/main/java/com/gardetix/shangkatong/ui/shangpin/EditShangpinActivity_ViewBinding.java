/*
 * Connects EditShangpinActivity to its layout. For each field it finds the view in the source
 * view, casts it to the field's type and assigns it. The nine views listed in the activity's
 * @OnClick each get a debouncing click listener that forwards to target.onclick, and each is kept
 * in its own field so unbind can detach that listener. The one-argument constructor uses the
 * window's decor view as the source. unbind works once: it clears the target's fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.gardetix.shangkatong.ui.shangpin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class EditShangpinActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, whose null check on it is how a second unbind is detected.
   */
  private EditShangpinActivity target;

  /**
   * These fields hold the click targets only so unbind can remove their listeners. menuLayout and
   * the two title buttons are also assigned to fields of the target.
   */
  private View view2131297258;

  private View view2131297257;

  private View view2131296932;

  private View view2131297128;

  private View view2131297151;

  private View view2131297149;

  private View view2131297153;

  private View view2131296941;

  private View view2131296939;

  public EditShangpinActivity_ViewBinding(EditShangpinActivity target) {
    // Binds against the whole window, so every id must be found somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public EditShangpinActivity_ViewBinding(final EditShangpinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that failure.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    view2131297258 = view;
    // The debouncing listener drops a quick repeat click, so a double tap cannot, for example,
    // open the editor twice or send two off-shelf requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_menu_btn, "field 'menuBtn' and method 'onclick'");
    target.menuBtn = Utils.castView(view, R.id.title_menu_btn, "field 'menuBtn'", ImageButton.class);
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.daleiTxt = Utils.findRequiredViewAsType(source, R.id.dafenlei_value_txt, "field 'daleiTxt'", TextView.class);
    target.xiaoleiTxt = Utils.findRequiredViewAsType(source, R.id.xiaofenlei_value_txt, "field 'xiaoleiTxt'", TextView.class);
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.shangpin_code_value_txt, "field 'codeTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.shangpin_name_value_txt, "field 'nameTxt'", TextView.class);
    target.kucunTxt = Utils.findRequiredViewAsType(source, R.id.shangpin_kucun_value_txt, "field 'kucunTxt'", TextView.class);
    target.xiaoshoujiaTxt = Utils.findRequiredViewAsType(source, R.id.shangpin_shoujia_value_txt, "field 'xiaoshoujiaTxt'", TextView.class);
    target.jinhuojiaTxt = Utils.findRequiredViewAsType(source, R.id.shangpin_jinhuo_value_txt, "field 'jinhuojiaTxt'", TextView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout' and method 'onclick'");
    target.menuLayout = Utils.castView(view, R.id.menu_layout, "field 'menuLayout'", RelativeLayout.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Row layouts are only click targets, so they get no field on the target.
    view = Utils.findRequiredView(source, R.id.shangpin_code_layout, "method 'onclick'");
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangpin_name_layout, "method 'onclick'");
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangpin_kucun_layout, "method 'onclick'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangpin_shoujia_layout, "method 'onclick'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_xiaoshou_layout, "method 'onclick'");
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_xiajia_layout, "method 'onclick'");
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditShangpinActivity target = this.target;
    // A second unbind lands here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleTxt = null;
    target.returnBtn = null;
    target.menuBtn = null;
    target.daleiTxt = null;
    target.xiaoleiTxt = null;
    target.codeTxt = null;
    target.nameTxt = null;
    target.kucunTxt = null;
    target.xiaoshoujiaTxt = null;
    target.jinhuojiaTxt = null;
    target.bodyLayout = null;
    target.menuLayout = null;

    // Every listener captures target, so removing them releases the activity from the views before
    // the view references are dropped.
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
  }
}
