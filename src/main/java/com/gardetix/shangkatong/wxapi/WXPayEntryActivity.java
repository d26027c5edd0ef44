/*
 * Runs one WeChat payment. On a launch from the app, onCreate sends a PayReq built from the reply
 * and keeps the activity open. When WeChat returns here, handleIntent passes its answer to onResp,
 * which turns it into a result code and finishes. Both onCreate and onNewIntent try handleIntent
 * first, so an intent carrying WeChat's answer is handled as that answer rather than as a new
 * payment.
 */
package com.gardetix.shangkatong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gardetix.shangkatong.utils.ModelUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付. Takes the server's reply to buy/pay/wx.htm as the "model" extra, the pay parameters under
 * "data", sends them to WeChat and finishes with 2000 paid, 2001 cancelled, 2010 failed or 2011
 * WeChat not installed. WeChat's answer comes back to this screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same app id as WXEntryActivity, which is registered below before sendReq.
        api = WXAPIFactory.createWXAPI(this, WXEntryActivity.WX_APP_ID_PLACEHOLDER, false);
        if (api.handleIntent(getIntent(), this)) {
            return;
        }
        // The callers show their own message for 2011.
        if (!api.isWXAppInstalled()) {
            setResult(2011);
            finish();
            return;
        }
        api.registerApp(WXEntryActivity.WX_APP_ID_PLACEHOLDER);
        // The pay fields come from the object named data inside the model extra, both read through
        // ModelUtil.
        JSONObject data = ModelUtil.getModel(ModelUtil.getModel(getIntent().getStringExtra("model")), "data");
        PayReq req = new PayReq();
        req.appId = ModelUtil.getStringValue(data, "appid");
        req.partnerId = ModelUtil.getStringValue(data, "partnerid");
        req.prepayId = ModelUtil.getStringValue(data, "prepayid");
        req.packageValue = ModelUtil.getStringValue(data, "package");
        req.nonceStr = ModelUtil.getStringValue(data, "noncestr");
        req.timeStamp = ModelUtil.getStringValue(data, "timestamp");
        req.sign = ModelUtil.getStringValue(data, "sign");
        // If the request cannot be sent, the screen ends at once with 2010; otherwise it waits for
        // WeChat's answer.
        if (!api.sendReq(req)) {
            setResult(2010);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answers of any other type finish without setting a result.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                setResult(2000);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                setResult(2001);
            } else {
                setResult(2010);
            }
        }
        finish();
    }
}
