/*
 * Asks the user to redraw the gesture code stored through SPUtils. On success it clears the stored
 * gesture flag, resets the stored failure count to 1 and finishes with result 2000. Each failure
 * raises that count and shows how many tries remain. When a failure reads a count of exactly 5, it
 * clicks the login link, which finishes with result 2004. The return button finishes with result
 * 2001.
 */
package com.gardetix.shangkatong.ui.gesture;

import android.os.Bundle;
import android.text.Html;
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

public class GestureVerify2Activity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.gesture_goto_login)
    TextView gotoLogin;
    @BindView(R.id.text_tip)
    TextView mTextTip;
    @BindView(R.id.gesture_container)
    FrameLayout mGestureContainer;
    
    private GestureContentView mGestureContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify2);
        unbinder = ButterKnife.bind(this);
        setUpViews();
    }

    @OnClick({R.id.gesture_goto_login,R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()){
            case R.id.gesture_goto_login:
                setResult(2004);
                finish();
                break;
            case R.id.title_return_btn:
                setResult(2001);
                finish();
                break;
        }
    }

    private void setUpViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("验证手势密码");
        
        // Passing true with the stored code makes the view compare drawings itself and report
        // through checkedSuccess or checkedFail, so onGestureCodeInput stays empty.
        mGestureContentView= new GestureContentView(this, true,
                SPUtils.getShareGestureCode(this), new GestureDrawline.GestureCallBack() {

            @Override
            public void checkedSuccess() {
                mGestureContentView.clearDrawlineState(0L);
                SPUtils.setShareIsGesture(GestureVerify2Activity.this, false);
                // Resetting the count to 1 lets the next verification start with the full number
                // of tries.
                SPUtils.setShareGestureCount(GestureVerify2Activity.this, 1);
                setResult(2000);
                finish();
            }

            @Override
            public void checkedFail() {
                mGestureContentView.clearDrawlineState(1300L);
                // Trace starting from 1: failures one to four raise the count to 2, 3, 4 and 5 and
                // show 4, 3, 2 and 1 tries left. The fifth failure reads 5 and goes to login
                // without changing the count.
                int gestureCount = SPUtils.getShareGestureCount(GestureVerify2Activity.this);
                if(gestureCount == 5){
                    // performClick reuses onclick, so result 2004 and finish() come from that
                    // single path.
                    gotoLogin.performClick();
                }else{
                    SPUtils.setShareGestureCount(GestureVerify2Activity.this,gestureCount+1);
                    mTextTip.setText(Html.fromHtml("<font color='#f75949'>密码错了，还可以输入" + (5-gestureCount) +"次</font>"));
                    Animation shakeAnimation = AnimationUtils.loadAnimation(GestureVerify2Activity.this, R.anim.shake);
                    mTextTip.startAnimation(shakeAnimation);
                }
            }

            @Override
            public void onGestureCodeInput(String inputCode) {
            }
        });
        mGestureContentView.setParentView(mGestureContainer);
    }
}
