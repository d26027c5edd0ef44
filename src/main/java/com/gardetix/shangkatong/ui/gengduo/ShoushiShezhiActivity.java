/*
 * Turns the gesture password on or off and opens its edit flow. The checkbox starts from whether a
 * gesture code is stored. A user change launches GestureEditActivity to turn it on (request 1026)
 * or GestureVerify2Activity with type 1 to turn it off (1027), and the edit row launches
 * GestureVerify2Activity with type 2 (1029). onActivityResult sets the checkbox to the outcome and
 * uses isCheck so its own setChecked calls do not launch those screens again. Result 2004 from
 * either verify request is passed to this screen's caller, which then closes.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.gesture.GestureEditActivity;
import com.gardetix.shangkatong.ui.gesture.GestureVerify2Activity;
import com.gardetix.shangkatong.utils.SPUtils;

/**
 * 手势密码
 */
public class ShoushiShezhiActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.shoushimima_checkbox)
    CheckBox shoushiCheckbox;
    @BindView(R.id.gengduo_edit_shoushimima_btn)
    LinearLayout editShoushiBtn;

    /**
     * Cleared just before onActivityResult changes the checkbox in code; the listener then only
     * sets it back to true instead of launching a screen. It must be cleared only when the state
     * will really change, since the listener is not called when setChecked keeps the same value.
     */
    private boolean isCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_setting);
        unbinder = ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        titleTxt.setText("手势密码");
        returnBtn.setVisibility(View.VISIBLE);


        // State is set before the listener below is attached, so this setup launches no screen.
        if (TextUtils.isEmpty(SPUtils.getShareGestureCode(this))) {
            shoushiCheckbox.setChecked(false);
            editShoushiBtn.setVisibility(View.GONE);
        } else {
            shoushiCheckbox.setChecked(true);
            editShoushiBtn.setVisibility(View.VISIBLE);
        }

        shoushiCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isCheck) {
                    if (isChecked) {
                        Intent intent = new Intent();
                        intent.setClass(ShoushiShezhiActivity.this, GestureEditActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivityForResult(intent, 1026);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(ShoushiShezhiActivity.this, GestureVerify2Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 1027);
                    }
                } else {
                    isCheck = true;
                }
            }
        });
    }

    @OnClick({R.id.title_return_btn, R.id.gengduo_edit_shoushimima_btn, R.id.shoushimima_checkbox_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.gengduo_edit_shoushimima_btn:
                Intent intent = new Intent();
                intent.setClass(this, GestureVerify2Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1029);
                break;
            // Tapping the area around the checkbox toggles it, which runs the checked-change
            // listener.
            case R.id.shoushimima_checkbox_btn:
                shoushiCheckbox.performClick();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 监控/拦截/屏蔽返回键
            case KeyEvent.KEYCODE_MENU:// 监控/拦截菜单键
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS:// 拦截对焦键
            case KeyEvent.KEYCODE_CAMERA:// 拦截拍照键
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example of a cancelled turn-on: the user checked the box, so it is checked here. isCheck
        // is cleared, and setChecked(false) calls the listener, which only restores isCheck. On
        // 2000 the box is already checked, so setChecked(true) changes nothing and isCheck stays
        // true.
        if (requestCode == 1026) {
            if (resultCode == 2000) {
                if (!shoushiCheckbox.isChecked()) {
                    isCheck = false;
                }
                SPUtils.setShareIsGesture(this, false);
                shoushiCheckbox.setChecked(true);
                editShoushiBtn.setVisibility(View.VISIBLE);
            } else {
                if (shoushiCheckbox.isChecked()) {
                    isCheck = false;
                }
                shoushiCheckbox.setChecked(false);
                editShoushiBtn.setVisibility(View.GONE);
            }
        } else if (requestCode == 1027) {
            // Result 2000 after turning off clears the stored gesture code, so a later start finds
            // it empty and shows the box unchecked. Any result other than 2000 or 2004 puts the
            // box back to checked.
            if (resultCode == 2000) {
                if (shoushiCheckbox.isChecked()) {
                    isCheck = false;
                }
                SPUtils.setShareIsGesture(this, false);
                SPUtils.setShareGestureCode(this, "");
                shoushiCheckbox.setChecked(false);
                editShoushiBtn.setVisibility(View.GONE);
            } else if (resultCode == 2004) {
                setResult(2004);
                finish();
            } else {
                if (!shoushiCheckbox.isChecked()) {
                    isCheck = false;
                }
                shoushiCheckbox.setChecked(true);
                editShoushiBtn.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 1029) {
            // GestureEditActivity is started without a request code here, so its outcome does not
            // come back and the checkbox is not touched.
            if (resultCode == 2000) {
                SPUtils.setShareIsGesture(this, false);
                Intent intent = new Intent();
                intent.setClass(this, GestureEditActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            } else if (resultCode == 2004) {
                setResult(2004);
                finish();
            }
        }
    }
}
