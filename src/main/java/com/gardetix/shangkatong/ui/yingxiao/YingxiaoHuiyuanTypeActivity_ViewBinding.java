/*
 * Wires the member category chooser's eight clickable views to YingxiaoHuiyuanTypeActivity.onclick
 * and undoes that in unbind. The constructor looks up each view by id under the source root,
 * stores it in its own field and sets a DebouncingOnClickListener whose doClick passes the clicked
 * view on, so onclick can branch on view.getId(). unbind clears the target, removes every listener
 * and may run only once per binding.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

/**
 * 类描述：营销会员选择类别
 */
public class YingxiaoHuiyuanTypeActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives clicks; unbind sets it to null, and a null value marks the
     * binding as already cleared.
     */
    private YingxiaoHuiyuanTypeActivity target;

    /**
     * Each view field keeps one looked-up view so that unbind can later remove its listener
     * without searching the layout again.
     */
    private View view2131296380;
    private View view2131297311;
    private View view2131297308;
    private View view2131297310;
    private View view2131297312;
    private View view2131297309;
    private View view2131297314;
    private View view2131297313;

    /**
     * Uses the activity's decor view as the root, so ids are searched in the whole window content;
     * it must run after setContentView, or the required lookups throw.
     */
    public YingxiaoHuiyuanTypeActivity_ViewBinding(YingxiaoHuiyuanTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YingxiaoHuiyuanTypeActivity_ViewBinding(final YingxiaoHuiyuanTypeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the bound method in that error message; each lookup is independent, so their order
        // does not matter.
        view = Utils.findRequiredView(source, R.id.clear_layout, "method 'onclick'");
        view2131296380 = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable task
        // runs on the main thread, so a fast double tap reaches onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the view itself, because onclick picks its branch from the view's id.
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yingxiao_find_clear_btn, "method 'onclick'");
        view2131297311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yingxiao_find_all_btn, "method 'onclick'");
        view2131297308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yingxiao_find_birthday_btn, "method 'onclick'");
        view2131297310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yingxiao_find_consume_btn, "method 'onclick'");
        view2131297312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yingxiao_find_balance_btn, "method 'onclick'");
        view2131297309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yingxiao_find_expire_btn, "method 'onclick'");
        view2131297314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yingxiao_find_del_btn, "method 'onclick'");
        view2131297313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here, before the already-nulled view fields are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the anonymous classes' hold on the activity, and nulling
        // the field releases the view.
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131297311.setOnClickListener(null);
        view2131297311 = null;
        view2131297308.setOnClickListener(null);
        view2131297308 = null;
        view2131297310.setOnClickListener(null);
        view2131297310 = null;
        view2131297312.setOnClickListener(null);
        view2131297312 = null;
        view2131297309.setOnClickListener(null);
        view2131297309 = null;
        view2131297314.setOnClickListener(null);
        view2131297314 = null;
        view2131297313.setOnClickListener(null);
        view2131297313 = null;
    }
}
