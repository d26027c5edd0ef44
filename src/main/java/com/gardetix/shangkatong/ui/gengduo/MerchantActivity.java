/*
 * Shows the merchant record passed in as a JSON string under the "data" extra, lets each editable
 * row open MerchantEditActivity, and writes edited values back into the same JSONObject. initData
 * copies the model into the text views. An edit result comes back through onActivityResult,
 * updateValue maps the row label to a JSON key, and initData redraws the rows. Leaving by the
 * return button, the back key or the menu key returns the whole updated model as the "data" extra
 * with result code 2000. The row labels passed to gotoEdit and matched in updateValue must stay
 * identical for edits to be saved.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;

import org.json.JSONObject;

public class MerchantActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.merchant_user)
    TextView userTxt;
    @BindView(R.id.merchant_code)
    TextView codeTxt;
    @BindView(R.id.merchant_name)
    TextView nameTxt;
    @BindView(R.id.merchant_phone)
    TextView phoneTxt;
    @BindView(R.id.merchant_address)
    TextView addressTxt;
    @BindView(R.id.merchant_user_name)
    TextView userNameTxt;
    @BindView(R.id.merchant_user_phone)
    TextView userPhoneTxt;
    @BindView(R.id.merchant_user_qq)
    TextView userQqTxt;

    /**
     * Merchant record shared by all methods; it is edited in place, so the JSON sent back on
     * return carries every change made on this screen.
     */
    JSONObject model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant);
        // Binding must come before initData, which writes to the bound views; the returned
        // Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this);
        model = ModelUtil.getModel(getIntent().getStringExtra("data"));
        titleTxt.setText("商户信息");
        returnBtn.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData(){
        // When model is null the screen closes at once instead of showing empty rows.
        if (model == null) {
            //商户信息错误。
            finish();
            return;
        }
        userTxt.setText(ModelUtil.getStringValue(model, "loginName"));
        // Operator name and code share one row inside full-width brackets, e.g. name X and code 07
        // give X（07）.
        codeTxt.setText(String.format("%s（%s）", ModelUtil.getStringValue(model, "operatorName"), ModelUtil.getStringValue(model, "operatorCode")));
        nameTxt.setText(ModelUtil.getStringValue(model, "merchantName"));
        phoneTxt.setText(ModelUtil.getStringValue(model, "merchantTel"));
        addressTxt.setText(ModelUtil.getStringValue(model, "merchantAddr"));
        userNameTxt.setText(ModelUtil.getStringValue(model, "contactName"));
        userPhoneTxt.setText(ModelUtil.getStringValue(model, "contactPhone"));
        userQqTxt.setText(ModelUtil.getStringValue(model, "contactQQ"));
    }

    @OnClick({R.id.title_return_btn, R.id.merchant_name_layout, R.id.merchant_phone_layout, R.id.merchant_address_layout,
            R.id.merchant_user_name_layout, R.id.merchant_user_phone_layout, R.id.merchant_user_qq_layout, R.id.gengduo_exit_login_btn})
    public void onclick(View v){
        switch (v.getId()) {
            case R.id.title_return_btn:
                //返回。
                Intent returnIntent = new Intent();
                // The full record is returned so the caller can replace its copy with the edited
                // one.
                returnIntent.putExtra("data", model.toString());
                setResult(2000, returnIntent);
                finish();
                break;
            case R.id.merchant_name_layout:
                //商户名称。
                gotoEdit("商户名称", nameTxt.getText().toString());
                break;
            case R.id.merchant_phone_layout:
                //商户电话。
                gotoEdit("商户电话", phoneTxt.getText().toString());
                break;
            case R.id.merchant_address_layout:
                //商户地址。
                gotoEdit("商户地址", addressTxt.getText().toString());
                break;
            case R.id.merchant_user_name_layout:
                //联系人姓名。
                gotoEdit("联系人姓名", userNameTxt.getText().toString());
                break;
            case R.id.merchant_user_phone_layout:
                //联系人手机。
                gotoEdit("联系人手机", userPhoneTxt.getText().toString());
                break;
            case R.id.merchant_user_qq_layout:
                //联系人QQ
                gotoEdit("联系人QQ", userQqTxt.getText().toString());
                break;
            case R.id.gengduo_exit_login_btn:
                //退出登录
                showTuichuDialog(2008);
                break;
        }
    }

    /**
     * 打开商户信息编辑页面。
     * */
    private void gotoEdit(String name, String value) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("value", value);
        intent.setClass(this, MerchantEditActivity.class);
        // FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from counting as the user leaving, so
        // onUserLeaveHint is not called on this activity for it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Request code 1044 is what onActivityResult checks to recognise the edit screen's answer.
        startActivityForResult(intent, 1044);
    }

    /**
     * 修改商户信息JSON
     * */
    private void updateValue(String name, String newValue) {
        if (model == null) {
            return;
        }
        // The label doubles as the field selector: e.g. label 商户电话 with new value 12345 sets
        // merchantTel to 12345. A label matching none of the six leaves the model unchanged.
        if (name.equals("商户名称")) {
            ModelUtil.setModelValue(model, "merchantName", newValue);
        } else if (name.equals("商户电话")) {
            ModelUtil.setModelValue(model, "merchantTel", newValue);
        } else if (name.equals("商户地址")) {
            ModelUtil.setModelValue(model, "merchantAddr", newValue);
        } else if (name.equals("联系人姓名")) {
            ModelUtil.setModelValue(model, "contactName", newValue);
        } else if (name.equals("联系人手机")) {
            ModelUtil.setModelValue(model, "contactPhone", newValue);
        } else if (name.equals("联系人QQ")) {
            ModelUtil.setModelValue(model, "contactQQ", newValue);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Focus and camera keys are consumed and do nothing.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            case KeyEvent.KEYCODE_BACK: // 返回键
            case KeyEvent.KEYCODE_MENU: {
                // Back and menu go through the return button so the result is set exactly as for a
                // tap; returning true keeps the default back handling from finishing without a
                // result.
                returnBtn.performClick();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the edit screen closing without code 2000, leaves the model
        // untouched; after an update, initData redraws every row from the model.
        if (requestCode == 1044 && resultCode == 2000) {
            // 修改了信息。
            String name = data.getStringExtra("name");
            String newValue = data.getStringExtra("newValue");
            updateValue(name, newValue);
            initData();
        }
    }
}
