/*
 * Registration screen for entering the SMS verification code. It takes loginName from the
 * launching intent, shows it spaced as a phone number, and starts a 60-second countdown on the
 * resend button. Resend only posts once the button label is back to the resend string, and a
 * successful resend restarts the countdown. Submitting a code that gets response code 1001 saves
 * the returned token and expiry into the stored user, marks the user logged in, and finishes with
 * result 2000. Codes 1009 and 1010 go to gotoQuanxian and gotoGaoji, and any other code shows its
 * msgCN as a toast.
 */
package com.gardetix.shangkatong.ui;

import android.graphics.Color;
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
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

/**
 * 注册获取短信验证码
 */
public class DuanxinActivity extends BaseActivity {

    /**
     * These view fields are filled by DuanxinActivity_ViewBinding when ButterKnife.bind runs.
     */
    @BindView(R.id.duanxin_phone_txt)
    TextView phoneTxt;
    @BindView(R.id.duanxin_chongfa_btn)
    Button chongfaBtn;
    @BindView(R.id.duanxin_yanzhengma_edit)
    EditText yanzhengmaEdit;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;

    private String loginName;
    /**
     * 限定60秒后才能重新发送
     */
    private int daojishiTime = 60;
    /**
     * Gate for the countdown. While it is false a pending tick does nothing and does not
     * reschedule itself.
     */
    private boolean isRun = true;
    /**
     * Each tick decrements the counter and reposts itself one second later. At zero it restores
     * the resend label, colour and background, which is the label chongfa checks. Starting from
     * 60, the button shows 59 after one second and shows the resend label after 60 ticks.
     */
    Runnable run = new Runnable() {

        @Override
        public void run() {
            if (isRun) {
                daojishiTime--;
                if (daojishiTime <= 0) {
                    chongfaBtn.setText(getString(R.string.chongfa));
                    chongfaBtn.setTextColor(Color.parseColor("#ffffff"));
                    chongfaBtn.setBackgroundResource(R.drawable.login_btn);
                } else {
                    chongfaBtn.setText(String.format(
                            "%s秒后重新发送验证码", daojishiTime));
                    chongfaBtn.postDelayed(run, 1000);
                }
            }
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duanxin);
        // The binding is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        // Required: initData slices this string, and both requests send it.
        loginName = getIntent().getStringExtra("loginName");

        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the countdown and immediately re-enables resend by restoring
        // its label. The countdown is not restarted on return.
        isRun = false;
        chongfaBtn.setText(getString(R.string.chongfa));
        chongfaBtn.setTextColor(Color.parseColor("#ffffff"));
        chongfaBtn.setBackgroundResource(R.drawable.login_btn);
    }

    @OnClick({R.id.title_return_btn, R.id.duanxin_chongfa_btn, R.id.duanxin_commit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                this.finish();
                break;
            case R.id.duanxin_commit_btn:
                commitYanzhengma();
                break;
            case R.id.duanxin_chongfa_btn:
                chongfa();
                break;

            default:
                break;
        }
    }

    private void initData() {
        titleTxt.setText(getString(R.string.zhuceyanzheng));
        returnBtn.setVisibility(View.VISIBLE);
        // loginName needs at least seven characters or substring throws. For example, 12345678901
        // is shown as "123 4567 8901".
        phoneTxt.setText(String.format("%s %s %s",
                loginName.substring(0, 3), loginName.substring(3, 7),
                loginName.substring(7)));
        daojishi();
    }

    private void daojishi() {
        // Resets the counter before posting, so the first visible change comes one second after
        // this call.
        isRun = true;
        daojishiTime = 60;
        chongfaBtn.setText(String.format(
                "%s秒后重新发送验证码", daojishiTime));
        chongfaBtn.setTextColor(Color.parseColor("#339ee2"));
        chongfaBtn.setBackgroundResource(R.drawable.chongfa_daojishi_btn);
        chongfaBtn.postDelayed(run, 1000);
    }

    private void chongfa() {
        // The label doubles as state, so clicks during the countdown are ignored.
        if (chongfaBtn.getText().toString().equals(getString(R.string.chongfa))) {
            postChongfaData();
        }
    }

    /**
     * 重发验证码
     */
    private void postChongfaData() {
        // The progress dialog shown here is hidden in startSuccess.
        UIHelper.showProgress(this, null, "努力提交中...");
        UIHelper.hideSoftInputMethod(getApplicationContext(),
                yanzhengmaEdit.getApplicationWindowToken());
        HttpParamModel model = new HttpParamModel();
        model.add("loginName", loginName);

        httpUtil.post(this, getClass().getName(), "https://api.cardapp.example/register/resend.htm",
                model, new HttpResponseHandler() {

                    @Override
                    public void startSuccess(int responseCode) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {

                        // 1001 is treated as success, and only it restarts the countdown.
                        if (ModelUtil.getIntValue(response, "code") == 1001) {
                            UIHelper.showToast(DuanxinActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                            daojishi();
                        } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                            gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));

                        } else if (ModelUtil.getIntValue(response, "code") == 1010) {
                            gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));

                        } else {
                            UIHelper.showToast(DuanxinActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                        }
                    }

                }, false);
    }

    /**
     * 提交验证码
     */
    private void commitYanzhengma() {
        String yanzhengma = yanzhengmaEdit.getText().toString();
        // Rejects input shorter than four characters before any request is made.
        if (TextUtils.isEmpty(yanzhengma) || yanzhengma.length() < 4) {
            UIHelper.showToast(getApplicationContext(), "请输入正确的验证码");
            return;
        }
        postYanzhengmaData(yanzhengma);
    }

    private void postYanzhengmaData(String yanzhengma) {
        UIHelper.showProgress(this, null, "努力提交中...");
        UIHelper.hideSoftInputMethod(getApplicationContext(),
                yanzhengmaEdit.getApplicationWindowToken());
        HttpParamModel model = new HttpParamModel();
        model.add("loginName", loginName);
        model.add("validateCode", yanzhengma);

        httpUtil.post(this, getClass().getName(), "https://api.cardapp.example/register/validate.htm",
                model, new HttpResponseHandler() {

                    @Override
                    public void startSuccess(int responseCode) {
                        UIHelper.hideProgress();

                    }

                    @Override
                    public void onSuccess(JSONObject response) {

                        if (ModelUtil.getIntValue(response, "code") == 1001) {
                            // Updates the already stored user in place, keeping its other fields,
                            // and saves it back.
                            User user = SPUtils.getUserInfo(getApplicationContext());

                            // 更新登陆信息
                            user.setToken(ModelUtil.getStringValue(response, "token"));
                            user.setExpires(ModelUtil.getStringValue(response, "expires"));
                            SPUtils.setUserInfo(getApplicationContext(), user);
                            SPUtils.setIsLogin(getApplicationContext());
                            // Result 2000 tells the caller that verification succeeded.
                            setResult(2000);
                            finish();
                        } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                            gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));

                        } else if (ModelUtil.getIntValue(response, "code") == 1010) {
                            gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));

                        } else {
                            UIHelper.showToast(DuanxinActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                        }
                    }

                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the return button so it behaves like the title bar button. Focus
            // and camera keys are consumed and ignored.
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
