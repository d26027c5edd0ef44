/*
 * Runs the checkout step for an order whose details arrive as Intent extras. It lets the cashier
 * pick a payment route, then hands the order to the next screen for that route. onCreate copies
 * the extras into fields and builds a reduced goods list. initData then sets which options are
 * visible and calls validate, whose server reply sets isPayOpened; that value decides whether a
 * scan tap opens the camera or a result screen. The amount charged comes from getReceivedAmount,
 * which uses the edit and points overrides that onActivityResult fills in. When a checkout child
 * screen returns 2000, this screen passes that result and data up and finishes.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.app.Config;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.zxing.activity.ZhifuCaptureActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付页面
 */
public class ZhifuActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.zhifu_guadan_layout_all)
    LinearLayout guandanLayout;
    @BindView(R.id.zhifu_jine_txt)
    TextView jineTxt;
    @BindView(R.id.zhifu_chuzhika_layout)
    RelativeLayout chuzhikaBtn;
    @BindView(R.id.zhifu_chuzhika_jiantou)
    ImageView jiantou;
    @BindView(R.id.zhifu_chuzhika_msg)
    TextView czkMsg;
    @BindView(R.id.zhifu_chuzhika_line)
    View chuzhikaLine;
    @BindView(R.id.zhifu_hunhe_layout)
    RelativeLayout hunheBtn;
    @BindView(R.id.zhifu_hunhe_line)
    View hunheLine;
    @BindView(R.id.zhifu_msg)
    TextView zhifuMsg;
    @BindView(R.id.zhifu_jifen_btn)
    LinearLayout zhifuJifenBtn;

    /**
     * Read from the "ishuiyuan" extra; validate forwards sendSms only when this equals 1 and sends
     * 0 otherwise.
     */
    private int ishuiyuan;
    private long amount;
    private long receivedAmount;
    private String comment;
    /**
     * Goods list parsed from the "shangpinData" extra; each item is read for goodCode and fenshu,
     * and the whole list is passed unchanged to the loading screen.
     */
    private JSONArray shangpins;
    /**
     * Reduced goods list with only goodCode and goodCount per item, built in onCreate and sent as
     * "data" in validate.
     */
    private JSONArray shangpinData;
    private String memberName;
    private String memberMobile;
    private int sendSms;
    private String cardCode;
    /**
     * Member model parsed from "huiyuanModel"; the jine and jifen buttons send "" when it is null,
     * and initData checks it for null before reading cardPoint.
     */
    private JSONObject huiyuan;
    private long scorePoints;
    /**
     * A value of 1 shows the stored-value card and mixed payment options in initData; any other
     * value hides them.
     */
    private int cardType;
    //    编辑的实收金额
    private long editReceivedAmount = -1;
    //    新积分金额
    private long points2c = 0;
    //    积分金额
    private long pointAmount = -1;
    //    编辑的积分
    private long editScorePoints = -1;
    /**
     * Set from validate's reply; it stays 0 until that reply arrives, so a scan tap before then
     * opens the result screen with the default message.
     */
    private int isPayOpened = 0;
    /**
     * Text shown on ZhifuResultActivity when scan payment is not available; replaced by the
     * server's isPayOpenedMsg only when validate receives isPayOpened 0.
     */
    private String isPayOpenedMsg = "支付失败，系统异常";
    private int isPrint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu);
        // Binding must follow setContentView, because the bound views are needed just below and in
        // initData.
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        // The hang-order option is shown only when the caller passes isguadan true.
        if (intent.getBooleanExtra("isguadan", false)) {
            guandanLayout.setVisibility(View.VISIBLE);
        } else {
            guandanLayout.setVisibility(View.GONE);
        }
        receivedAmount = intent.getLongExtra("receivedAmount", 0);
        cardType = intent.getIntExtra("cardType", 0);
        cardCode = intent.getStringExtra("cardCode");
        memberName = intent.getStringExtra("memberName");
        memberMobile = intent.getStringExtra("memberMobile");
        sendSms = intent.getIntExtra("sendSms", 0);
        comment = intent.getStringExtra("comment");
        isPrint = intent.getIntExtra("isPrint", 0);
        ishuiyuan = intent.getIntExtra("ishuiyuan", 0);
        shangpins = ModelUtil.getArray(intent.getStringExtra("shangpinData"));
        huiyuan = ModelUtil.getModel(intent.getStringExtra("huiyuanModel"));

        // Example: an item {goodCode:"A1", fenshu:3} becomes {goodCode:"A1", goodCount:3} in
        // shangpinData.
        shangpinData = new JSONArray();
        for (int i = 0; i < shangpins.length(); i++) {
            JSONObject item = ModelUtil.getModel(shangpins, i);
            JSONObject obj = new JSONObject();
            ModelUtil.setModelValue(obj, "goodCode", ModelUtil.getStringValue(item, "goodCode"));
            ModelUtil.setModelValue(obj, "goodCount", ModelUtil.getIntValue(item, "fenshu"));
            shangpinData.put(obj);
        }
        amount = intent.getLongExtra("amount", 0);
        receivedAmount = intent.getLongExtra("receivedAmount", 0);
        scorePoints = intent.getLongExtra("scorePoints", 0);
        cardType = intent.getIntExtra("cardType", 0);
        // Runs last because it reads cardType, huiyuan and receivedAmount, and it triggers
        // validate, which sends shangpinData.
        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.zhifu_saoma_layout, R.id.zhifu_guadan_layout,
            R.id.zhifu_xianjin_layout, R.id.zhifu_chuzhika_layout, R.id.body_layout, R.id.zhifu_jifen_btn,
            R.id.zhifu_jine_btn, R.id.zhifu_hunhe_layout})
    public void onclick(View v) {
        // Each route starts a child screen with its own request code, and onActivityResult
        // branches on those codes.
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.zhifu_hunhe_layout:
                // The mixed, cash and card routes all open JiesuanActivity with request code 1031
                // and differ only in initType (3, 2 and 1).
                Intent hunheIntent = getJiesuanIntent();
                hunheIntent.putExtra("initType", 3);
                hunheIntent.setClass(this, JiesuanActivity.class);
                hunheIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(hunheIntent, 1031);
                break;
            case R.id.zhifu_saoma_layout:
                // Opens the camera only after validate reported isPayOpened 1; otherwise it shows
                // the result screen with isPayOpenedMsg.
                if (isPayOpened == 1) {
                    gotoZxing();
                } else {
                    gotoZhifuResult();
                }
                break;
            case R.id.zhifu_guadan_layout: {
                // Packs the order into one JSON string for GuadanResultActivity; huiyuanModel,
                // memberMobile and shangpinData are copied from the launching Intent's original
                // strings.
                Intent intent = getIntent();
                JSONObject params = new JSONObject();
                ModelUtil.setModelValue(params, "huiyuanModel", intent.getStringExtra("huiyuanModel"));
                ModelUtil.setModelValue(params, "cardCode", cardCode);
                ModelUtil.setModelValue(params, "memberName", memberName);
                ModelUtil.setModelValue(params, "memberMobile", intent.getStringExtra("memberMobile"));
                ModelUtil.setModelValue(params, "cardTypeName", intent.getStringExtra("cardTypeName"));
                ModelUtil.setModelValue(params, "ishuiyuan", ishuiyuan);
                ModelUtil.setModelValue(params, "sendSms", sendSms);
                ModelUtil.setModelValue(params, "shangpinData", intent.getStringExtra("shangpinData"));
                ModelUtil.setModelValue(params, "amount", amount);
                ModelUtil.setModelValue(params, "receivedAmount", receivedAmount);
                ModelUtil.setModelValue(params, "scorePoints", scorePoints);
                ModelUtil.setModelValue(params, "cardType", cardType);
                ModelUtil.setModelValue(params, "needPassword", intent.getIntExtra("needPassword", 0));
                ModelUtil.setModelValue(params, "comment", comment);
                ModelUtil.setModelValue(params, "isPrint", isPrint);
                Intent gudonIntent = new Intent();
                gudonIntent.setClass(this, GuadanResultActivity.class);
                gudonIntent.putExtra("amount", receivedAmount);
                gudonIntent.putExtra("data", params.toString());
                gudonIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(gudonIntent, 1045);
                break;
            }
            case R.id.zhifu_xianjin_layout:
                Intent xianjinintent = getJiesuanIntent();
                xianjinintent.putExtra("initType", 2);
                xianjinintent.setClass(this, JiesuanActivity.class);
                xianjinintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(xianjinintent, 1031);
                break;
            case R.id.zhifu_chuzhika_layout:
                // czkMsg is hidden only when initData found the card balance covers
                // receivedAmount, so the card route opens only in that case and a tap does nothing
                // otherwise.
                if (czkMsg.getVisibility() == View.GONE) {
                    Intent cardIntent = getJiesuanIntent();
                    cardIntent.putExtra("initType", 1);
                    cardIntent.setClass(this, JiesuanActivity.class);
                    cardIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(cardIntent, 1031);
                }
                break;
            case R.id.zhifu_jine_btn:
                Intent yanshiintent = new Intent();
                yanshiintent.putExtra("amount", amount);
                // The edit screen gets the points-adjusted amount when one exists, else the
                // original, plus any current edits; its result returns under 1051.
                yanshiintent.putExtra("receivedAmount", pointAmount == -1 ? receivedAmount : pointAmount);
                yanshiintent.putExtra("editReceivedAmount", editReceivedAmount);
                yanshiintent.putExtra("scorePoints", scorePoints);
                yanshiintent.putExtra("editScorePoints", editScorePoints);
                yanshiintent.putExtra("huiyuanModel", huiyuan != null ? huiyuan.toString() : "");
                yanshiintent.setClass(this, ZhifuEditActivity.class);
                yanshiintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(yanshiintent, 1051);
                break;
            case R.id.zhifu_jifen_btn:
                Intent jifenIntent = new Intent();
                jifenIntent.putExtra("huiyuanModel", huiyuan != null ? huiyuan.toString() : "");
                // The points screen gets the unadjusted receivedAmount and the current points2c;
                // its result returns under 1060.
                jifenIntent.putExtra("amount", receivedAmount);
                jifenIntent.putExtra("points2c", points2c);
                jifenIntent.setClass(this, JifenEditActivity.class);
                jifenIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(jifenIntent, 1060);
                break;
        }
    }

    /**
     * On API 16 and above, it asks for camera permission with request code 1 and starts capture on
     * success; on error it offers a dialog that opens the settings. Older versions start capture
     * directly.
     */
    private void gotoZxing() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            PermissionsUtil.showJurisdiction(this, Manifest.permission.CAMERA, new PermissionsHandler() {
                @Override
                public void onSuccess() {
                    startCapture();
                }

                @Override
                public void onError() {
                    alertDialogUtil.showDialog(Config.PERMISSION.CAMERA_TITLE, Config.PERMISSION.CAMERA_CONTEXT, "取消", null, "去设置", new AlertDialogUtil.AlertDialogCallBack() {
                        @Override
                        public void onClick() {
                            PermissionsUtil.gotoSetting(ZhifuActivity.this);
                        }
                    });
                }
            }, 1);
        } else {
            startCapture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the one passed in gotoZxing, and only grantResults[0] is checked
        // because only CAMERA is requested; a denial here does nothing.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The capture screen gets the amount currently charged, and the scanned code returns under
     * 1050.
     */
    private void startCapture() {
        Intent zxingIntent = new Intent();
        zxingIntent.setClass(this, ZhifuCaptureActivity.class);
        zxingIntent.putExtra("amount", getReceivedAmount());
        zxingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(zxingIntent, 1050);
    }

    /**
     * Builds the extras shared by the three JiesuanActivity routes; amount and points use
     * getReceivedAmount and getScorePoints, so edit and points overrides reach the payment screen.
     */
    private Intent getJiesuanIntent() {
        Intent intent = getIntent();
        Intent jiesuanIntent = new Intent();
        jiesuanIntent.putExtra("cardCode", cardCode);
        jiesuanIntent.putExtra("memberName", memberName);
        jiesuanIntent.putExtra("memberMobile", memberMobile);
        jiesuanIntent.putExtra("ishuiyuan", ishuiyuan);
        jiesuanIntent.putExtra("sendSms", sendSms);
        jiesuanIntent.putExtra("comment", comment);
        jiesuanIntent.putExtra("isPrint", isPrint);
        jiesuanIntent.putExtra("shangpinData", intent.getStringExtra("shangpinData"));
        jiesuanIntent.putExtra("amount", amount);
        jiesuanIntent.putExtra("receivedAmount", getReceivedAmount());
        jiesuanIntent.putExtra("points2c", points2c);
        jiesuanIntent.putExtra("scorePoints", getScorePoints());
        jiesuanIntent.putExtra("cardType", cardType);
        jiesuanIntent.putExtra("needPassword", intent.getIntExtra("needPassword", 0));
        jiesuanIntent.putExtra("hasPasswd", ModelUtil.getIntValue(huiyuan, "hasPasswd"));
        return jiesuanIntent;
    }

    /**
     * Posts the order to the server with every payment part set to zero; the reply only sets the
     * scan-payment state and does not take payment.
     */
    private void validate() {
        HttpParamModel params = new HttpParamModel();
        params.add("cardCode", cardCode);
        params.add("data", shangpinData);
        params.add("amount", amount);
        params.add("receivedAmount", receivedAmount);
        params.add("scorePoints", scorePoints);
        params.add("storedValuePay", "0");
        params.add("cashPay", "0");
        params.add("payType", "0");
        params.add("bankPay", "0");
        params.add("payAuthCode", "");
        params.add("bankTransCode", "");
        if (ishuiyuan == 1) {
            params.add("sendSms", sendSms);
        } else {
            params.add("sendSms", 0);
        }
        params.add("comment", comment);
        httpUtil.post(this, getClass().getName(), "https://api.paydesk.example/cashier/validate.htm", params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Reply codes are handled in order: 1004 goes to login, 1009 and 1010 go to
                // gotoQuanxian and gotoGaoji with msgCN, any other code except 1001 shows msgCN
                // and closes the screen, and 1001 stores isPayOpened.
                if (ModelUtil.getIntValue(jsonObject, "code") == 1004)
                    UIHelper.gotoLogin(ZhifuActivity.this);
                else if (ModelUtil.getIntValue(jsonObject, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(jsonObject, "msgCN"));
                } else if (ModelUtil.getIntValue(jsonObject, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(jsonObject, "msgCN"));
                } else if (ModelUtil.getIntValue(jsonObject, "code") != 1001) {
                    UIHelper.showToast(ZhifuActivity.this, ModelUtil.getStringValue(jsonObject, "msgCN"));
                    finish();
                } else {
                    isPayOpened = ModelUtil.getIntValue(jsonObject, "data", "isPayOpened");
                    if (isPayOpened == 0) {
                        isPayOpenedMsg = ModelUtil.getStringValue(jsonObject, "data", "isPayOpenedMsg");
                    }
                }
            }


            @Override
            public void onFailure(Object msg, int code) {
                finish();
            }

            @Override
            public void startSuccess(int code) {
                UIHelper.hideProgress();
            }
        });
    }

    private void initData() {
        titleTxt.setText("支付");
        returnBtn.setVisibility(View.VISIBLE);
        // The points button is shown only for a non-null member with a positive cardPoint.
        if (huiyuan != null && ModelUtil.getLongValue(huiyuan, "cardPoint") > 0) {
            zhifuJifenBtn.setVisibility(View.VISIBLE);
        } else {
            zhifuJifenBtn.setVisibility(View.GONE);
        }
        updateJine();
        if (cardType == 1) {
            chuzhikaBtn.setVisibility(View.VISIBLE);
            chuzhikaLine.setVisibility(View.VISIBLE);
            // Example: with cardBalance 5000 and receivedAmount 3000, the arrow shows and the
            // message hides, so the card route is enabled; with a balance of 2000, the message
            // shows and card taps are ignored.
            if (ModelUtil.getLongValue(huiyuan, "cardBalance") >= receivedAmount) {
                jiantou.setVisibility(View.VISIBLE);
                czkMsg.setVisibility(View.GONE);
            } else {
                jiantou.setVisibility(View.GONE);
                czkMsg.setVisibility(View.VISIBLE);
            }
            hunheBtn.setVisibility(View.VISIBLE);
            hunheLine.setVisibility(View.VISIBLE);
            zhifuMsg.setVisibility(View.VISIBLE);
        } else {
            chuzhikaBtn.setVisibility(View.GONE);
            chuzhikaLine.setVisibility(View.GONE);
            hunheBtn.setVisibility(View.GONE);
            hunheLine.setVisibility(View.GONE);
            zhifuMsg.setVisibility(View.GONE);
        }
        // Shown before the request; hidden again in the startSuccess callback inside validate.
        UIHelper.showProgress(this, null, "努力加载中...");
        validate();
    }

    private void updateJine() {
        // Always shows the effective amount, so it is called again after each edit or points
        // result.
        jineTxt.setText(String.format("¥ %s", DoubleUtil.getGoodPrice(getReceivedAmount())));
    }

    private long getReceivedAmount() {
        // Priority is edited amount, then points amount, then the original. Example: edit -1,
        // pointAmount 800 and receivedAmount 1000 give 800; once an edit returns 900, the result
        // is 900.
        return editReceivedAmount == -1 ? (pointAmount == -1 ? receivedAmount : pointAmount) : editReceivedAmount;
    }

    private long getScorePoints() {
        // Returns the edited points when set (-1 means unset), else the scorePoints from the
        // launching Intent.
        return editScorePoints == -1 ? scorePoints : editScorePoints;
    }

    /**
     * Starts the loading screen with type 1, the payType chosen from the scanned code and the
     * current amounts; its result returns under 1033.
     */
    private void gotoZhifuLoading(int payType, String code) {
        Intent zhifuIntent = new Intent();
        zhifuIntent.setClass(this, ZhifuLoadingActivity.class);
        zhifuIntent.putExtra("type", 1);
        zhifuIntent.putExtra("payType", payType);
        zhifuIntent.putExtra("amount", amount);
        zhifuIntent.putExtra("receivedAmount", getReceivedAmount());
        zhifuIntent.putExtra("points2c", points2c);
        zhifuIntent.putExtra("cardCode", cardCode);
        zhifuIntent.putExtra("memberName", memberName);
        zhifuIntent.putExtra("memberMobile", memberMobile);
        zhifuIntent.putExtra("scorePoints", getScorePoints());
        zhifuIntent.putExtra("isPrint", isPrint);
        zhifuIntent.putExtra("ishuiyuan", ishuiyuan);
        zhifuIntent.putExtra("comment", comment);
        zhifuIntent.putExtra("shangpinData", shangpins.toString());
        zhifuIntent.putExtra("sendSms", sendSms);
        zhifuIntent.putExtra("code", code);
        zhifuIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(zhifuIntent, 1033);
    }

    /**
     * Opens the result screen with fixed extras and the stored message; request code 1032 has no
     * branch in onActivityResult, so its result is ignored.
     */
    private void gotoZhifuResult() {
        Intent intent = new Intent();
        intent.setClass(this, ZhifuResultActivity.class);
        intent.putExtra("amount", getReceivedAmount());
        intent.putExtra("msg", isPayOpenedMsg);
        intent.putExtra("type", 0);
        intent.putExtra("typeStr", "扫码");
        intent.putExtra("isOpen", 1);
        intent.putExtra("gotoType", 2001);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 1032);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Menu both close the screen; Focus and Camera keys are consumed so they trigger
        // nothing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                finish();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 2000 result from the Jiesuan routes (1031), loading (1033) or hang-order (1045) is
        // passed up with its data, and this screen finishes.
        switch (requestCode) {
            case 1031:
                if (resultCode == 2000) {
                    setResult(2000, data);
                    finish();
                }
                break;
            case 1033:
                if (resultCode == 2000) {
                    setResult(2000, data);
                    finish();
                } else if (resultCode == 2005) {
                    gotoZxing();
                }
                break;
            case 1045:
                if (resultCode == 2000) {
                    setResult(2000, data);
                    finish();
                }
                break;
            case 1050:
                if (resultCode == 2000 && data != null) {
                    String code = data.getStringExtra("zxing_code");
                    if (TextUtils.isEmpty(code)) {
                        UIHelper.showToast(this, "扫码失败！");
                    } else {
                        // Only the first character is checked: "1" gives payType 6, "2" gives
                        // payType 7, and any other start, like an empty code, shows a toast.
                        if (code.startsWith("1")) {
                            gotoZhifuLoading(6, code);
                        } else if (code.startsWith("2")) {
                            gotoZhifuLoading(7, code);
                        } else {
                            UIHelper.showToast(this, "扫码失败！");
                        }
                    }
                }
                break;
            case 1051:
                if (resultCode == 2000 && data != null) {
                    // Both edits are read with a default of -1, so a missing extra clears that
                    // override and getReceivedAmount or getScorePoints falls back.
                    editReceivedAmount = data.getLongExtra("editReceivedAmount", -1);
                    editScorePoints = data.getLongExtra("editScorePoints", -1);
                    updateJine();
                }
                break;
            case 1060:
                if (resultCode == 2000 && data != null) {
                    points2c = data.getLongExtra("points2c", 0);
                    // A points result clears both edits so the new points amount takes effect.
                    // Example: pointAmount 800 with an earlier edit of 900 now displays 800.
                    pointAmount = data.getLongExtra("pointAmount", -1);
                    editReceivedAmount = -1;
                    editScorePoints = -1;
                    updateJine();
                }
                break;
            default:
                break;
        }
        // The super call runs for every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
