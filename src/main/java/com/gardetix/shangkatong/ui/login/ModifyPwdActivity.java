/*
 * Lets a user set a new password for an account whose name and validation code arrive in the
 * launching intent. A commit click checks the two entered passwords locally, then posts the
 * account, the code and the encrypted password to the change endpoint. The numeric code in the
 * reply decides the next step: return to the caller with the account name, hand off to
 * gotoQuanxian or gotoGaoji, or show the server's message. Leaving by the return button or the
 * back key finishes with result 2000 and no data.
 */
package com.gardetix.shangkatong.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PassDesUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.modify_pwd_mima_edit)
    EditText mimaEdit;
    @BindView(R.id.modify_pwd_querenmima_edit)
    EditText querenmimaEdit;

    /**
     * Both values are read once in onCreate from the extras "zhanghao" and "yanzhengma" and then
     * sent unchanged with the request.
     */
    private String loginName;//账号
    private String validateCode;//验证码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // Binding has to follow setContentView so the views exist; the Unbinder is kept in the
        // field inherited from BaseActivity.
        unbinder = ButterKnife.bind(this);
        loginName = getIntent().getStringExtra("zhanghao");
        validateCode = getIntent().getStringExtra("yanzhengma");
        // Only the account name is checked here; the validation code is not checked before it is
        // sent.
        if (TextUtils.isEmpty(loginName)) {
            UIHelper.showToast(this, "参数错误");
            ModifyPwdActivity.this.finish();
        }
        initUi();
    }

    @OnClick({R.id.title_return_btn, R.id.modify_pwd_commit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn: {
                setResult(2000);
                finish();
                break;
            }
            case R.id.modify_pwd_commit_btn: {
                String mima = mimaEdit.getText().toString();
                String querenmima = querenmimaEdit.getText().toString();
                // The checks run in order and stop at the first failure: "abc" fails the length
                // check, "abcdef" with an empty confirmation asks for one, and "abcdef" against
                // "abcdeg" reports a mismatch. Only two equal values of six or more characters
                // reach commitData.
                if (TextUtils.isEmpty(mima) || (mima.length() < 6)) {
                    UIHelper.showToast(this, "请输入6-20位的密码");
                } else {
                    if (TextUtils.isEmpty(querenmima)) {
                        UIHelper.showToast(this, "请输入确认密码");
                    } else {
                        if (mima.equals(querenmima)) {
                            commitData(mima);
                        } else {
                            UIHelper.showToast(this, "请保持密码一致");
                        }
                    }
                }
                break;
            }
        }
    }


    private void commitData(String mima) {
        HttpParamModel params = new HttpParamModel();
        params.add("loginName", loginName);
        params.add("validateCode", validateCode);
        // Only the password goes through PassDesUtil.encryptDES; the account name and the
        // validation code are added as received.
        params.add("password", PassDesUtil.encryptDES(mima));
        UIHelper.showProgress(this, null, "努力提交中...");
        // Hides the keyboard, using the password field's window token, while the request is in
        // flight.
        UIHelper.hideSoftInputMethod(getApplicationContext(), mimaEdit.getApplicationWindowToken());
        httpUtil.post(this, getClass().getName(), "https://api.merchant-app.example/password/change.htm", params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                // On 1001 the activity returns result 2000 with the account name under "zhanghao",
                // so the caller can read it back.
                if (ModelUtil.getIntValue(response, "code") == 1001) {
                    UIHelper.showToast(getApplicationContext(), "修改成功");
                    Intent intent = new Intent();
                    intent.putExtra("zhanghao", loginName);
                    setResult(2000, intent);
                    finish();
                } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                    // Codes 1009 and 1010 pass the server's msgCN text to inherited handlers; any
                    // other code only shows that text as a toast and keeps the screen open.
                    gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                } else if (ModelUtil.getIntValue(response, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                } else {
                    UIHelper.showToast(getApplicationContext(), ModelUtil.getStringValue(response, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int what) {
                UIHelper.hideProgress();
            }
        });
    }

    private void initUi() {
        titleTxt.setText("忘记密码");
        returnBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the return button, so it ends with the same result 2000.
                // Returning true keeps the default back handling from also running.
                returnBtn.performClick();
                return true;
            // Focus and camera keys are consumed and do nothing on this screen.
            case KeyEvent.KEYCODE_FOCUS:
                return true;
            case KeyEvent.KEYCODE_CAMERA:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
