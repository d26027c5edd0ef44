/*
 * Drives a login screen: onCreate binds the views with ButterKnife, reads the stored User from
 * SPUtils to prefill zhanghaoEdit and caozuoyuanEdit, and attaches watchers that show each field's
 * clear button only while that field has text. One onclick handler takes every bound click, and
 * the commit button goes through commitLogin, which validates input and builds an HttpParamModel,
 * then postLoginData, which posts it and, on code 1001, builds and stores a new User before
 * gotoMain. onActivityResult handles the results of the ZhuceActivity and ForgetPwdActivity
 * screens started here, and onKeyDown turns Back into app.exitApp.
 */
package com.gardetix.shangkatong.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.login.ForgetPwdActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.ImeiUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PassDesUtil;
import com.gardetix.shangkatong.utils.PatternUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_zhanghao_edit)
    EditText zhanghaoEdit;
    @BindView(R.id.login_zhanghao_edit_clear)
    RelativeLayout zhanghaoClear;
    @BindView(R.id.login_caozuoyuan_edit)
    EditText caozuoyuanEdit;
    @BindView(R.id.login_caozuoyuan_edit_clear)
    RelativeLayout caozuoyuanClear;
    @BindView(R.id.login_mima_edit)
    EditText mimaEdit;
    @BindView(R.id.login_mima_edit_clear)
    RelativeLayout mimaClear;
    @BindView(R.id.login_wangjimima_btn)
    TextView wangjimimaBtn;
    @BindView(R.id.login_yudaowenti_btn)
    TextView yudaowentiBtn;
    @BindView(R.id.login_caozuoyuan_tabbar)
    ImageButton caozuoyuanTabbar;
    @BindView(R.id.login_caozuoyuan_line)
    View caozuoyuanLine;
    @BindView(R.id.login_caozuoyuan_layout)
    LinearLayout caozuoyuanLayout;

    /**
     * Holds the User read from SPUtils in onCreate; a successful login replaces it with a new one
     * built from the fields and the response.
     */
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // ButterKnife.bind fills every @BindView field and wires onclick; it must run before the
        // watchers and prefills below, because those fields are null until then.
        unbinder = ButterKnife.bind(this);

        // The prefill at the end of onCreate calls methods on user directly, so a User object is
        // required here.
        user = SPUtils.getUserInfo(getApplicationContext());

        zhanghaoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher reads the field itself rather than editable; empty text hides the
                // clear button with GONE so it takes no layout space, and any text shows it.
                if (!TextUtils.isEmpty(zhanghaoEdit.getText().toString())) {
                    zhanghaoClear.setVisibility(View.VISIBLE);
                } else {
                    zhanghaoClear.setVisibility(View.GONE);
                }
            }
        });

        caozuoyuanEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(caozuoyuanEdit.getText().toString())) {
                    caozuoyuanClear.setVisibility(View.VISIBLE);
                } else {
                    caozuoyuanClear.setVisibility(View.GONE);
                }
            }
        });

        mimaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(mimaEdit.getText().toString())) {
                    mimaClear.setVisibility(View.VISIBLE);
                } else {
                    mimaClear.setVisibility(View.GONE);
                }
            }
        });

        // setFlags replaces all paint flags with UNDERLINE_TEXT_FLAG, which clears anti-aliasing,
        // so it is switched back on in the next line; the same holds for yudaowentiBtn.
        wangjimimaBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        wangjimimaBtn.getPaint().setAntiAlias(true);
        yudaowentiBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        yudaowentiBtn.getPaint().setAntiAlias(true);

        zhanghaoEdit.setText(user.getLoginName());
        String operCode = user.getOperatorCode();
        // A null or empty operator code falls back to the R.string.admin text, the same fallback
        // commitLogin uses when caozuoyuanEdit is left empty.
        if (operCode != null && !operCode.equals("")) {
            caozuoyuanEdit.setText(user.getOperatorCode());
        } else {
            caozuoyuanEdit.setText(getString(R.string.admin));
        }

    }

    @OnClick({R.id.login_zhanghao_edit_clear, R.id.login_caozuoyuan_edit_clear, R.id.login_mima_edit_clear,
            R.id.login_wangjimima_btn, R.id.login_yudaowenti_btn, R.id.login_caozuoyuan_tabbar,
            R.id.login_zhuce_btn, R.id.login_commit_btn})
    public void onclick(View view) {
        // There is one case per id listed in @OnClick.
        switch (view.getId()) {
            case R.id.login_zhuce_btn:
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, ZhuceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // Request code 1000 is matched in onActivityResult, where result code 2000 goes
                // straight to gotoMain.
                startActivityForResult(intent, 1000);
                break;
            case R.id.login_zhanghao_edit_clear:
                // Clearing the text also hides this clear button, through the field's TextWatcher.
                zhanghaoEdit.setText("");
                break;
            case R.id.login_caozuoyuan_edit_clear:
                caozuoyuanEdit.setText("");
                break;
            case R.id.login_mima_edit_clear:
                mimaEdit.setText("");
                break;
            case R.id.login_wangjimima_btn:
                Intent intent1 = new Intent();
                intent1.setClass(LoginActivity.this, ForgetPwdActivity.class);
                // The trimmed zhanghao text goes along; the result for request 1014 can return a
                // zhanghao extra that refills the field.
                intent1.putExtra("zhanghao", zhanghaoEdit.getText().toString().trim());
                intent1.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent1, 1014);
                break;
            case R.id.login_yudaowenti_btn:
                //判断手机中是否安装QQ
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // If the QQ client is valid, a QQ chat intent is built, and it is started only if
                // UIHelper.isValidIntent accepts it, otherwise nothing happens; without the
                // client, a dialog offers the download page.
                if (qq.isClientValid()) {
                    Intent intent2 = new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                    if (UIHelper.isValidIntent(LoginActivity.this, intent2)) {
                        startActivity(intent2);
                    }
                } else {
                    showQqDialog("https://im.qq.com", "您尚未安装QQ客户端，请前往下载");
                }
                break;
            case R.id.login_caozuoyuan_tabbar:
                // Toggles the caozuoyuan section: when it is hidden, the layout and its divider
                // line are shown and the icon becomes login_close_icon, otherwise the reverse with
                // login_open_icon.
                if (caozuoyuanLayout.getVisibility() == View.GONE) {
                    caozuoyuanTabbar.setImageResource(R.drawable.login_close_icon);
                    caozuoyuanLine.setVisibility(View.VISIBLE);
                    caozuoyuanLayout.setVisibility(View.VISIBLE);
                } else {
                    caozuoyuanTabbar.setImageResource(R.drawable.login_open_icon);
                    caozuoyuanLine.setVisibility(View.GONE);
                    caozuoyuanLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.login_commit_btn:
                commitLogin();
                break;
        }
    }

    /**
     * The first button gets a null callback, so only the second button opens address through
     * UIHelper.gotoWeb.
     */
    private void showQqDialog(final String address, String msg) {
        alertDialogUtil.showDialog("提示", msg, "取消", null, "前往下载", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                UIHelper.gotoWeb(LoginActivity.this, address);
            }
        });
    }

    /**
     * Validation runs before any network call, and each failed check shows a toast and returns
     * without posting. Only zhanghao is trimmed; caozuoyuan and mima are sent as typed.
     */
    private void commitLogin() {
        String zhanghao = zhanghaoEdit.getText().toString().trim();
        String caozuoyuan = caozuoyuanEdit.getText().toString();
        String mima = mimaEdit.getText().toString();

        // zhanghao must be non-empty and pass PatternUtil.isPhone or PatternUtil.isEmail; for
        // example "abc" fails both and stops here.
        if (TextUtils.isEmpty(zhanghao) || (!PatternUtil.isPhone(zhanghao) && !PatternUtil.isEmail(zhanghao))) {
            UIHelper.showToast(getApplicationContext(), "请输入正确的账号");
            return;
        }
        // mima needs at least 6 characters, so "12345" (length 5) is rejected.
        if (TextUtils.isEmpty(mima) || mima.length() < 6) {
            UIHelper.showToast(getApplicationContext(), "请输入正确的密码");
            return;
        }
        if (TextUtils.isEmpty(caozuoyuan)) {
            caozuoyuan = getString(R.string.admin);
        }

        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("loginName", zhanghao);
        paramModel.add("operatorCode", caozuoyuan);
        // The password is sent in its PassDesUtil.encryptDES form, the same form that is stored on
        // the User after success.
        paramModel.add("password", PassDesUtil.encryptDES(mima));
        paramModel.add("channel", ImeiUtil.getMetaValue(this, "BaiduMobAd_CHANNEL"));
        paramModel.add("version", ImeiUtil.getVersionName(this));

        postLoginData(paramModel);
    }

    /**
     * Shows a progress dialog, posts paramModel tagged with this class's name, and branches on the
     * response's code field.
     */
    private void postLoginData(HttpParamModel paramModel) {

        UIHelper.showProgress(LoginActivity.this, null, "努力提交中...");

        httpUtil.post(LoginActivity.this, getClass().getName(), "https://api.example/login.htm", paramModel, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                // Code 1001 counts as success; 1009 and 1010 pass msgCN to gotoQuanxian and
                // gotoGaoji; any other code shows msgCN as a toast.
                if (ModelUtil.getIntValue(response, "code") == 1001) {
                    //登录成功
                    String zhanghao = zhanghaoEdit.getText().toString().trim();
                    String caozuoyuan = caozuoyuanEdit.getText().toString();
                    String mima = mimaEdit.getText().toString();

                    user = new User();
                    user.setLoginName(zhanghao);
                    user.setOperatorCode(caozuoyuan);
                    user.setPassword(PassDesUtil.encryptDES(mima));
                    user.setToken(ModelUtil.getStringValue(response, "token"));
                    user.setExpires(ModelUtil.getStringValue(response, "expires"));
                    int allLeftSmsConut = ModelUtil.getIntValue(response, "freeSMS");
                    // A -1 for either SMS count is counted as 0 before the two are added; for
                    // example freeSMS -1 and paidSMS 20 store 20.
                    if (allLeftSmsConut == -1) {
                        allLeftSmsConut = 0;
                    }
                    int leftSmsConut = ModelUtil.getIntValue(response, "paidSMS");
                    if (leftSmsConut == -1) {
                        leftSmsConut = 0;
                    }

                    SPUtils.setSmsConut(LoginActivity.this, allLeftSmsConut + leftSmsConut);
                    //保存数据
                    SPUtils.setUserInfo(getApplicationContext(), user);
                    //设置已经登录成功过
                    SPUtils.setIsLogin(getApplicationContext());
                    // Together with setShareGestureCode("") in gotoMain, this resets the stored
                    // gesture values on a successful login.
                    SPUtils.setShareGestureCount(LoginActivity.this, 1);

                    gotoMain();
                } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                } else if (ModelUtil.getIntValue(response, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                } else {
                    UIHelper.showToast(LoginActivity.this.getApplicationContext(), ModelUtil.getStringValue(response, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int code) {
                // Hides the progress dialog that postLoginData showed before posting.
                UIHelper.hideProgress();
            }
        }, false);
    }

    /**
     * Clears the stored gesture code, opens MainLandActivity or MainActivity depending on
     * SPUtils.getShareIsLand, then calls finish so Back does not return to this screen.
     */
    private void gotoMain() {
        SPUtils.setShareGestureCode(this, "");

        if (SPUtils.getShareIsLand(this)) {
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, MainLandActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, MainActivity.class);
            startActivity(intent);
        }

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2000 is acted on: for 1014 a non-empty zhanghao extra replaces the
        // field, and for 1000 it goes straight to gotoMain. super runs afterwards for every
        // request.
        switch (requestCode) {
            case 1014:
                if (resultCode == 2000 && data != null) {
                    String zhanghao = data.getStringExtra("zhanghao");
                    if (!TextUtils.isEmpty(zhanghao)) {
                        zhanghaoEdit.setText(zhanghao);
                    }
                }
                break;
            case 1000:
                if (resultCode == 2000) {
                    gotoMain();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so the default Back behaviour never runs; the
        // focus and camera keys are consumed with no action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出应用
            app.exitApp(getApplicationContext());
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            //拦截对焦键和相机键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
