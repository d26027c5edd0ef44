/*
 * Runs a form for creating one member card. On start it binds the views, restores the SMS checkbox
 * and loads the card rules from the server. It picks one rule by the default flag, then by the
 * saved last-used rule code, and fills the rule summary from it. The chosen rule lives in two
 * fields, types and selectIndex, which the rule list screen and the rule add screen can also
 * replace. The birthday picker, barcode scanner and rule screens hand their results back through
 * onActivityResult, keyed by request code. Submitting validates the input, posts it, and on
 * success finishes with result 2000 and the card code.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.app.Config;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.ui.SystemTimeActivity;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.gengduo.GoumaiDuanxinActivity;
import com.gardetix.shangkatong.ui.gengduo.KaguizeActivity;
import com.gardetix.shangkatong.ui.gengduo.KaguizeAddActivity;
import com.gardetix.shangkatong.ui.zxing.activity.CaptureActivity;
import com.gardetix.shangkatong.utils.DateUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PatternUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsUtil;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuiyuanAddActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;

    @BindView(R.id.huiyuan_add_body)
    ScrollView bodyLayout;
    @BindView(R.id.huiyuan_add_card_no_edit)
    EditText cardnoEdit;
    @BindView(R.id.huiyuan_add_card_no_edit_clear)
    RelativeLayout cardnoEditClear;

    @BindView(R.id.huiyuan_add_member_name_edit)
    EditText memberNameEdit;
    @BindView(R.id.huiyuan_add_member_name_edit_clear)
    RelativeLayout memberNameEditClear;

    @BindView(R.id.huiyuan_add_member_phone_edit)
    EditText memberPhoneEdit;
    @BindView(R.id.huiyuan_add_member_phone_edit_clear)
    RelativeLayout memberPhoneEditClear;

    @BindView(R.id.huiyuan_add_beizhu_edit)
    EditText beizhuEdit;
    @BindView(R.id.huiyuan_add_beizhu_edit_clear)
    RelativeLayout beizhuEditClear;

    @BindView(R.id.huiyuan_add_kaguize_name)
    TextView kaguizeNameTxt;
    @BindView(R.id.huiyuan_add_kaguize_jifen_txt)
    TextView jifenTxt;
    @BindView(R.id.huiyuan_add_kaguize_zhekou_txt)
    TextView zhekouTxt;
    @BindView(R.id.huiyuan_add_kaguize_other_txt)
    TextView otherTxt;

    @BindView(R.id.huiyuan_add_shengri_txt)
    Button memberBirthdayTxt;
    @BindView(R.id.huiyuan_add_sms_layout)
    RelativeLayout smsLayout;
    @BindView(R.id.huiyuan_add_sendsms_checkbox_btn)
    RelativeLayout smsCheckboxBtn;
    @BindView(R.id.huiyuan_add_sendsms_checkbox)
    CheckBox smsCheckbox;

    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Card rules as returned by the server. They are replaced on every successful reload and by
     * the array that the rule list screen passes back.
     */
    private JSONArray types = new JSONArray();
    /**
     * Index into types of the rule that is shown and submitted. It stays at its previous value,
     * initially 0, when no selection rule matches.
     */
    private int selectIndex = 0;
    /**
     * Birthday in epoch milliseconds. It starts at the current time so the picker opens on today,
     * but it is only sent once the birthday button shows text.
     */
    private long time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyuan_add);
        // Binding must happen before initData, which writes to the bound views straight away.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.title_return_btn,      // 回退按钮
            R.id.title_commit_btn,        // 确定
            R.id.huiyuan_add_saomiao_btn, // 扫码
            R.id.huiyuan_add_shengri_txt, // 选择生日
            R.id.huiyuan_add_shengri_txt_layout,
            R.id.huiyuan_add_sendsms_checkbox_btn,
            R.id.huiyuan_add_sms_layout,
            R.id.huiyuan_add_card_type_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn: // 回退按钮
                UIHelper.hideSoftInputMethod(this, cardnoEdit.getApplicationWindowToken());
                // Result 2000 is returned with no intent here. The back and menu keys also come
                // through this branch via onKeyDown.
                setResult(2000);
                finish();
                break;
            case R.id.title_commit_btn: // 确定
                commitMember();
                break;
            case R.id.huiyuan_add_sendsms_checkbox_btn:
                // performClick toggles the checkbox first, so the saved value is the new state,
                // and initData restores it next time.
                smsCheckbox.performClick();
                SPUtils.setAddCheckBox(this,smsCheckbox.isChecked());
                break;
            case R.id.huiyuan_add_saomiao_btn: // 扫码按钮
                // Request code 1 matches the check in onRequestPermissionsResult, which starts the
                // scanner once the camera permission is granted there.
                PermissionsUtil.showJurisdiction(this,
                        Manifest.permission.CAMERA,
                        new PermissionsHandler() {
                            @Override
                            public void onSuccess() {
                                startCapture();
                            }

                            @Override
                            public void onError() {
                                alertDialogUtil.showDialog(
                                        Config.PERMISSION.CAMERA_TITLE,
                                        Config.PERMISSION.CAMERA_CONTEXT,
                                        "取消", null,
                                        "去设置", () -> PermissionsUtil.gotoSetting(HuiyuanAddActivity.this)
                                );
                            }
                        },
                        1
                );
                break;
            case R.id.huiyuan_add_shengri_txt:                          // 选择生日
            case R.id.huiyuan_add_shengri_txt_layout:                   // 选择生日
                Intent intent = new Intent();
                intent.setClass(this, SystemTimeActivity.class);
                intent.putExtra("title", "选择生日");
                // The current birthday millis are passed so the picker can start from them; the
                // picked value comes back under request code 1047.
                intent.putExtra("time", time);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, 1047);
                overridePendingTransition(0, R.anim.activity_alpha_in);
                break;
            case R.id.huiyuan_add_sms_layout:                           // 点击短信提醒
                intent = new Intent();
                // Opens the SMS purchase screen. The checkbox row is not changed here; onResume
                // re-evaluates the SMS count when this screen returns.
                intent.setClass(this, GoumaiDuanxinActivity.class);         // 跳转到充值短信界面
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.huiyuan_add_card_type_btn:  // 卡规则
                gotoKaguize();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, since a single camera permission is requested
        // under code 1.
        if (requestCode == 1
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 获取到权限
            startCapture();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startCapture() {
        Intent intent = new Intent();
        intent.setClass(this, CaptureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The scanned text comes back under 1050 with result 2000 and is written into the card
        // number field.
        startActivityForResult(intent, 1050);
    }

    /**
     * 提交生成会员
     */
    private void commitMember() {
        // Checks run in a fixed order and only the first failure is shown: card rule, then card
        // number, then phone. The member name is not checked.
        UIHelper.hideSoftInputMethod(this, cardnoEdit.getApplicationWindowToken());
        String cardnostr = cardnoEdit.getText().toString();
        String phonestr = memberPhoneEdit.getText().toString();
        String vipname = memberNameEdit.getText().toString();
        JSONObject model = ModelUtil.getModel(types, selectIndex);
        // An empty rule code also covers an empty types array, where no rule could be loaded.
        if (TextUtils.isEmpty(ModelUtil.getStringValue(model, "cardRuleCode"))) {
            UIHelper.showToast(this, "请选择卡规则");
        } else if (TextUtils.isEmpty(cardnostr)
                || cardnostr.length() < 4
                || cardnostr.length() > 20) {
            // Reached when the card number is empty or its length is outside 4 to 20; for example
            // "123" lands here, while "1234" passes.
            UIHelper.showToast(this, "请输入正确的卡号");
        } else if (!TextUtils.isEmpty(phonestr)
                && !PatternUtil.isPhone(phonestr)) {
            // The phone is optional: an empty field skips the pattern check and is sent as an
            // empty string.
            UIHelper.showToast(this, "请输入正确的手机号");
        } else {
            HttpParamModel param = new HttpParamModel();
            param.add("cardCode", cardnostr);
            param.add("cardTypeCode", ModelUtil.getStringValue(ModelUtil.getModel(types, selectIndex), "cardRuleCode"));
            param.add("memberName", vipname);
            param.add("memberMobile", memberPhoneEdit.getText().toString());
            // An empty birthday button means no date was picked, so null is sent; otherwise the
            // millis are sent as text, for example "946684800000".
            param.add("memberBirthday",TextUtils.isEmpty(memberBirthdayTxt.getText()) ? null : time + "");
            // The checkbox state is sent as 1 or 0 rather than a boolean.
            param.add("sendSms", smsCheckbox.isChecked() ? 1 : 0);
            param.add("comment", beizhuEdit.getText().toString());
            postAddData(param, cardnostr);
        }
    }

    private void postAddData(HttpParamModel param, final String cardCode) {

        // This progress dialog is dismissed in startSuccess, before onSuccess inspects the
        // response code.
        UIHelper.showProgress(this, null, "努力提交中...");
        httpUtil.post(this, getClass().getName(), "https://api.membercard.example/member/new.htm", param, new HttpResponseHandler() {
            @Override
            public void startSuccess(int code) {
                UIHelper.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // Code 1001 is the only branch that closes the screen. It returns the submitted
                // card code with result 2000.
                if (ModelUtil.getIntValue(result, "code") == 1001) {
                    // Saving the used rule code lets getCardTypes preselect it next time, when the
                    // server marks no rule as default.
                    SPUtils.setAddHuiyuanType(HuiyuanAddActivity.this,ModelUtil.getStringValue(ModelUtil.getModel(types, selectIndex), "cardRuleCode"));
                    UIHelper.showToast(HuiyuanAddActivity.this, ModelUtil.getStringValue(result, "msgCN"));
                    Intent intent = new Intent();
                    intent.putExtra("cardCode", cardCode);
                    setResult(2000, intent);
                    finish();
                } else if (ModelUtil.getIntValue(result, "code") == 1004) {
                    // Codes 1004, 1009 and 1010 go to login, gotoQuanxian and gotoGaoji
                    // respectively; any other code only toasts msgCN. getCardTypes uses the same
                    // mapping.
                    UIHelper.gotoLogin(HuiyuanAddActivity.this);
                } else if (ModelUtil.getIntValue(result, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(result, "msgCN"));
                } else if (ModelUtil.getIntValue(result, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(result, "msgCN"));
                } else {
                    UIHelper.showToast(HuiyuanAddActivity.this, ModelUtil.getStringValue(result, "msgCN"));
                }
            }
        });
    }

    /**
     * 初始化参数
     */
    private void initData() {
        titleTxt.setText("新增会员");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText(getString(R.string.queding));
        time = Calendar.getInstance().getTimeInMillis();
        // Empty text is the marker commitMember uses to leave the birthday out. Right gravity is
        // switched to left once a date is shown.
        memberBirthdayTxt.setText("");
        memberBirthdayTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        smsCheckbox.setChecked(SPUtils.getAddCheckBox(this));
        //卡号
        cardnoEdit.addTextChangedListener(new TextChangeClear(cardnoEdit, cardnoEditClear));
        //会员姓名
        memberNameEdit.addTextChangedListener(new TextChangeClear(memberNameEdit, memberNameEditClear));
        //手机号
        memberPhoneEdit.addTextChangedListener(new TextChangeClear(memberPhoneEdit, memberPhoneEditClear));
        // 备注
        beizhuEdit.addTextChangedListener(new TextChangeClear(beizhuEdit, beizhuEditClear));

        // The form body stays hidden behind the progress bar until the rule request answers.
        showProgress();
        getCardTypes(null);
    }

    public void updateDuanxinState() {
        // With a positive SMS balance the send checkbox row is shown; otherwise only the row
        // leading to the SMS purchase screen is visible.
        if (SPUtils.getSmsConut(this) > 0) {
            smsLayout.setVisibility(View.GONE);
            smsCheckboxBtn.setVisibility(View.VISIBLE);
        } else {
            smsLayout.setVisibility(View.VISIBLE);
            smsCheckboxBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume refreshes the rows after returning from the SMS purchase screen.
        updateDuanxinState();
    }

    /**
     * Loads the card rules and chooses selectIndex. With a null cardRuleCode it uses the default
     * flag, then the saved last-used code; otherwise it selects the rule whose code matches the
     * one given.
     */
    private void getCardTypes(final String cardRuleCode) {
        HttpParamModel param = new HttpParamModel();
        httpUtil.post(this, getClass().getName(), "https://api.membercard.example/member/cardrules.htm", param, new HttpResponseHandler() {
            @Override
            public void startSuccess(int code) {
                // A null bodyLayout is taken to mean the views are gone, so the progress toggle is
                // skipped.
                if (bodyLayout != null) {
                    hideProgress();
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (ModelUtil.getIntValue(result, "code") == 1001) {
                    types = ModelUtil.getArrayValue(result, "data");
                    if (cardRuleCode == null) {
                        boolean noDefaultRule = true;
                        // No break is used, so the last match wins: with defaultRule flags 0, 1, 1
                        // the index becomes 2.
                        for (int i = 0; i < types.length(); i++) {
                            if (ModelUtil.getIntValue(ModelUtil.getModel(types, i), "defaultRule") == 1) {
                                selectIndex = i;
                                noDefaultRule = false;
                            }
                        }
                        // The saved code is only consulted when no rule is flagged as default. If
                        // nothing matches either, selectIndex keeps its old value.
                        if (noDefaultRule) {
                            String addHuiyuanType = SPUtils.getAddHuiyuanType(HuiyuanAddActivity.this);
                            for (int i = 0; i < types.length(); i++) {
                                if (ModelUtil.getStringValue(ModelUtil.getModel(types, i), "cardRuleCode").equals(addHuiyuanType)) {
                                    selectIndex = i;
                                }
                            }
                        }
                    }else{
                        // Selects the rule whose code was handed back by the add or list screen;
                        // again the last match wins.
                        for (int i = 0; i < types.length(); i++) {
                            if (ModelUtil.getStringValue(ModelUtil.getModel(types, i), "cardRuleCode").equals(cardRuleCode)) {
                                selectIndex = i;
                            }
                        }
                    }
                    // selectIndex is already updated at this point, but the views are left
                    // untouched once bodyLayout is gone.
                    if (bodyLayout == null) {
                        return;
                    }
                    if (types.length() > 0) {
                        hideProgress();
                        JSONObject mo = ModelUtil.getModel(types, selectIndex);
                        kaguizeNameTxt.setText(ModelUtil.getStringValue(mo, "cardRuleName"));
                        if (ModelUtil.getIntValue(mo, "supportPoint") == 1) {
                            // The spend amount per point is formatted by DoubleUtil.getGoodPrice
                            // from the long expensePointRule. The opening points are appended to
                            // this same text below.
                            jifenTxt.setText("支持积分：每消费" + DoubleUtil.getGoodPrice(ModelUtil.getLongValue(mo, "expensePointRule")) + "元1积分；");
                            if (ModelUtil.getIntValue(mo, "openPointRule") > 0) {
                                jifenTxt.setText(jifenTxt.getText() + "开卡" + ModelUtil.getStringValue(mo, "openPointRule") + "积分");
                            } else {
                                jifenTxt.setText(jifenTxt.getText() + "开卡无积分");
                            }
                        } else {
                            jifenTxt.setText("不支持积分");
                        }

                        if (ModelUtil.getIntValue(mo, "supportDiscount") == 1) {
                            // The raw discountRule is shown with a percent sign, followed by the
                            // DoubleUtil.getZhekou form of the same value in brackets.
                            zhekouTxt.setText("支持折扣：" + ModelUtil.getStringValue(mo, "discountRule") + "%（" + DoubleUtil.getZhekou(ModelUtil.getIntValue(mo, "discountRule")) + "）");
                        } else {
                            zhekouTxt.setText("不支持折扣");
                        }

                        if (ModelUtil.getIntValue(mo, "supportStored") == 1) {
                            // The trailing spaces separate this part from the password text
                            // appended below, giving one line of the form "支持储值     需要密码".
                            otherTxt.setText("支持储值     ");
                        } else {
                            otherTxt.setText("不支持储值     ");
                        }
                        if (ModelUtil.getIntValue(mo, "needPassword") == 1) {
                            otherTxt.setText(otherTxt.getText() + "需要密码");
                        } else {
                            otherTxt.setText(otherTxt.getText() + "不需要密码");
                        }
                    } else {
                        // With no rules at all the add rule screen opens. Its 1016 result reloads
                        // the list with the new rule code selected.
                        Intent intent = new Intent();
                        intent.setClass(HuiyuanAddActivity.this, KaguizeAddActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivityForResult(intent, 1016);
                    }
                } else if (ModelUtil.getIntValue(result, "code") == 1004) {
                    UIHelper.gotoLogin(HuiyuanAddActivity.this);
                } else if (ModelUtil.getIntValue(result, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(result, "msgCN"));
                } else if (ModelUtil.getIntValue(result, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(result, "msgCN"));
                } else {
                    UIHelper.showToast(HuiyuanAddActivity.this, ModelUtil.getStringValue(result, "msgCN"));
                }
            }
        });
    }

    /**
     * Passes the whole rule array and the current index, so the list screen can return an updated
     * array and a new index under 1017.
     */
    private void gotoKaguize() {
        Intent intent = new Intent();
        intent.setClass(HuiyuanAddActivity.this, KaguizeActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("data", types.toString());
        intent.putExtra("selectIndex", selectIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent, 1017); // 卡规则列表页面
    }

    /**
     * This and hideProgress always switch the progress bar and the form body in opposite
     * directions.
     */
    private void showProgress(){
        progress.setVisibility(View.VISIBLE);
        bodyLayout.setVisibility(View.GONE);
    }

    private void hideProgress(){
        progress.setVisibility(View.GONE);
        bodyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case matches a request code started in this class: 1050 scanner, 1016 rule add,
        // 1017 rule list, 1047 birthday picker.
        switch (requestCode) {
            case 1050:
                if (resultCode == 2000) {
                    cardnoEdit.setText(data.getStringExtra("zxing_code"));
                }
                break;
            case 1016:
                // A rule created on the add screen triggers a full reload, with its code passed so
                // it becomes the selection.
                if (resultCode == 2000 && data != null) {
                    showProgress();
                    getCardTypes(data.getStringExtra("cardRuleCode"));
                }
                break;
            case 1017:
                if (resultCode == 2000) {
                    // A 2000 result only applies when data is present and rules were already
                    // loaded. The returned index and array then replace both fields before the
                    // summary is redrawn as in getCardTypes.
                    if (data != null && types.length() > 0) {
                        selectIndex = data.getIntExtra("selectIndex", 0);
                        types = ModelUtil.getArray(data.getStringExtra("data"));
                        hideProgress();
                        JSONObject model = ModelUtil.getModel(types, selectIndex);
                        kaguizeNameTxt.setText(ModelUtil.getStringValue(model, "cardRuleName"));
                        if (ModelUtil.getIntValue(model, "supportPoint") == 1) {
                            jifenTxt.setText("支持积分：每消费" + DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model, "expensePointRule")) + "元1积分；");
                            if (ModelUtil.getIntValue(model, "openPointRule") > 0) {
                                jifenTxt.setText(jifenTxt.getText() + "开卡" + ModelUtil.getStringValue(model, "openPointRule") + "积分");
                            } else {
                                jifenTxt.setText(jifenTxt.getText() + "开卡无积分");
                            }
                        } else {
                            jifenTxt.setText("不支持积分");
                        }

                        if (ModelUtil.getIntValue(model, "supportDiscount") == 1) {
                            zhekouTxt.setText("支持折扣：" + ModelUtil.getStringValue(model, "discountRule") + "%（" + DoubleUtil.getZhekou(ModelUtil.getIntValue(model, "discountRule")) + "）");
                        } else {
                            zhekouTxt.setText("不支持折扣");
                        }

                        if (ModelUtil.getIntValue(model, "supportStored") == 1) {
                            otherTxt.setText("支持储值     ");
                        } else {
                            otherTxt.setText("不支持储值     ");
                        }
                        if (ModelUtil.getIntValue(model, "needPassword") == 1) {
                            otherTxt.setText(otherTxt.getText() + "需要密码");
                        } else {
                            otherTxt.setText(otherTxt.getText() + "不需要密码");
                        }
                    }
                } else if (resultCode == 2003 && data != null) {
                    // Result 2003 from the rule list reloads the rules from the server and selects
                    // the returned rule code.
                    showProgress();
                    getCardTypes(data.getStringExtra("cardRuleCode"));
                }
                break;
            case 1047:
                if (resultCode == 2000 && data != null) {
                    // Without a "data" extra the birthday falls back to the current time.
                    time = data.getLongExtra("data", Calendar.getInstance().getTimeInMillis());
                    memberBirthdayTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    memberBirthdayTxt.setText(DateUtil.getDate(time));
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Focus and camera keys are consumed so they do nothing on this screen.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // Back and menu take the same path as the title return button: hide the keyboard,
                // return 2000 and finish.
                returnBtn.performClick();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
