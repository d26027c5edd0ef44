package com.gardetix.shangkatong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gardetix.shangkatong.utils.UIHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信入口. Opened by the app with "type" 1 and a "path", it opens the mini program at that path;
 * WeChat's answers come back here too. It shows nothing and finishes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** The code names no WeChat app id: a placeholder for the registered one. */
    public static final String WX_APP_ID_PLACEHOLDER = "wx0000000000000000";
    /** The mini program's original id (gh_...), also not in the code: a placeholder. */
    public static final String WX_MINI_PROGRAM_ID_PLACEHOLDER = "gh_000000000000";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID_PLACEHOLDER, false);
        if (!api.isWXAppInstalled()) {
            UIHelper.showToast(this, "您尚未安装微信客户端");
            finish();
            return;
        }
        api.registerApp(WX_APP_ID_PLACEHOLDER);
        // An intent from WeChat carries its answer; otherwise the app asked for the mini program.
        if (!api.handleIntent(getIntent(), this)) {
            if (getIntent().getIntExtra("type", 0) == 1) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = WX_MINI_PROGRAM_ID_PLACEHOLDER;
                req.path = getIntent().getStringExtra("path");
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }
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
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
