/*
 * Shows the account number, takes the verification code, and opens ModifyPwdActivity with request
 * 1016, passing both the number and the code. A resend countdown starts as soon as the screen
 * opens, since the previous screen has just sent a code. The resend button works only after the
 * countdown has put back its R.string.chongfa label. A 2000 result from ModifyPwdActivity is
 * forwarded and this screen closes.
 */
package com.gardetix.shangkatong.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.UIHelper;

/**
 * 找回密码验证: takes the SMS code (resend after 60 s) and opens ModifyPwdActivity with it.
 */
public class ForgetPwdPhoneActivity extends BaseActivity {

    @BindView(R.id.forget_pwd_phone_phone_txt)
    TextView phoneTxt;
    @BindView(R.id.forget_pwd_phone_chongfa_btn)
    Button chongfaBtn;
    @BindView(R.id.forget_pwd_phone_yanzhengma_edit)
    EditText yanzhengmaEdit;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;

    private String zhanghao;
    /**
     * Seconds left before a resend is allowed. daojishi sets it to 60, and run lowers it by one
     * each second.
     */
    private int daojishiTime;

    private final Runnable run = new Runnable() {
        @Override
        public void run() {
            // Decrements before the check. Starting from 60, the 60th tick reaches 0 and restores
            // the resend label, so the wait lasts 60 seconds.
            if (--daojishiTime <= 0) {
                chongfaBtn.setText(getString(R.string.chongfa));
            } else {
                chongfaBtn.setText(String.format("%s秒后重新发送验证码", daojishiTime));
                // Reposts itself only while time remains, so the ticks stop once the label has
                // been restored.
                chongfaBtn.postDelayed(run, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_phone);
        unbinder = ButterKnife.bind(this);
        zhanghao = getIntent().getStringExtra("zhanghao");
        titleTxt.setText("忘记密码");
        phoneTxt.setText(zhanghao);
        daojishi();
    }

    private void daojishi() {
        daojishiTime = 60;
        chongfaBtn.setText(String.format("%s秒后重新发送验证码", daojishiTime));
        chongfaBtn.postDelayed(run, 1000);
    }

    @OnClick({R.id.title_return_btn, R.id.forget_pwd_phone_chongfa_btn, R.id.forget_pwd_phone_commit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.forget_pwd_phone_chongfa_btn:
                // The label text is the only state checked here. Any other text means the
                // countdown is still running, and the click does nothing.
                if (chongfaBtn.getText().toString().equals(getString(R.string.chongfa))) {
                    UIHelper.showProgress(this, null, "努力提交中...");
                    // The countdown restarts only when sendCode gets code 1001 back.
                    ForgetPwdActivity.sendCode(this, zhanghao, this::daojishi);
                }
                break;
            case R.id.forget_pwd_phone_commit_btn:
                String yanzhengma = yanzhengmaEdit.getText().toString().trim();
                // The code must be at least four characters after trimming. Nothing else about it
                // is checked here.
                if (TextUtils.isEmpty(yanzhengma) || yanzhengma.length() < 4) {
                    UIHelper.showToast(this, "请输入正确的验证码");
                    return;
                }
                Intent intent = new Intent(this, ModifyPwdActivity.class);
                intent.putExtra("zhanghao", zhanghao);
                intent.putExtra("yanzhengma", yanzhengma);
                startActivityForResult(intent, 1016);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1016 && resultCode == 2000 && data != null) {
            setResult(2000, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so that it cannot set text on the button after the activity is
        // destroyed.
        chongfaBtn.removeCallbacks(run);
        super.onDestroy();
    }
}
