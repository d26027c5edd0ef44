/*
 * Binds AddMessContentActivity's twelve view fields to the layout. Taps on the return button, the
 * commit button and the signature clear area are routed to target.onclick. The constructor
 * resolves each id under source and casts it to the field's type. For the three clickable views it
 * also stores the view and attaches a listener, and unbind reverses both. Binding has to happen
 * before the activity touches any field, and unbind may run only once.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.shangkatong.R;

public class AddMessContentActivity_ViewBinding implements Unbinder {
    private AddMessContentActivity target;

    /**
     * These three keep the clickable views so that unbind can detach their listeners after the
     * fields are cleared.
     */
    private View view2131297258;
    private View view2131297251;
    private View view2131297115;

    public AddMessContentActivity_ViewBinding(AddMessContentActivity target) {
        // The default source is the window's decor view, which covers the layout set by
        // setContentView, so that call has to come first.
        this(target, target.getWindow().getDecorView());
    }

    public AddMessContentActivity_ViewBinding(final AddMessContentActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        // A view that is both a field and a click target is looked up once with findRequiredView
        // and then cast, so a missing id or a wrong type throws during binding.
        view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", Button.class);
        view2131297258 = view;
        // The debounced listener forwards to onclick and collapses rapid repeated taps, so a fast
        // double tap on a title button is delivered once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_commit_btn, "field 'commitBtn' and method 'onclick'");
        target.commitBtn = Utils.castView(view, R.id.title_commit_btn, "field 'commitBtn'", Button.class);
        view2131297251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Plain fields are looked up and cast in one step; none of them gets a listener here.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.countTxt = Utils.findRequiredViewAsType(source, R.id.send_mess_content_count_txt, "field 'countTxt'", TextView.class);
        target.showTxt = Utils.findRequiredViewAsType(source, R.id.send_mess_content_show_txt, "field 'showTxt'", TextView.class);
        target.numTxt = Utils.findRequiredViewAsType(source, R.id.send_mess_content_num_txt, "field 'numTxt'", TextView.class);
        target.contentEdit = Utils.findRequiredViewAsType(source, R.id.send_mess_content_edit, "field 'contentEdit'", EditText.class);
        target.contentEditClear = Utils.findRequiredViewAsType(source, R.id.send_mess_content_edit_clear, "field 'contentEditClear'", RelativeLayout.class);
        target.signEdit = Utils.findRequiredViewAsType(source, R.id.send_mess_content_sign_edit, "field 'signEdit'", EditText.class);
        // The signature clear area is bound both as a field, whose visibility the activity
        // toggles, and as a click target that empties the signature or asks before enabling it.
        view = Utils.findRequiredView(source, R.id.send_mess_content_sign_edit_clear, "field 'signEditClear' and method 'onclick'");
        target.signEditClear = Utils.castView(view, R.id.send_mess_content_sign_edit_clear, "field 'signEditClear'", RelativeLayout.class);
        view2131297115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.editClearIcon = Utils.findRequiredViewAsType(source, R.id.send_mess_content_sign_edit_icon, "field 'editClearIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddMessContentActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so that late text-watcher or network callbacks in the activity find
        // null and return early through its guards.
        target.titleTxt = null;
        target.returnBtn = null;
        target.commitBtn = null;
        target.contentLayout = null;
        target.countTxt = null;
        target.showTxt = null;
        target.numTxt = null;
        target.contentEdit = null;
        target.contentEditClear = null;
        target.signEdit = null;
        target.signEditClear = null;
        target.editClearIcon = null;

        // Listeners are removed from the stored views so those views no longer reach the activity
        // through them.
        view2131297258.setOnClickListener(null);
        view2131297258 = null;
        view2131297251.setOnClickListener(null);
        view2131297251 = null;
        view2131297115.setOnClickListener(null);
        view2131297115 = null;
    }
}
