/*
 * Lets the user set a gesture pattern by drawing it twice. A GestureContentView hosted in
 * mGestureContainer reports each finished drawing to the callback built in setUpViews. The first
 * valid pattern is kept in mFirstPassword and shown on mLockIndicator. A second drawing that
 * matches it is saved through SPUtils, and the activity then finishes with result 2000. Drawings
 * shorter than four characters are rejected without moving to the next step, and the title's
 * return button finishes with result 2001.
 */
package com.gardetix.shangkatong.ui.gesture;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;

public class GestureEditActivity extends BaseActivity {
    /**
     * 手势密码view
     */
    private GestureContentView mGestureContentView;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.lock_indicator)
    LockIndicator mLockIndicator;
    @BindView(R.id.text_tip)
    TextView mTextTip;
    @BindView(R.id.gesture_container)
    FrameLayout mGestureContainer;
    
    /**
     * Stays true until the first valid pattern is accepted. After that, every valid drawing is
     * compared with mFirstPassword, even after a mismatch, so a mismatch keeps the first pattern
     * rather than starting the setup over.
     */
    private boolean mIsFirstInput = true;
    private String mFirstPassword = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        // Binding must follow setContentView so the @BindView fields point at real views before
        // setUpViews touches them.
        unbinder = ButterKnife.bind(this);
        setUpViews();
    }

    @OnClick(R.id.title_return_btn)
    public void onclick(View v) {
        switch (v.getId()){
            case R.id.title_return_btn:
                setResult(2001);
                finish();
                break;
        }
    }

    private void setUpViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(getString(R.string.setup_gesture_code));

        // With false and an empty code, the view only reports raw input through
        // onGestureCodeInput, so the two check callbacks below are left empty.
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {
                // A rejected drawing returns before mIsFirstInput changes, so the user stays on
                // the same step.
                if (!isInputPassValidate(inputCode)) {
                    mTextTip.setText(Html.fromHtml("<font color='#f75949'>最少链接4个点, 请重新输入</font>"));
                    mGestureContentView.clearDrawlineState(0L);
                    return;
                }
                if (mIsFirstInput) {
                    mFirstPassword = inputCode;
                    updateCodeList(inputCode);
                    mGestureContentView.clearDrawlineState(0L);
                    mTextTip.setText(getString(R.string.setup_gesture_pattern_again));
                } else {
                    // Example: a first drawing of "1235" and a second of "1235" saves the code and
                    // finishes. A second drawing of "1253" shows the mismatch tip, shakes it and
                    // clears with 1300L instead of 0L, while mFirstPassword stays "1235".
                    if (inputCode.equals(mFirstPassword)) {
                        mGestureContentView.clearDrawlineState(0L);
                        SPUtils.setShareGestureCode(GestureEditActivity.this, inputCode);
                        UIHelper.showToast(GestureEditActivity.this, "手势密码设置成功");
                        setResult(2000);
                        finish();
                    } else {
                        mTextTip.setText(Html.fromHtml("<font color='#f75949'>与上一次绘制不一致，请重新绘制</font>"));
                        // 左右移动动画
                        Animation shakeAnimation = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
                        mTextTip.startAnimation(shakeAnimation);
                        mGestureContentView.clearDrawlineState(1300L);
                    }
                }
                // Runs on every branch that passes validation; on the matching branch, finish()
                // has already been requested.
                mIsFirstInput = false;
            }

            @Override
            public void checkedSuccess() {
            }

            @Override
            public void checkedFail() {
            }
        });
        // 设置手势解锁容器
        mGestureContentView.setParentView(mGestureContainer);
        // Starts the indicator with an empty path, before any pattern has been drawn.
        updateCodeList("");
    }

    /**
     * 更新指示器
     */
    private void updateCodeList(String inputCode) {
        // 更新选中的图案
        mLockIndicator.setPath(inputCode);
    }

    /**
     * 检查输入的密码是否合法
     */
    private boolean isInputPassValidate(String inputPassword) {
        // Example: "123" fails and "1234" passes; null or empty also fails through isEmpty.
        return !(TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4);
    }
}
