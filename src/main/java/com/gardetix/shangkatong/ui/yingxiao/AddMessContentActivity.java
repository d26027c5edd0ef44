/*
 * Lets the user edit the body and signature of a marketing SMS and returns both to the caller. In
 * add mode, which is the default, the form stays hidden until the merchant detail request supplies
 * the stored signature. In edit mode the signature and content come from the intent. initData
 * wires watchers that keep the live preview, the segment count and both fields' length limits in
 * step. Bracketed signature, body and the 4-character 退订回T suffix all share one 200-character
 * budget. The commit button validates the input and returns result 2000 with messSign and
 * messContent.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.filter.TextChange;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.filter.TextChangeHandler;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

/**
 * 发送内容页面
 */

public class AddMessContentActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    @BindView(R.id.send_mess_content_count_txt)
    TextView countTxt;
    @BindView(R.id.send_mess_content_show_txt)
    TextView showTxt;
    @BindView(R.id.send_mess_content_num_txt)
    TextView numTxt;
    @BindView(R.id.send_mess_content_edit)
    EditText contentEdit;
    @BindView(R.id.send_mess_content_edit_clear)
    RelativeLayout contentEditClear;
    @BindView(R.id.send_mess_content_sign_edit)
    EditText signEdit;
    @BindView(R.id.send_mess_content_sign_edit_clear)
    RelativeLayout signEditClear;
    @BindView(R.id.send_mess_content_sign_edit_icon)
    ImageView editClearIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_mess_content);
        unbinder = ButterKnife.bind(this);

        titleTxt.setText("发送内容");
        returnBtn.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // isAdd defaults to true, so a caller that passes no extras gets the fetch-first path.
        boolean isAdd = intent.getBooleanExtra("isAdd", true);
        String messContent = intent.getStringExtra("content");
        String messSign = intent.getStringExtra("sign");
        if (isAdd) {
            contentLayout.setVisibility(View.GONE);
            getData();
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            initData(messSign);
            // The content is set only after initData has attached its watchers, so they can react
            // to it.
            contentEdit.setText(messContent);
        }
    }

    private void initData(String sign) {
        commitBtn.setText("确定");
        commitBtn.setVisibility(View.VISIBLE);

        contentEdit.addTextChangedListener(new TextChangeClear(contentEdit, contentEditClear));
        editClearIcon.setImageResource(R.drawable.edit_open_icon);

        contentEdit.addTextChangedListener(new TextChange(contentEdit, new TextChangeHandler() {
            @Override
            public void onChange(EditText editText) {
                // The guard skips the work when the views were unbound while a text event was
                // still pending.
                if (signEdit == null) return;
                updateSmsContent();
                // The signature allowance is 200 minus the body, the two brackets and the
                // 4-character suffix, capped at 8. A 150-character body gives 44, capped to 8; a
                // 190-character body gives 4.
                int signLength = 200 - (contentEdit.getText().toString().length() + 2) - 4;
                signEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(signLength > 8 ? 8 : signLength)});
            }
        }));

        signEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear area follows the signature text: it is hidden when the signature is
                // empty and shown otherwise.
                if (signEdit == null || signEditClear == null) return;
                String str = signEdit.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    signEditClear.setVisibility(View.GONE);
                } else {
                    signEditClear.setVisibility(View.VISIBLE);
                }
            }
        });
        signEdit.addTextChangedListener(new TextChange(signEdit, new TextChangeHandler() {
            @Override
            public void onChange(EditText editText) {
                if (contentEdit == null) return;
                updateSmsContent();
                int signLength = signEdit.getText().toString().length();
                // The body allowance always reserves at least 3 signature characters, the minimum
                // that commit accepts. An empty or 2-character signature leaves 200 - 5 - 4 = 191;
                // a 6-character one leaves 188.
                signLength = signLength < 3 ? 3 : signLength;
                contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200 - (signLength + 2) - 4)});
            }
        }));

        // Setting the signature runs the watchers above. Afterwards the clear area is forced
        // visible and the icon is reset to the edit state, even when the signature is empty.
        signEdit.setText(sign);
        signEditClear.setVisibility(View.VISIBLE);
        editClearIcon.setImageResource(R.drawable.edit_open_icon);

        // Refreshes the preview and count now that both fields are filled.
        updateSmsContent();
    }

    /**
     * Switches the signature field into edit mode: it is enabled and focused, the caret goes to
     * its end, the icon changes and the soft keyboard is requested. From then on the clear area
     * empties the field instead of asking for confirmation.
     */
    private void gotoEditSign() {
        signEdit.setEnabled(true);
        editClearIcon.setImageResource(R.drawable.edit_clear_icon);
        signEdit.setFocusable(true);
        signEdit.setSelection(signEdit.getText().toString().length());
        signEdit.setFocusableInTouchMode(true);
        signEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.title_commit_btn, R.id.send_mess_content_sign_edit_clear, R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_commit_btn:
                String messSign = signEdit.getText().toString();
                String messContent = contentEdit.getText().toString();
                // Same allowance as in the content watcher, recomputed at submit. With a
                // 192-character body it is 2, so every signature then fails either the minimum of
                // 3 or this bound.
                int signLength = 200 - (contentEdit.getText().toString().length() + 2) - 4;
                signLength = signLength > 8 ? 8 : signLength;
                // The checks run in order and stop at the first failure; the empty and length
                // failures also reopen the signature field for editing.
                if (TextUtils.isEmpty(messContent)) {
                    UIHelper.showToast(AddMessContentActivity.this, "请输入短信内容");
                } else if (TextUtils.isEmpty(messSign)) {
                    gotoEditSign();
                    UIHelper.showToast(AddMessContentActivity.this, "请输入签名");
                } else if (messSign.length() < 3) {
                    gotoEditSign();
                    UIHelper.showToast(AddMessContentActivity.this, "请输入3~8位的短信签名");
                } else if (messSign.length() > signLength) {
                    gotoEditSign();
                    UIHelper.showToast(AddMessContentActivity.this, "请输入3~8位的短信签名");
                } else if (messSign.contains("样板店")) {
                    UIHelper.showToast(AddMessContentActivity.this, "请输入不含有“样板店”的短信签名");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("messSign", signEdit.getText().toString());
                    intent.putExtra("messContent", contentEdit.getText().toString());
                    setResult(2000, intent);
                    finish();
                }
                break;
            case R.id.send_mess_content_sign_edit_clear:
                if (signEdit.isEnabled()) {
                    signEdit.setText("");
                } else {
                    // While the signature is not editable, the user must confirm a warning before
                    // gotoEditSign enables it; cancel passes no callback and changes nothing.
                    alertDialogUtil.showDialog("", "修改短信签名，可能导致营销短信发送延迟24小时", "取消", null, "修改签名", new AlertDialogUtil.AlertDialogCallBack() {
                        @Override
                        public void onClick() {
                            gotoEditSign();
                        }
                    });
                }
                break;
        }
    }

    private void updateSmsContent() {
        String messContent = contentEdit.getText().toString();
        int count = 0;
        if (!TextUtils.isEmpty(messContent)) {
            String str = String.format("【%s】%s%s", signEdit.getText().toString(), messContent, "退订回T");
            // The segment count is the preview length divided by 67, rounded up: 110 characters
            // give 2, exactly 134 give 2 and 135 give 3. An empty body counts 0 even though the
            // preview still shows the brackets and suffix.
            if (str.length() % 67 == 0) {
                count = str.length() / 67;
            } else {
                count = str.length() / 67 + 1;
            }
        }
        countTxt.setText(String.format("短信预览  |  %s条", count));

        showTxt.setText(String.format("【%s】%s%s", signEdit.getText().toString(), messContent, "退订回T"));
        // The counter shows the full preview length, signature and suffix included, against the
        // 200 budget.
        numTxt.setText(String.format("%s/%s", showTxt.getText().toString().length(), 200));
    }

    private void getData() {
        HttpParamModel model = new HttpParamModel();
        // The request carries no parameters and is tagged with this class's name; both the
        // start-success and failure callbacks hide the progress indicator.
        httpUtil.post(this, getClass().getName(), "https://api.merchant-app.example/merchantinfo/detail.htm", model, new HttpResponseHandler() {
            @Override
            public void startSuccess(int tag) {
                UIHelper.hideProgress();
            }

            @Override
            public void onFailure(Object str, int tag) {
                UIHelper.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The response can arrive after the views were unbound; this check drops it then.
                if (contentLayout == null) return;
                // Only code 1001 with a data object reveals the form. Every other outcome leaves
                // contentLayout hidden, because getData is called only from onCreate.
                if (ModelUtil.getIntValue(response, "code") == 1001) {
                    JSONObject result = ModelUtil.getModel(response, "data");
                    if (result != null) {
                        contentLayout.setVisibility(View.VISIBLE);
                        initData(ModelUtil.getStringValue(result, "smsSign"));
                    } else {
                        UIHelper.showToast(AddMessContentActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                    }
                } else if (ModelUtil.getIntValue(response, "code") == 1004) {// 需要重新登录
                    UIHelper.gotoLogin(AddMessContentActivity.this);
                } else if (ModelUtil.getIntValue(response, "code") == 1009) {// 无权限访问
                    gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                } else if (ModelUtil.getIntValue(response, "code") == 1010) {// 提示申请高级
                    gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                } else {
                    UIHelper.showToast(AddMessContentActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // Back and menu go through the return button's click path, which finishes without
                // setting a result.
                returnBtn.performClick();
                return true;
            // The focus key and key code 27 are consumed here.
            case KeyEvent.KEYCODE_FOCUS:
            case 27:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
