/*
 * Connects YingxiaoTypeActivity's four clickable views to its onclick and detaches them in unbind.
 * Each view is looked up by id under the source root, kept in a field and given a
 * DebouncingOnClickListener that passes the clicked view on. The lookups are required, so the
 * layout must contain clear_layout and the three yingxiao_type buttons.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

/**
 * 类描述：营销类型弹出框
 */
public class YingxiaoTypeActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives clicks; it is set to null once unbind runs.
     */
    private YingxiaoTypeActivity target;

    private View view2131297347;
    private View view2131296380;
    private View view2131297348;
    private View view2131297346;

    /**
     * Searches the whole window through the decor view, so it must follow setContentView.
     */
    public YingxiaoTypeActivity_ViewBinding(YingxiaoTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YingxiaoTypeActivity_ViewBinding(final YingxiaoTypeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing, naming onclick in the message.
        view = Utils.findRequiredView(source, R.id.clear_layout, "method 'onclick'");
        view2131296380 = view;
        // Debounced, so a quick second tap cannot finish the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yingxiao_type_history_btn, "method 'onclick'");
        view2131297348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yingxiao_type_help_btn, "method 'onclick'");
        view2131297347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yingxiao_type_clear_btn, "method 'onclick'");
        view2131297346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Allows only one unbind; a repeat throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clears each listener and then releases its view.
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131297348.setOnClickListener(null);
        view2131297348 = null;
        view2131297347.setOnClickListener(null);
        view2131297347 = null;
        view2131297346.setOnClickListener(null);
        view2131297346 = null;
    }
}
