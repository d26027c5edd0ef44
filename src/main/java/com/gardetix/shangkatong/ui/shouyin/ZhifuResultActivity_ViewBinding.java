/*
 * Connects ZhifuResultActivity's view fields and its onclick handler to the inflated layout, and
 * undoes both in unbind. The constructor looks up each id under source, casts the view to the
 * field's type and stores it. The open and submit buttons also get a click listener that forwards
 * to target.onclick. unbind may run once, and afterwards the activity's view fields are null.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class ZhifuResultActivity_ViewBinding implements Unbinder {
    private ZhifuResultActivity target;

    /**
     * These two fields keep the open and submit buttons so that unbind can remove their listeners.
     */
    private View view2131297074;
    private View view2131297076;

    public ZhifuResultActivity_ViewBinding(ZhifuResultActivity target) {
        // With no explicit source, lookups run under the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ZhifuResultActivity_ViewBinding(final ZhifuResultActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view has another type, so a
        // layout change fails at bind time rather than later.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.returnBtn = Utils.findRequiredViewAsType(source, R.id.title_return_btn, "field 'returnBtn'", Button.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'img'", ImageView.class);
        target.jineTxt = Utils.findRequiredViewAsType(source, R.id.result_jine_txt, "field 'jineTxt'", TextView.class);
        target.msgTxt = Utils.findRequiredViewAsType(source, R.id.result_msg_txt, "field 'msgTxt'", TextView.class);
        target.stateTxt = Utils.findRequiredViewAsType(source, R.id.result_state_txt, "field 'stateTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.result_open_btn, "field 'openBtn' and method 'onclick'");
        target.openBtn = Utils.castView(view, R.id.result_open_btn, "field 'openBtn'", Button.class);
        view2131297074 = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a fast double tap reaches
        // onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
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
        ZhifuResultActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.returnBtn = null;
        target.img = null;
        target.jineTxt = null;
        target.msgTxt = null;
        target.stateTxt = null;
        target.openBtn = null;

        view2131297074.setOnClickListener(null);
        view2131297074 = null;
        view2131297076.setOnClickListener(null);
        view2131297076 = null;
    }
}
