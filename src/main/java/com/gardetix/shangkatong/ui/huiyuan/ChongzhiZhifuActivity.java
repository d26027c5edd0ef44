/*
 * Shows the recharge payment screen. It reads the member, card and amount extras, asks the server
 * whether scan payment is enabled, and lets the operator pay by cash or by scanning a code. A cash
 * tap goes straight to the loading screen. A scan tap first checks the isPayOpened flag set from
 * the server reply, then requests camera permission, opens the scanner and maps the scanned text
 * to a pay type before opening the loading screen. Results from the loading screen come back
 * through onActivityResult, and a 2000 result is passed on to this activity's caller.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.app.Config;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.shouyin.ZhifuLoadingActivity;
import com.gardetix.shangkatong.ui.shouyin.ZhifuResultActivity;
import com.gardetix.shangkatong.ui.zxing.activity.ZhifuCaptureActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsUtil;

import org.json.JSONObject;

/**
 * 充值交易支付类
 */
public class ChongzhiZhifuActivity extends BaseActivity {

    /**
     * 返回按钮
     */
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.zhifu_jine_txt)
    TextView jineTxt;
    @BindView(R.id.zhifu_saoma_layout)
    RelativeLayout saomaLayout;
    @BindView(R.id.zhifu_saoma_line)
    View saomaLine;
    /**
     * 改支付方式是否启用0否，1启用
     */
    private int isPayOpened = 0;
    /**
     * Default text for the failure page; it is replaced by the server's message only when validate
     * reports the flag as 0.
     */
    private String isPayOpenedMsg = "支付失败，系统异常";
    /**
     * 会员姓名
     */
    private String memberName;
    private String memberMobile;
    private String cardCode;
    /**
     * Recharge amount sent to the server and the loading screen; cashPay is the value shown as the
     * price and handed to the scanner.
     */
    private long amount;
    private int sendSms;//是否发送短信
    private long cashPay;//储值现金支付金额
    private int isPrint;//是否打印充值凭条
    private String comment;//备注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_chongzhi);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        memberName = intent.getStringExtra("memberName");
        memberMobile = intent.getStringExtra("memberMobile");
        cardCode = intent.getStringExtra("cardCode");
        sendSms = intent.getIntExtra("sendSms",0);
        amount = intent.getLongExtra("amount",0);
        cashPay = intent.getLongExtra("cashPay",0);
        comment = intent.getStringExtra("comment");
        isPrint = intent.getIntExtra("isPrint",0);
        // Must run after ButterKnife.bind, because initData writes to the bound views; missing
        // extras fall back to 0 or null.
        initData();
    }

    /**
     * The body layout is bound to this handler but has no case of its own, so taps on it reach the
     * default branch and do nothing.
     */
    @OnClick({R.id.title_return_btn, R.id.zhifu_saoma_layout, R.id.zhifu_xianjin_layout, R.id.body_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                //关闭
                finish();
                break;
            case R.id.zhifu_saoma_layout:
                if (isPayOpened==1){
                    //打开扫码
                    gotoZxing();
                }else {
                    //打开失败页面
                    gotoZhifuResult();
                }
                break;
            case R.id.zhifu_xianjin_layout:
                //打开现金支付
                gotoZhifuLoading(2,"");
                break;
            default:
                break;
        }
    }

    /**
     * 扫二维码
     */
    private void gotoZxing() {
        //相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Request code 1 must match the check in onRequestPermissionsResult, which starts the
            // scanner once the system grant arrives.
            PermissionsUtil.showJurisdiction(ChongzhiZhifuActivity.this, Manifest.permission.CAMERA,
                    new PermissionsHandler() {
                        @Override
                        public void onSuccess() {
                            startCapture();
                        }

                        @Override
                        public void onError() {
                            // On refusal, offers to open the app settings; the cancel button has
                            // no callback and only closes the dialog.
                            alertDialogUtil.showDialog(Config.PERMISSION.CAMERA_TITLE, Config.PERMISSION.CAMERA_CONTEXT
                                    , "取消", null, "去设置", new AlertDialogUtil.AlertDialogCallBack() {
                                        @Override
                                        public void onClick() {
                                            PermissionsUtil.gotoSetting(ChongzhiZhifuActivity.this);
                                        }
                                    });
                        }
                    },1);//相机权限
        } else {
            // Below API 16 the scanner opens without any permission step.
            startCapture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode==1){
            // Only the first result is checked; on denial nothing happens here.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                startCapture();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startCapture(){
        Intent intent = new Intent();
        intent.setClass(this, ZhifuCaptureActivity.class);
        // The scanner gets cashPay, not the recharge amount, under the key amount; request code
        // 1050 is handled in onActivityResult.
        intent.putExtra("amount", cashPay);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent, 1050);
    }

    /**
     * 获取系统开关设置
     */
    private void validate() {
        // cashPay goes as receivedAmount, while the cashPay, bankPay and payType fields are sent
        // as 0 and both code fields empty.
        final HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("cardCode", cardCode);
        paramModel.add("sendSms", sendSms);
        paramModel.add("amount", amount);
        paramModel.add("cashPay", 0);
        paramModel.add("receivedAmount", cashPay);
        paramModel.add("bankPay", 0);
        paramModel.add("payType", 0);
        paramModel.add("bankTransCode", "");
        paramModel.add("payAuthCode", "");
        paramModel.add("comment",comment);
        httpUtil.post(ChongzhiZhifuActivity.this, getClass().getName(),
                "https://api.cardpay-service.example/recharge/validate.htm", paramModel, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (ModelUtil.getIntValue(jsonObject, "code") == 1004) {
                            //token无效，从新登录
                            UIHelper.gotoLogin(ChongzhiZhifuActivity.this);
                        } else if (ModelUtil.getIntValue(jsonObject, "code") == 1009) {
                            //没有权限管理店铺
                            gotoQuanxian(ModelUtil.getStringValue(jsonObject, "msgCN"));
                        } else if (ModelUtil.getIntValue(jsonObject, "code") == 1010) {
                            //没有权限
                            gotoGaoji(ModelUtil.getStringValue(jsonObject, "msgCN"));
                        } else if (ModelUtil.getIntValue(jsonObject, "code") == 1001) {
                            // Only this branch updates the flag: a 1 enables the scanner path in
                            // onclick, and a 0 also takes the server's message for the failure
                            // page.
                            isPayOpened = ModelUtil.getIntValue(jsonObject, "data", "isPayOpened");
                            if (isPayOpened == 0) {
                                isPayOpenedMsg = ModelUtil.getStringValue(jsonObject, "data", "isPayOpenedMsg");
                            }
                        }else {
                            // Any other code shows the server message and closes the screen, and a
                            // request failure below closes it too.
                            UIHelper.showToast(ChongzhiZhifuActivity.this, ModelUtil.getStringValue(jsonObject, "msgCN"));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Object o, int i) {
                        finish();
                    }

                    @Override
                    public void startSuccess(int i) {
                        // Hides the progress dialog that initData showed before calling validate.
                        UIHelper.hideProgress();
                    }
                });


    }

    /**
     * 从充值进入支付
     * 进入交易加载页面
     */
    private void gotoZhifuLoading(int payType, String code) {
        Intent intent = new Intent();
        intent.setClass(this, ZhifuLoadingActivity.class);
        // Type 2 marks a recharge for the loading screen; payType is 2 for cash or 6 or 7 for a
        // scanned code, and code holds the scanned text or an empty string. Its reply returns as
        // request code 1033.
        intent.putExtra("type", 2);
        intent.putExtra("payType", payType);
        intent.putExtra("amount", amount);
        intent.putExtra("cardCode", cardCode);
        intent.putExtra("memberName", memberName);
        intent.putExtra("memberMobile", memberMobile);
        intent.putExtra("sendSms", sendSms);
        intent.putExtra("code", code);
        intent.putExtra("cashPay", cashPay);
        intent.putExtra("comment", comment);
        intent.putExtra("isPrint", isPrint);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent, 1033);
    }


    /**
     * 进入支付结束页面
     */
    private void gotoZhifuResult() {
        Intent intent = new Intent();
        intent.setClass(this, ZhifuResultActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("msg", isPayOpenedMsg);
        intent.putExtra("type", 0);
        intent.putExtra("typeStr", "扫码");
        // Request code 1032 has no case in onActivityResult, so the result of this page reaches
        // only the superclass.
        intent.putExtra("isOpen", 1);
        intent.putExtra("gotoType", 2001);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent, 1032);
    }


    private void initData() {
        titleTxt.setText("支付");
        returnBtn.setVisibility(View.VISIBLE);
        // Displays cashPay, not amount, formatted by DoubleUtil.
        jineTxt.setText(String.format("¥ %s", DoubleUtil.getGoodPrice(cashPay)));//￥ 0.01
        UIHelper.showProgress(ChongzhiZhifuActivity.this, null, "努力加载中...");
        //检查支付是否打开。并获取支付数据
        validate();
        // validate is asynchronous, so this runs before its reply; a cashPay of 0 hides the scan
        // option and its divider, leaving only cash.
        if (cashPay == 0) {
            saomaLayout.setVisibility(View.GONE);
            saomaLine.setVisibility(View.GONE);
        } else {
            saomaLayout.setVisibility(View.VISIBLE);
            saomaLine.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu both close the screen; focus and camera keys are consumed so they have no
        // effect here.
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {
            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1033:
                // A 2000 from the loading screen is passed with its data to this screen's caller
                // before closing; 2005 sends the operator back to the scanner.
                if (resultCode == 2000) {
                    setResult(2000, data);
                    finish();
                } else if (resultCode == 2005) {
                    //输入扫码
                    gotoZxing();
                }
                break;
            case 1050://扫码返回
                if (resultCode == 2000) {
                    // A result with null data is ignored without any toast.
                    if (data != null) {
                        String text = data.getStringExtra("zxing_code");
                        // The leading character picks the pay type: '1' gives 6 and '2' gives 7.
                        // For example, text starting with 2 opens the loading screen with payType
                        // 7 and the full text as code; empty or other text shows a failure toast.
                        if (TextUtils.isEmpty(text)) {
                            UIHelper.showToast(ChongzhiZhifuActivity.this, "扫码失败！");
                        } else if (text.startsWith("1")) {
                            //微信
                            gotoZhifuLoading(6, text);
                        } else if (text.startsWith("2")) {
                            //Alipay
                            gotoZhifuLoading(7, text);
                        } else {
                            UIHelper.showToast(ChongzhiZhifuActivity.this, "扫码失败！");
                        }
                    }
                }
                break;
        }
        // The superclass still receives every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
