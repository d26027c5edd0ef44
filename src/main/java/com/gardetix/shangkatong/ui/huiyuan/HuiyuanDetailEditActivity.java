/*
 * Lets the user change one member field (name, mobile number, card number or remark), chosen by
 * the "name" extra, prefilled from "value" and tied to the card in "cardCode". initData reads
 * these extras once and shapes the input (type, icon, length limit) by comparing name with string
 * resources. editMember later repeats the same comparisons to choose validation and request
 * parameters. Card-number changes go through postCardEditData and all other fields through
 * postEditData. On server code 1001 the caller gets result code 2000 carrying name and newValue,
 * and the screen closes through the return button's click path.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PatternUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

/**
 * 会员资料修改
 */
public class HuiyuanDetailEditActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;

    /**
     * Shows the field label received as the "name" extra.
     */
    @BindView(R.id.huiyuan_detail_edit_txt)
    TextView nameTitle;
    /**
     * The single input for every field; initData sets its input type and length limit to match the
     * field being edited.
     */
    @BindView(R.id.huiyuan_detail_edit_edit)
    EditText nameValue;
    /**
     * Passed with the input to TextChangeClear, which is registered as the input's text watcher.
     */
    @BindView(R.id.huiyuan_detail_edit_edit_clear)
    RelativeLayout nameValueClear;
    /**
     * Picks up a per-field drawable in initData; it keeps its layout image when the label matches
     * no known field.
     */
    @BindView(R.id.huiyuan_detail_edit_icon)
    ImageView icon;

    /**
     * Card the edit applies to; sent as "cardCode" in every request, including card-number
     * changes, where it identifies the card being renumbered.
     */
    private String cardCode;
    /**
     * Field label that drives every branch: input setup, validation, parameter names, endpoint
     * choice, and the "name" extra in the result.
     */
    private String name;
    /**
     * Value shown when the screen opened; used for the no-change check and sent as the "old"
     * parameter for name, mobile and remark.
     */
    private String oldValue;
    /**
     * Captured when commit is pressed and read again in the success callbacks, so the result
     * reports exactly what was sent.
     */
    private String newValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyuan_detail_edit);
        // Views must be bound before initData, because initData writes to them straight away.
        unbinder = ButterKnife.bind(HuiyuanDetailEditActivity.this);
        initData();
    }

    @OnClick({R.id.title_return_btn,R.id.title_commit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // Hides the keyboard before closing. The back and menu keys and both success
                // callbacks also end here through performClick.
                UIHelper.hideSoftInputMethod(HuiyuanDetailEditActivity.this, nameValue.getApplicationWindowToken());
                finish();
                break;

            // Commit runs validation and may send a request; it only closes the screen directly
            // when the value is unchanged.
            case R.id.title_commit_btn:
                //上传修改
                editMember();
            break;

        }
    }

    /**
     * Fills the title bar, loads the three extras into fields and shows the old value. It then
     * sets input type, icon and maximum length according to which string resource the label
     * equals. A label matching none of the four keeps the layout's defaults.
     */
    private void initData() {
        titleTxt.setText("会员信息修改");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText(HuiyuanDetailEditActivity.this.getString(R.string.queding));

        // The watcher is added before setText, so it also sees the prefilled old value.
        nameValue.addTextChangedListener(new TextChangeClear(nameValue, nameValueClear));
        name = HuiyuanDetailEditActivity.this.getIntent().getStringExtra("name");
        oldValue = HuiyuanDetailEditActivity.this.getIntent().getStringExtra("value");
        cardCode = HuiyuanDetailEditActivity.this.getIntent().getStringExtra("cardCode");

        nameTitle.setText(name);
        nameValue.setText(oldValue);
        InputFilter[] filters;

        // Labels are compared by text with localized string resources, so the caller must pass the
        // same resource text for a field to be recognised.
        if (name.equals(HuiyuanDetailEditActivity.this.getString(R.string.xingming))) {
            nameValue.setInputType(InputType.TYPE_CLASS_TEXT);
            icon.setImageResource(R.drawable.icon_xingming);
            filters = new InputFilter[1];
            // Names are capped at 20 characters by the filter, which works on top of the
            // plain-text input type.
            filters[0] = new InputFilter.LengthFilter(20);
            nameValue.setFilters(filters);

        } else if (name.equals(HuiyuanDetailEditActivity.this.getString(R.string.shouji))) {
            // Phone keyboard plus an 11-character cap. For example, typing a 12th digit is
            // rejected by the filter before it reaches the text.
            nameValue.setInputType(InputType.TYPE_CLASS_PHONE);
            icon.setImageResource(R.drawable.icon_shouji);
            filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(11);
            nameValue.setFilters(filters);

        } else if (name.equals(HuiyuanDetailEditActivity.this.getString(R.string.kahao))) {
            // Card numbers get a numeric keyboard and a 20-character cap; the minimum of 4 is
            // checked only at commit.
            nameValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            icon.setImageResource(R.drawable.icon_ka);
            filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(20);
            nameValue.setFilters(filters);

        } else if (name.equals(HuiyuanDetailEditActivity.this.getString(R.string.beizhu))) {
            nameValue.setInputType(InputType.TYPE_CLASS_TEXT);
            icon.setImageResource(R.drawable.icon_beizhu);
            filters = new InputFilter[1];
            // Remarks are capped at 19 characters, one less than the name field.
            filters[0] = new InputFilter.LengthFilter(19);
            nameValue.setFilters(filters);
        }

    }

    /**
     * 修改会员信息
     */
    private void editMember() {
        // Keyboard is hidden first so it is gone whether validation fails with a toast or a
        // request starts.
        UIHelper.hideSoftInputMethod(HuiyuanDetailEditActivity.this, nameValue.getApplicationWindowToken());

        newValue = nameValue.getText().toString();
        // An empty value is rejected only when the label is not name, mobile or remark, which in
        // practice means the card-number field; those three may be cleared.
        if (!name.equals(HuiyuanDetailEditActivity.this.getString(R.string.xingming)) &&
                !name.equals(HuiyuanDetailEditActivity.this.getString(R.string.shouji)) &&
                !name.equals(HuiyuanDetailEditActivity.this.getString(R.string.beizhu))) {
            if (TextUtils.isEmpty(newValue)) {
                UIHelper.showToast(HuiyuanDetailEditActivity.this, "请输入修改的值");
                return;
            }
        }

        // Mobile numbers may be cleared, but any non-empty entry must pass PatternUtil.isPhone
        // before anything is sent.
        if (name.equals(HuiyuanDetailEditActivity.this.getString(R.string.shouji))) {
            if (!TextUtils.isEmpty(newValue)) {
                if (!PatternUtil.isPhone(newValue)) {
                    UIHelper.showToast(HuiyuanDetailEditActivity.this, "请输入正确的手机号");
                    return;
                }
            }
        }

        // An unchanged value closes the screen with no request and no result set, so the caller
        // receives no 2000 result.
        if (oldValue.equals(newValue)) {
            UIHelper.hideSoftInputMethod(HuiyuanDetailEditActivity.this, nameValue.getApplicationWindowToken());
            HuiyuanDetailEditActivity.this.finish();
            return;
        }

        // Parameters are built before the card-length check below, so a too-short card number
        // builds them and then discards them.
        HttpParamModel httpParamModel = new HttpParamModel();
        httpParamModel.add("cardCode", cardCode);

        if (name.equals(HuiyuanDetailEditActivity.this.getString(R.string.xingming))) {
            httpParamModel.add("oldName", oldValue);
            httpParamModel.add("newName", newValue);
        } else if (name.equals(HuiyuanDetailEditActivity.this.getString(R.string.shouji))) {
            httpParamModel.add("oldMobile", oldValue);
            httpParamModel.add("newMobile", newValue);
        } else if (name.equals(HuiyuanDetailEditActivity.this.getString(R.string.kahao))) {
            // Only the new card number is sent; the current one travels as "cardCode" above.
            httpParamModel.add("newCardCode", newValue);
        } else if (name.equals(HuiyuanDetailEditActivity.this.getString(R.string.beizhu))) {
            httpParamModel.add("oldComment", oldValue);
            httpParamModel.add("newComment", newValue);
        }

        // Card numbers under 4 characters are refused: "123" shows a toast and the screen stays
        // open, while "1234" is posted.
        if (name.equals(HuiyuanDetailEditActivity.this.getString(R.string.kahao))) {
            if (newValue.length() < 4) {
                UIHelper.showToast(HuiyuanDetailEditActivity.this, "请输入正确的卡号");
            } else {
                postCardEditData(httpParamModel);
            }
        } else {
            postEditData(httpParamModel);
        }
    }

    /**
     * Posts a card-number change, tagged with this class name, and handles the reply the same way
     * as postEditData.
     */
    private void postCardEditData(HttpParamModel httpParamModel) {
        UIHelper.showProgress(this, null, "努力修改中...");
        httpUtil.post(HuiyuanDetailEditActivity.this,
                HuiyuanDetailEditActivity.this.getClass().getName(),
                "https://api.membercard.example/member/edit/cardcode.htm",
                httpParamModel,
                new HttpResponseHandler() {
                    @Override
                    public void startSuccess(int responseCode) {
                        // Closes the progress dialog opened just before the post.
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // 1001 means success. The result is stored first and the screen then
                        // closes through the return button, which hides the keyboard. The server's
                        // msgCN text is then toasted.
                        if (ModelUtil.getIntValue(jsonObject, "code") == 1001) {
                            Intent intent = new Intent();
                            intent.putExtra("name", name);
                            intent.putExtra("newValue", newValue);
                            // setResult has to come before the finish inside performClick, or the
                            // caller would not receive code 2000 and the new value.
                            setResult(2000, intent);
                            returnBtn.performClick();
                            UIHelper.showToast(HuiyuanDetailEditActivity.this, ModelUtil.getStringValue(jsonObject, "msgCN"));
                        } else if (ModelUtil.getIntValue(jsonObject, "code") == 1004) {//未登录
                            UIHelper.gotoLogin(HuiyuanDetailEditActivity.this);
                        } else if (ModelUtil.getIntValue(jsonObject, "code") == 1009) {//权限不足
                            gotoQuanxian(ModelUtil.getStringValue(jsonObject, "msgCN"));
                        } else if (ModelUtil.getIntValue(jsonObject, "code") == 1010) {//需要高级版
                            gotoGaoji(ModelUtil.getStringValue(jsonObject, "msgCN"));
                        } else {
                            // Any other code leaves the screen open with the server message, so
                            // the user can correct the value and commit again.
                            UIHelper.showToast(HuiyuanDetailEditActivity.this, ModelUtil.getStringValue(jsonObject, "msgCN"));
                        }
                    }
                });
    }

    /**
     * Posts name, mobile or remark changes to the general edit endpoint. The reply codes are
     * handled exactly as in postCardEditData.
     */
    private void postEditData(HttpParamModel httpParamModel) {
        UIHelper.showProgress(this, null, "努力修改中...");
        httpUtil.post(HuiyuanDetailEditActivity.this,
                HuiyuanDetailEditActivity.this.getClass().getName(),
                "https://api.membercard.example/member/edit.htm",
                httpParamModel,
                new HttpResponseHandler() {
                    @Override
                    public void startSuccess(int responseCode) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (ModelUtil.getIntValue(jsonObject, "code") == 1001) {
                            Intent intent = new Intent();
                            intent.putExtra("name", name);
                            intent.putExtra("newValue", newValue);
                            setResult(2000, intent);
                            returnBtn.performClick();
                            UIHelper.showToast(HuiyuanDetailEditActivity.this, ModelUtil.getStringValue(jsonObject, "msgCN"));
                        } else if (ModelUtil.getIntValue(jsonObject, "code") == 1004) {//未登录
                            UIHelper.gotoLogin(HuiyuanDetailEditActivity.this);
                        } else if (ModelUtil.getIntValue(jsonObject, "code") == 1009) {//权限不足
                            gotoQuanxian(ModelUtil.getStringValue(jsonObject, "msgCN"));
                        } else if (ModelUtil.getIntValue(jsonObject, "code") == 1010) {//需要高级版
                            gotoGaoji(ModelUtil.getStringValue(jsonObject, "msgCN"));
                        } else {
                            UIHelper.showToast(HuiyuanDetailEditActivity.this, ModelUtil.getStringValue(jsonObject, "msgCN"));
                        }
                    }
                });
    }


    /**
     * Only forwards to the base class; this screen starts no activity for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back and menu both go through the return button, so the keyboard is hidden and no result is
     * set.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                return true;
            // Focus and camera keys are consumed and do nothing.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
