/*
 * Shows a notice that a feature needs the upgraded tier and offers a way to move on to buying it.
 * The message comes from the "msg" intent extra, or from a fixed default when that extra is
 * missing or empty. The back button just closes the screen. The commit button opens
 * GoumaiGaojibanActivity and closes this one. Hardware back, menu, focus and camera keys are
 * swallowed, so only the two on-screen buttons leave the screen.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.gengduo.GoumaiGaojibanActivity;

public class GotoGaojibanActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.message_txt)
    TextView messageTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_gaojiban);
        // Binding has to follow setContentView, because the views are looked up in the content
        // just set. The returned unbinder goes into the inherited field.
        unbinder = ButterKnife.bind(this);

        String msg = getIntent().getStringExtra("msg");

        // isEmpty covers both a missing extra (null) and an empty string, so either case shows the
        // default text.
        if (TextUtils.isEmpty(msg)) {
            msg = "本功能仅限高级版用户使用";
        }

        messageTxt.setText(msg);

        initData();

    }

    @OnClick(value = {R.id.back_btn, R.id.commit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                Intent intent = new Intent();
                intent.setClass(GotoGaojibanActivity.this, GoumaiGaojibanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                // Finishing right after starting the purchase screen removes this notice from the
                // back stack, so backing out of that screen does not land here again.
                finish();
                break;
            default:
                break;
        }
    }

    private void initData() {
        titleTxt.setText("升级高级版");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Returning true consumes the key, so hardware back does nothing here; unlike the
                // list screens, it is not routed to a button.
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
