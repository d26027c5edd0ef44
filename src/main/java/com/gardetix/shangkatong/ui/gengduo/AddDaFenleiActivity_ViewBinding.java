/*
 * Connects AddDaFenleiActivity's annotated fields to views found under a root view, and routes
 * clicks on the return and commit buttons to its onclick; unbind undoes both. The one-argument
 * constructor uses the window's decor view as that root, so setContentView must already have run.
 * The two clickable views are kept in their own fields so unbind can remove their listeners after
 * the target's fields are cleared.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class AddDaFenleiActivity_ViewBinding implements Unbinder {
  private AddDaFenleiActivity target;

  private View returnBtnView;
  private View commitBtnView;

  public AddDaFenleiActivity_ViewBinding(AddDaFenleiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted description if the id is missing from the layout
   * or the view has the wrong type. DebouncingOnClickListener drops a click that arrives while a
   * previous one is still being dispatched, which guards against rapid double taps.
   */
  public AddDaFenleiActivity_ViewBinding(final AddDaFenleiActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.add_name_edit, "field 'nameEdit'", EditText.class);
    target.nameEditClear = Utils.findRequiredViewAsType(source, R.id.add_name_edit_clear, "field 'nameEditClear'", RelativeLayout.class);
  }

  /**
   * A second call throws, because the first sets target to null. Removing the listeners also drops
   * the anonymous listeners' references to the activity.
   */
  @Override
  public void unbind() {
    AddDaFenleiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.returnBtn = null;
    target.commitBtn = null;
    target.nameEdit = null;
    target.nameEditClear = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
