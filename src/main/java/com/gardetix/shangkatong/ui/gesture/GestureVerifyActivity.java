/*
 * Lock screen that asks for the stored gesture and shows a masked form of the saved user's login
 * name. The back key is swallowed, so the screen can be left only by success or by going to login.
 * Success clears the gesture flag, resets the failure count and finishes with result 2000.
 * Failures use the same stored count as the other verify screen, and at a count of 5 they trigger
 * the login link. The link clears the login, opens LoginActivity and asks the application to
 * finish its activities.
 */
package com.gardetix.shangkatong.ui.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.app.ShangkatongApp;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.ui.LoginActivity;
import com.gardetix.shangkatong.ui.base.GestureActivity;
import com.gardetix.shangkatong.utils.PatternUtil;
import com.gardetix.shangkatong.utils.SPUtils;

public class GestureVerifyActivity extends GestureActivity {
    @BindView(R.id.gesture_goto_login)
    TextView gotoLogin;
    @BindView(R.id.text_phone_number)
    TextView mTextPhoneNumber;
    @BindView(R.id.text_tip)
    TextView mTextTip;
    @BindView(R.id.gesture_container)
    FrameLayout mGestureContainer;
    
    private GestureContentView mGestureContentView;
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);
        // user must be loaded before setUpViews, which reads user.getLoginName().
        user = SPUtils.getUserInfo(this);
        unbinder = ButterKnife.bind(this);
        setUpViews();
    }

    @OnClick(R.id.gesture_goto_login)
    public void onclick(View v) {
        switch (v.getId()){
            case R.id.gesture_goto_login:
                // The stored login is cleared before LoginActivity starts, and the application is
                // then asked to finish its activities.
                SPUtils.exitLogin(this);
                Intent intent = new Intent();
                intent.setClass(GestureVerifyActivity.this, LoginActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from being called on the
                // activity being left, so this switch is not treated as the user leaving.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                ((ShangkatongApp)getApplication()).finishAllActivity();
                break;
        }
    }

    private void setUpViews() {
        mTextPhoneNumber.setText(getProtectedMobile(user.getLoginName()));
        mGestureContentView= new GestureContentView(this, true,
                SPUtils.getShareGestureCode(this), new GestureDrawline.GestureCallBack() {

            @Override
            public void checkedSuccess() {
                mGestureContentView.clearDrawlineState(0L);
                SPUtils.setShareIsGesture(GestureVerifyActivity.this, false);
                SPUtils.setShareGestureCount(GestureVerifyActivity.this, 1);
                setResult(2000);
                finish();
            }

            @Override
            public void checkedFail() {
                mGestureContentView.clearDrawlineState(1300L);
                // The tip is set visible on every failure, so the message shows whatever
                // visibility the layout gives it.
                mTextTip.setVisibility(View.VISIBLE);
                int gestureCount = SPUtils.getShareGestureCount(GestureVerifyActivity.this);
                // Same count as the other verify screen: failures one to four starting from 1 show
                // 4 down to 1 tries left, and the fifth failure logs out.
                if(gestureCount == 5){
                    gotoLogin.performClick();
                }else{
                    SPUtils.setShareGestureCount(GestureVerifyActivity.this,gestureCount+1);
                    mTextTip.setText(Html.fromHtml("<font color='#f75949'>密码错了，还可以输入" + (5-gestureCount) +"次</font>"));
                    Animation shakeAnimation = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
                    mTextTip.startAnimation(shakeAnimation);
                }
            }

            @Override
            public void onGestureCodeInput(String inputCode) {
            }
        });
        mGestureContentView.setParentView(mGestureContainer);
    }

    /**
     * 获取保护手机
     */
    private String getProtectedMobile(String mobiless) {
        if (PatternUtil.isEmail(mobiless)) {
            int position = mobiless.indexOf("@");
            // position > 0 requires at least one character before '@'; an address starting with
            // '@' yields "".
            if (position > 0) {
                String mobileString = mobiless.subSequence(0, 1).toString()
                        + "*"
                        + mobiless.subSequence(position, mobiless.length())
                        .toString();
                return mobileString;
            }
            return "";
        } else if (TextUtils.isEmpty(mobiless) || mobiless.length() < 11) {
            return "";
        } else {
            // Example: "13812345678" becomes "138****5678". For longer strings, characters after
            // index 10 are dropped.
            String mobileString = mobiless.subSequence(0, 3).toString()
                    + "****"
                    + mobiless.subSequence(7, 11).toString();
            return mobileString;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so it cannot dismiss the lock screen; all
                // other keys get the default handling.
                return true;
            default:
                return super.onKeyDown(keyCode,event);
        }
    }
}
