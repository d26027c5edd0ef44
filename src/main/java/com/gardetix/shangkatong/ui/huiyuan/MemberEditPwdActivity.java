/*
 * Password change screen for the member whose card code arrives in the "cardCode" intent extra.
 * The commit button checks that both fields are filled in and match. It then passes the new
 * password through PassDesUtil.encryptDES and posts it with the card code. Response codes decide
 * whether the screen closes, a permission or upgrade prompt appears, or the server message is
 * shown as a toast. The return button and the back key both leave through onclick, which sets
 * result code 2000 before finishing.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PassDesUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

public class MemberEditPwdActivity extends BaseActivity {


    /**
     * Null when the launching intent has no "cardCode" extra; it is sent to the server as is.
     */
    private String cardCode;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.modify_pwd_mima_edit)
    EditText mimaEdit;
    @BindView(R.id.modify_pwd_mima_edit_clear)
    RelativeLayout mimaEditClear;
    @BindView(R.id.modify_pwd_querenmima_edit)
    EditText querenmimaEdit;
    @BindView(R.id.modify_pwd_querenmima_edit_clear)
    RelativeLayout querenmimaEditClear;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // unbinder is inherited from BaseActivity; the bound views are usable only after this
        // call.
        unbinder = ButterKnife.bind(this);


        cardCode = getIntent().getStringExtra("cardCode");

        initUi();
    }

    /**
     * Handles both the return button and the commit button, told apart by view id.
     */
    @OnClick({R.id.modify_pwd_commit_btn, R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // The caller receives 2000 only on this path; the success path finishes without
                // setResult, so the caller gets the default canceled result.
                setResult(2000);
                finish();
                break;
            case R.id.modify_pwd_commit_btn:
                String pass1 = mimaEdit.getText().toString();
                String pass2 = querenmimaEdit.getText().toString();

                // Checks run in order and the first failure wins. For example, "abc" and "abd"
                // pass both empty checks and stop at the mismatch toast, so commitData runs only
                // with two equal, non-empty strings.
                if (TextUtils.isEmpty(pass1)) {
                    UIHelper.showToast(MemberEditPwdActivity.this, "请输入密码");
                } else if (TextUtils.isEmpty(pass2)) {
                    UIHelper.showToast(MemberEditPwdActivity.this, "请输入确认密码");
                } else if (!pass1.equals(pass2)) {
                    UIHelper.showToast(MemberEditPwdActivity.this, "请保持密码一致");
                } else {
                    commitData(pass1);
                }
                break;
        }
    }

    private void commitData(String pass1) {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("cardCode", cardCode);
        paramModel.add("newPassword", PassDesUtil.encryptDES(pass1));
        // The progress dialog shown here is closed in the handler's startSuccess callback, not in
        // onSuccess.
        UIHelper.showProgress(MemberEditPwdActivity.this, null, "努力提交中...");
        // Hides the keyboard using the password field's window token.
        UIHelper.hideSoftInputMethod(getApplicationContext(),
                mimaEdit.getApplicationWindowToken());
        httpUtil.post(this,
                this.getClass().getName(),
                "https://api.cardhub.example/member/edit/password.htm", paramModel,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(JSONObject model) {
                        // 1001 means success, which shows a toast and closes the screen. 1009 and
                        // 1010 pass the server's msgCN to the base class prompts. Any other code
                        // shows msgCN and keeps the screen open so the user can retry.
                        if (ModelUtil.getIntValue(model, "code") == 1001) {
                            UIHelper.showToast(getApplicationContext(), "修改成功");
                            MemberEditPwdActivity.this.finish();
                        } else if (ModelUtil.getIntValue(model, "code") == 1009) {
                            gotoQuanxian(ModelUtil.getStringValue(model, "msgCN"));
                        } else if (ModelUtil.getIntValue(model, "code") == 1010) {
                            gotoGaoji(ModelUtil.getStringValue(model, "msgCN"));
                        } else {
                            UIHelper.showToast(getApplicationContext(), ModelUtil.getStringValue(model, "msgCN"));
                        }

                    }

                    @Override
                    public void startSuccess(int state) {
                        UIHelper.hideProgress();
                    }
                });
    }

    /**
     * Each TextChangeClear pairs an input with its clear button overlay.
     */
    private void initUi() {
        titleTxt.setText("修改密码");
        returnBtn.setVisibility(View.VISIBLE);

        mimaEdit.addTextChangedListener(new TextChangeClear(mimaEdit, mimaEditClear));
        querenmimaEdit.addTextChangedListener(new TextChangeClear(querenmimaEdit, querenmimaEditClear));

    }

    /**
     * Focus and camera keys are consumed and ignored. Back is redirected to the return button, so
     * it also sets result 2000.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
