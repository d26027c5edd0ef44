/*
 * Finds five views of ZhifuLoadingActivity's layout under the given root and stores them in the
 * activity's fields, throwing if any is missing or of the wrong class. No click listeners are set
 * here, so unbind only has to clear those fields; a second call throws.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class ZhifuLoadingActivity_ViewBinding implements Unbinder {
  private ZhifuLoadingActivity target;

  public ZhifuLoadingActivity_ViewBinding(ZhifuLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The return button is bound as a field only, so clicks on it are handled by the activity itself
   * or not at all.
   */
  public ZhifuLoadingActivity_ViewBinding(ZhifuLoadingActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.returnBtn = Utils.findRequiredViewAsType(source, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'img'", ImageView.class);
    target.jineTxt = Utils.findRequiredViewAsType(source, R.id.result_jine_txt, "field 'jineTxt'", TextView.class);
    target.loadMsg = Utils.findRequiredViewAsType(source, R.id.load_msg, "field 'loadMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhifuLoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.img = null;
    target.jineTxt = null;
    target.loadMsg = null;
  }
}
