/*
 * Fills YingxiaoResultActivity's five view fields from the window and forwards clicks on the
 * submit button to its onclick; unbind reverses both. The activity's fields are package-private,
 * so this class, in the same package, assigns them directly.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

/**
 * 类描述：营销消息发送结果界面
 */
public class YingxiaoResultActivity_ViewBinding implements Unbinder {
    private YingxiaoResultActivity target;

    private View view2131297076;

    public YingxiaoResultActivity_ViewBinding(YingxiaoResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YingxiaoResultActivity_ViewBinding(final YingxiaoResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if a view is missing or is not of the given class, for
        // example if result_img were not an ImageView.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.returnBtn = Utils.findRequiredViewAsType(source, R.id.title_return_btn, "field 'returnBtn'", Button.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'img'", ImageView.class);
        target.msgTxt = Utils.findRequiredViewAsType(source, R.id.result_msg_txt, "field 'msgTxt'", TextView.class);
        target.stateTxt = Utils.findRequiredViewAsType(source, R.id.result_state_txt, "field 'stateTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.result_submit_btn, "method 'onclick'");
        view2131297076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local first, so the field can be cleared and the activity's view
        // fields still nulled through the local.
        YingxiaoResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.returnBtn = null;
        target.img = null;
        target.msgTxt = null;
        target.stateTxt = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        view2131297076.setOnClickListener(null);
        view2131297076 = null;
    }
}
