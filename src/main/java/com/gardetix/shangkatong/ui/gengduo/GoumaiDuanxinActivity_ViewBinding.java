/*
 * Connects GoumaiDuanxinActivity's annotated fields and its onclick handler to views in the
 * layout. The constructor looks up each required view, assigns it to the activity's
 * package-private field, and gives the five clickable views a debouncing listener that passes the
 * clicked view to onclick. unbind undoes this by clearing the fields and detaching the listeners,
 * and it may run once per binding.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class GoumaiDuanxinActivity_ViewBinding implements Unbinder {
    private GoumaiDuanxinActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners; three of them have
     * no field on the activity, so only these references hold them.
     */
    private View returnBtnView;
    private View commitBtnView;
    private View taocanxuanzeBtnView;
    private View zhifubaoLayoutView;
    private View weixinLayoutView;

    /**
     * Searches from the window's decor view, so the layout must already be set with setContentView
     * before binding.
     */
    public GoumaiDuanxinActivity_ViewBinding(GoumaiDuanxinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoumaiDuanxinActivity_ViewBinding(final GoumaiDuanxinActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has a different type,
        // and the quoted text names the member in that error.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        // This view is both a field and a click target, so it is found once, cast for the field,
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
        returnBtnView = view;
        // Each listener passes the clicked view unchanged, which is how onclick tells the five
        // sources apart by id.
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
        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.goumaiduanxin_body_layout, "field 'bodyLayout'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.taocanxuanzeTxt = Utils.findRequiredViewAsType(source, R.id.goumaiduanxin_taocanxuanze_txt, "field 'taocanxuanzeTxt'", TextView.class);
        target.duanxinNumberTxt = Utils.findRequiredViewAsType(source, R.id.goumaiduanxin_duanxin_number_txt, "field 'duanxinNumberTxt'", TextView.class);
        target.jineTxt = Utils.findRequiredViewAsType(source, R.id.goumaiduanxin_jine_txt, "field 'jineTxt'", TextView.class);
        target.numberTxt = Utils.findRequiredViewAsType(source, R.id.goumaiduanxin_number_txt, "field 'numberTxt'", TextView.class);
        target.danjiaTxt = Utils.findRequiredViewAsType(source, R.id.goumaiduanxin_danjia_txt, "field 'danjiaTxt'", TextView.class);
        target.zhifubaoCheck = Utils.findRequiredViewAsType(source, R.id.zhifu_zhifubao_checkbox, "field 'zhifubaoCheck'", ImageView.class);
        target.weixinCheck = Utils.findRequiredViewAsType(source, R.id.zhifu_weixin_checkbox, "field 'weixinCheck'", ImageView.class);
        // This view only takes clicks and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.goumaiduanxin_taocanxuanze_btn, "method 'onclick'");
        taocanxuanzeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhifu_zhifubao_layout, "method 'onclick'");
        zhifubaoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhifu_weixin_layout, "method 'onclick'");
        weixinLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoumaiDuanxinActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields means any later unbind call fails at the check
        // above.
        this.target = null;

        target.titleTxt = null;
        target.returnBtn = null;
        target.commitBtn = null;
        target.bodyLayout = null;
        target.progress = null;
        target.taocanxuanzeTxt = null;
        target.duanxinNumberTxt = null;
        target.jineTxt = null;
        target.numberTxt = null;
        target.danjiaTxt = null;
        target.zhifubaoCheck = null;
        target.weixinCheck = null;

        // Removing each listener drops the anonymous classes' captured reference to the activity
        // before the views are released.
        returnBtnView.setOnClickListener(null);
        returnBtnView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
        taocanxuanzeBtnView.setOnClickListener(null);
        taocanxuanzeBtnView = null;
        zhifubaoLayoutView.setOnClickListener(null);
        zhifubaoLayoutView = null;
        weixinLayoutView.setOnClickListener(null);
        weixinLayoutView = null;
    }
}
