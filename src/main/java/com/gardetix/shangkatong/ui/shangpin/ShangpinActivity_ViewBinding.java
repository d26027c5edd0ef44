/*
 * Connects ShangpinActivity's annotated fields to views in its layout, routes clicks on the two
 * title buttons to its onclick method, and undoes all of it on unbind. The constructor looks up
 * each id in the source view, fails when a required view is missing or has the wrong type, and
 * writes the result into the activity's fields. The one-argument form uses the window's decor view
 * as the source. unbind clears the target first, so a second call throws.
 */
package com.gardetix.shangkatong.ui.shangpin;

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

public class ShangpinActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private ShangpinActivity target;

    /**
     * The two clickable views are kept so unbind can still detach their listeners after the
     * activity fields are nulled.
     */
    private View addBtnView;
    private View returnBtnView;

    public ShangpinActivity_ViewBinding(ShangpinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShangpinActivity_ViewBinding(final ShangpinActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        // The text passed in names the field and method for the error raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.title_add_btn, "field 'addBtn' and method 'onclick'");
        target.addBtn = Utils.castView(view, R.id.title_add_btn, "field 'addBtn'", ImageButton.class);
        addBtnView = view;
        // DebouncingOnClickListener ignores a second click that arrives before it re-enables
        // itself, so a fast double tap reaches onclick once and starts one add screen.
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
        target.findEdit = Utils.findRequiredViewAsType(source, R.id.shangpin_header_find_edit, "field 'findEdit'", EditText.class);
        target.findClear = Utils.findRequiredViewAsType(source, R.id.shangpin_header_find_edit_clear, "field 'findClear'", RelativeLayout.class);
        target.headerPro = Utils.findRequiredViewAsType(source, R.id.header_progress, "field 'headerPro'", ProgressBar.class);
        target.saomiaoBtn = Utils.findRequiredViewAsType(source, R.id.header_btn, "field 'saomiaoBtn'", ImageButton.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
        returnBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShangpinActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's null checks on pulllistview and findEdit rely on these fields being
        // nulled after the screen is torn down.
        target.titleTxt = null;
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
        target.returnBtn = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // reference the target.
        addBtnView.setOnClickListener(null);
        addBtnView = null;
        returnBtnView.setOnClickListener(null);
        returnBtnView = null;
    }
}
