/*
 * Collects a phone number, asks the server to send a verification code to it, and when that
 * succeeds opens ForgetPwdPhoneActivity with request 1015. The static sendCode is also used by
 * ForgetPwdPhoneActivity to resend, so both screens handle the reply the same way. A 2000 result
 * from that screen is passed on with its data, and this screen then closes.
 */
package com.gardetix.shangkatong.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PatternUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.utils.http.HttpUtil;

import org.json.JSONObject;

/**
 * 忘记密码 (LoginActivity's request 1014): sends a code to the account's phone, then
 * ForgetPwdPhoneActivity and ModifyPwdActivity; returns 2000 with "zhanghao".
 */
public class ForgetPwdActivity extends BaseActivity {

    static final String SEND_CODE_URL = "https://api.merchant-app.example/password/sendcode.htm";

    private EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ((TextView) findViewById(R.id.title_txt)).setText("忘记密码");
        findViewById(R.id.title_return_btn).setOnClickListener(v -> finish());
        phoneEdit = findViewById(R.id.forget_pwd_phone_edit);
        // Filled in from the caller's "zhanghao" extra. A missing extra gives null, which setText
        // shows as empty.
        phoneEdit.setText(getIntent().getStringExtra("zhanghao"));
        findViewById(R.id.forget_pwd_commit_btn).setOnClickListener(v -> {
            String phone = phoneEdit.getText().toString().trim();
            // The trimmed number must pass PatternUtil.isPhone before any request is made.
            if (!PatternUtil.isPhone(phone)) {
                UIHelper.showToast(this, "请输入正确的手机号");
                return;
            }
            // This progress display is hidden by sendCode's startSuccess handler, not by this
            // click handler.
            UIHelper.showProgress(this, null, "努力提交中...");
            sendCode(this, phone, () -> {
                Intent intent = new Intent(this, ForgetPwdPhoneActivity.class);
                intent.putExtra("zhanghao", phone);
                startActivityForResult(intent, 1015);
            });
        });
    }

    /**
     * 发送找回密码验证码; onSent runs when the server has sent it, other codes show msgCN.
     */
    static void sendCode(BaseActivity activity, String loginName, Runnable onSent) {
        HttpParamModel params = new HttpParamModel();
        params.add("loginName", loginName);
        HttpUtil.getHttpUtil().post(activity, activity.getClass().getName(), SEND_CODE_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                // msgCN is shown for every reply, success or not. Only code 1001 goes on to run
                // onSent.
                UIHelper.showToast(activity, ModelUtil.getStringValue(response, "msgCN"));
                if (ModelUtil.getIntValue(response, "code") == 1001) {
                    onSent.run();
                }
            }

            @Override
            public void startSuccess(int tag) {
                UIHelper.hideProgress();
            }
        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 2000 result that carries data is forwarded. Any other return from the next screen
        // leaves this one open.
        if (requestCode == 1015 && resultCode == 2000 && data != null) {
            setResult(2000, data);
            finish();
        }
    }
}
