/*
 * Shows the outcome of a payment described by the caller's extras and decides which result code
 * goes back to the caller. onCreate reads the type and the printData JSON string, then initData
 * picks the image, state line, message and extra button for failure or success. The back key, the
 * menu key and the submit button all leave through gotoResult, which sends printData to the
 * printer on success before finishing.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.WebViewActivity;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.huiyuan.HuiyuanFindActivity;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.ThreadPrintLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 支付结果页面
 */

public class ZhifuResultActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.result_img)
    ImageView img;
    @BindView(R.id.result_jine_txt)
    TextView jineTxt;
    @BindView(R.id.result_state_txt)
    TextView stateTxt;
    @BindView(R.id.result_msg_txt)
    TextView msgTxt;
    @BindView(R.id.result_open_btn)
    Button openBtn;
    /**
     * Read once from the type extra and defaults to 0 when absent; initData draws the failure
     * layout for 0 and the success layout for any other value.
     */
    private int type;// 0 失败，1 成功
    /**
     * Parsed from the printData string extra by ModelUtil.getArray; gotoResult checks it for null
     * and for zero length before building a print job.
     */
    private JSONArray printData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_result);
        unbinder = ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        printData = ModelUtil.getArray(getIntent().getStringExtra("printData"));
        initData();
    }

    /**
     * This is the single exit path: it sets the caller's result code and then finishes. On
     * success, every printData entry is passed as a string to one ThreadPrintLoader job with the
     * stored printer address and number, and the result is 2000. Otherwise the caller's gotoType
     * extra is returned, or 2000 when that extra is absent. Once the screen is finishing, a later
     * key or tap prints nothing more.
     */
    private void gotoResult() {
        if (isFinishing()) {
            return;
        }
        if (type == 1) {
            if (printData != null && printData.length() > 0) {
                List<Object> printList = new ArrayList<>();
                for (int i = 0; i < printData.length(); i++) {
                    printList.add(ModelUtil.getStringValue(printData, i));
                }
                new ThreadPrintLoader((BaseActivity) ZhifuResultActivity.this, SPUtils.getPrintAddress(ZhifuResultActivity.this), SPUtils.getPrintNumber(ZhifuResultActivity.this)).execute(printList.toArray());
            }
            setResult(2000);
        } else {
            setResult(getIntent().getIntExtra("gotoType", 2000));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu both go through gotoResult, so the caller gets a result code. Returning
        // true stops the default back handling from finishing without one.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                gotoResult();
                return true;
            // The focus key and key code 27 are consumed and do nothing here.
            case KeyEvent.KEYCODE_FOCUS:
            case 27:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.result_open_btn, R.id.result_submit_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            // The same button opens the scan-payment application web page after a failure and the
            // member lookup screen after a success; this activity is not finished, so returning
            // lands back here.
            case R.id.result_open_btn:
                if (type == 0) {
                    Intent intent = new Intent();
                    intent.setClass(ZhifuResultActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "https://m.merchant-app.example/mswxpay.html");
                    intent.putExtra("title", "扫码支付申请");
                    intent.putExtra("return", "支付结果");
                    // FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from counting as the user
                    // leaving, so onUserLeaveHint is not called on this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(ZhifuResultActivity.this, HuiyuanFindActivity.class);
                    intent.putExtra("returnStr", "支付结果");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                }
                break;
            case R.id.result_submit_btn:
                gotoResult();
                break;
        }
    }

    private void initData() {
        titleTxt.setText("支付结果");
        // With the title return button hidden, the screen is left by the back or menu key or the
        // submit button, and each of these goes through gotoResult.
        returnBtn.setVisibility(View.GONE);
        String typeStr = getIntent().getStringExtra("typeStr");
        if (type == 0) {
            img.setImageResource(R.drawable.zhifu_result_error);
            // typeStr prefixes the state line; when the extra is missing, String.format writes the
            // text null in its place.
            stateTxt.setText(String.format("%s支付 交易失败", typeStr));
            msgTxt.setVisibility(View.VISIBLE);
            msgTxt.setText(getIntent().getStringExtra("msg"));
            // On failure the open button appears only when isOpen equals 1; any other value or a
            // missing extra hides it.
            if (getIntent().getIntExtra("isOpen", 0) == 1) {
                openBtn.setVisibility(View.VISIBLE);
                openBtn.setText("开通扫码支付");
            } else {
                openBtn.setVisibility(View.GONE);
            }
        } else {
            img.setImageResource(R.drawable.zhifu_result_ok);
            stateTxt.setText(String.format("%s支付 交易成功", typeStr));
            msgTxt.setVisibility(View.GONE);
            openBtn.setVisibility(View.VISIBLE);
            openBtn.setText("会员自助查询");
        }
        // The amount is a long extra that defaults to 0; DoubleUtil.getGoodPrice formats it before
        // the ¥ prefix is added.
        long amount = getIntent().getLongExtra("amount", 0L);
        jineTxt.setText(String.format("¥ %s", DoubleUtil.getGoodPrice(amount)));
    }
}
