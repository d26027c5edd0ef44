/*
 * Shows a referral-sharing screen: it fetches share content from the server, displays its text
 * once loaded, and lets the user share a web page to one of five social platforms through
 * ShareSDK. onCreate binds the views and starts the request. The reply's code decides whether to
 * show the content, go to login, redirect elsewhere or show a toast, and the parsed "data" object
 * is kept in model for later share clicks. Each share builds platform-specific parameters from
 * model and opens a blocking progress dialog that the platform callbacks, or the missing-client
 * branch, close again.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import java.util.HashMap;

import org.json.JSONObject;

public class FenxiangActivity extends BaseActivity {

    /**
     * Holds the "data" object from the last 1001 reply. initData and every share click read it,
     * and it stays null until such a reply arrives.
     */
    private JSONObject model;

    /**
     * Filled by the generated binding during onCreate.
     */
    @BindView(R.id.title_txt) TextView titleTxt;
    @BindView(R.id.title_return_btn) Button returnBtn;
    @BindView(R.id.fenxiang_body_layout) LinearLayout bodyLayout;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.fenxiang_txt) TextView txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenxiang);
        // Binding must follow setContentView because the binding searches the window's views;
        // initUi and showProgress below depend on the bound fields.
        unbinder = ButterKnife.bind(this);
        initUi();

        // The body stays hidden until a 1001 reply with a non-null "data" object reaches initData.
        // Every other reply leaves the in-layout spinner showing; a failure hides it and offers a retry.
        showProgress();
        getData();
    }

    /**
     * Posts an empty parameter model. The callbacks below decide what the screen shows from the
     * reply.
     */
    private void getData() {
        HttpParamModel paramModel = new HttpParamModel();
        httpUtil.post(this, getClass().getName(), "https://api.shop-app.example/share/getshareinfo.htm", paramModel, new HttpResponseHandler() {
            @Override
            public void startSuccess(int code) {
            }

            @Override
            public void onFailure(Object content, int code) {
                // This dismisses the UIHelper dialog and the in-layout spinner, keeps the body
                // hidden and offers to load again.
                UIHelper.hideProgress();
                progress.setVisibility(View.GONE);
                alertDialogUtil.showDialog("提示", "加载失败，请重试", "取消", null, "重试", () -> {
                    showProgress();
                    getData();
                });
            }

            @Override
            public void onSuccess(JSONObject json) {
                // The code is read again in each branch. Only a 1001 reply with a data object
                // reveals the body; for example, a 1001 reply whose data is missing shows the
                // server's msgCN text as a toast and leaves the spinner up.
                if (ModelUtil.getIntValue(json, "code") == 1001) {
                    model = ModelUtil.getModel(json, "data");
                    if (model != null) {
                        initData();
                    } else {
                        UIHelper.showToast(FenxiangActivity.this, ModelUtil.getStringValue(json, "msgCN"));
                    }
                } else if (ModelUtil.getIntValue(json, "code") == 1004) {
                    // 1004 sends the user to login instead of showing a message.
                    UIHelper.gotoLogin(FenxiangActivity.this);
                } else if (ModelUtil.getIntValue(json, "code") == 1009) {
                    // 1009 and 1010 pass the server's msgCN text to gotoQuanxian and gotoGaoji
                    // respectively.
                    gotoQuanxian(ModelUtil.getStringValue(json, "msgCN"));
                } else if (ModelUtil.getIntValue(json, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(json, "msgCN"));
                } else {
                    UIHelper.showToast(FenxiangActivity.this, ModelUtil.getStringValue(json, "msgCN"));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The share flow opens a UIHelper progress dialog before handing off to a platform client;
        // hiding it here closes any such dialog still open when the activity returns to the
        // foreground.
        UIHelper.hideProgress();
    }

    /**
     * showProgress and hideProgress switch between the in-layout spinner and the body; they do not
     * touch the UIHelper dialog.
     */
    private void showProgress() {
        progress.setVisibility(View.VISIBLE);
        bodyLayout.setVisibility(View.GONE);
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);
        bodyLayout.setVisibility(View.VISIBLE);
    }

    private void initUi() {
        titleTxt.setText("推荐有礼");
        returnBtn.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Reveals the body before filling the text. model is non-null here because onSuccess
        // checks it first.
        hideProgress();
        txt.setText(ModelUtil.getStringValue(model, "txt"));
    }

    /**
     * The generated binding wires the return button and the five share buttons to this method.
     * Each share id maps to one ShareSDK platform name, so a new share button needs its id in the
     * annotation and a case below.
     */
    @OnClick({R.id.title_return_btn, R.id.fenxiang_weixin, R.id.fenxiang_pengyouquan, R.id.fenxiang_qq, R.id.fenxiang_qzone, R.id.fenxiang_weibo}) public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.fenxiang_weixin:
                gotoFenxiang(Wechat.NAME);
                break;
            case R.id.fenxiang_pengyouquan:
                gotoFenxiang(WechatMoments.NAME);
                break;
            case R.id.fenxiang_qq:
                gotoFenxiang(QQ.NAME);
                break;
            case R.id.fenxiang_qzone:
                gotoFenxiang(QZone.NAME);
                break;
            case R.id.fenxiang_weibo:
                gotoFenxiang(SinaWeibo.NAME);
                break;
        }
    }

    /**
     * The defaults apply to Wechat and to any type not matched below. These branches choose only
     * the message and download address for the missing-client dialog.
     */
    private void gotoFenxiang(String type) {
        String tishi = "您尚未安装微信客户端，请前往下载";
        String dizhi = "https://weixin.qq.com";
        if (type.equals(Wechat.NAME) || type.equals(WechatMoments.NAME)) {
            tishi = "您尚未安装微信客户端，请前往下载";
            dizhi = "https://weixin.qq.com";
        } else if (type.equals(QQ.NAME) || type.equals(QZone.NAME)) {
            tishi = "您尚未安装QQ客户端，请前往下载";
            dizhi = "https://im.qq.com";
        } else if (type.equals(SinaWeibo.NAME)) {
            tishi = "您尚未安装微博客户端，请前往下载";
            dizhi = "https://c.weibo.cn";
        }

        // Every share field comes from model: title, text, image and link are the "title", "des",
        // "pic" and "url" values, and the Weibo branch uses "reason" as its text.
        String title = ModelUtil.getStringValue(model, "title");
        String txt = ModelUtil.getStringValue(model, "des");
        String reason = ModelUtil.getStringValue(model, "reason");
        String img = ModelUtil.getStringValue(model, "pic");
        String utl = ModelUtil.getStringValue(model, "url");
        // Shown before the client check, so every path must close it: the listener callbacks in
        // the share branches, or the hideProgress call in the else branch.
        UIHelper.showProgress(this, null, "加载中...");

        Platform platform = ShareSDK.getPlatform(type);
        // isClientValid decides between sharing and the download prompt. For example, tapping QQ
        // with no QQ client installed closes the dialog and offers the QQ download page.
        if (platform.isClientValid()) {
            // Each branch builds its own ShareParams and listener. They differ in which fields
            // they set: QQ and QZone also set the title URL, and Moments, QZone and Weibo set the
            // site name and site URL.
            if (type.equals(Wechat.NAME)) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setText(txt);
                sp.setImageUrl(img);
                sp.setUrl(utl);
                //设置监听
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        UIHelper.hideProgress();
                    }
                });
                // 执行图文分享
                platform.share(sp);
            } else if (type.equals(WechatMoments.NAME)) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(txt);
                sp.setText(txt);
                sp.setImageUrl(img);
                sp.setUrl(utl);
                sp.setSite(getString(R.string.app_name));
                sp.setSiteUrl(utl);
                //设置监听
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        UIHelper.hideProgress();
                    }
                });
                // 执行图文分享
                platform.share(sp);
            } else if (type.equals(QQ.NAME)) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setTitleUrl(utl);
                sp.setText(txt);
                sp.setImageUrl(img);
                sp.setUrl(utl);
                //设置监听
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        UIHelper.hideProgress();
                    }
                });
                // 执行图文分享
                platform.share(sp);
            } else if (type.equals(QZone.NAME)) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setTitleUrl(utl);
                sp.setText(txt);
                sp.setImageUrl(img);
                sp.setUrl(utl);
                sp.setSite(getString(R.string.app_name));
                sp.setSiteUrl(utl);
                //设置监听
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        UIHelper.hideProgress();
                    }
                });
                // 执行图文分享
                platform.share(sp);
            } else if (type.equals(SinaWeibo.NAME)) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setText(reason);
                sp.setImageUrl(img);
                sp.setUrl(utl);
                sp.setSite(getString(R.string.app_name));
                sp.setSiteUrl(utl);
                //设置监听
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        UIHelper.hideProgress();
                    }
                });
                // 执行图文分享
                platform.share(sp);
            }
        } else {
            // The progress dialog is closed before the download prompt opens.
            UIHelper.hideProgress();
            showDialog(dizhi, tishi);
        }
    }

    /**
     * Confirming opens dizhi through a view intent for that URI; cancelling does nothing.
     */
    private void showDialog(final String dizhi, String txt) {
        alertDialogUtil.showDialog("提示", txt, "取消", null, "前往下载", () -> {
            Uri uri = Uri.parse(dizhi);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Menu both go through the return button, so they finish the activity the same
        // way a tap does, including the binding's click debouncing.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            returnBtn.performClick();
            return true;
        }
        // Camera and focus keys are consumed here, so the base class never handles them.
        if (keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_FOCUS) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
