/*
 * Self-service member lookup page that can show a QR code instead of its normal content. A
 * checkbox, stored as an image whose tag is null for off and "true" for on, switches between the
 * two layouts. The QR text is fetched by getRrcode, cached in the qrcode field, and saved to
 * SPUtils by showQrcode and cleared by hideQrcode. initData reads that saved value to decide
 * whether to refetch the code on start. A separate button opens a WeChat page through
 * WXEntryActivity, or offers a download when WeChat is missing.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.QRUtils;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.wxapi.WXEntryActivity;

import org.json.JSONObject;

/**
 * 会员自助查询结果页
 */
public class HuiyuanFindActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;

    /**
     * Checked state lives in the tag, not the image: null means off and "true" means on.
     */
    @BindView(R.id.huiyuan_find_checkbox)
    ImageView checkBox;

    @BindView(R.id.qrcode_layout)
    RelativeLayout qrcodeLayout;
    @BindView(R.id.qrcode_img)
    ImageView qrcodeImg;

    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;

    /**
     * Text of the last fetched QR code; while it is empty, switching on needs a network request.
     */
    private String qrcode="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyuan_find_result);
        unbinder = ButterKnife.bind(HuiyuanFindActivity.this);
        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.result_submit_btn, R.id.huiyuan_find_checkbox_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;

            case R.id.result_submit_btn:
                // Uses ShareSDK to check that the WeChat client is installed before handing off to
                // WXEntryActivity.
                if(ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(HuiyuanFindActivity.this, WXEntryActivity.class);
                    // The type 1 and path extras are read by WXEntryActivity.
                    mIntent.putExtra("type", 1);
                    mIntent.putExtra("path", "/pages/share/index?a=merchant-android-app");
                    startActivity(mIntent);
                } else {
                    // The dialog's cancel action is null, so only the download choice does
                    // anything, opening the download page in a browser.
                    alertDialogUtil.showDialog("提示", "您尚未安装微信客户端，请前往下载", "取消", null, "前往下载", () -> {
                        Uri uri = Uri.parse("https://weixin.qq.com");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    });                }
                break;

            case R.id.huiyuan_find_checkbox_btn:
                // Switching on with nothing cached fetches the code, and the checkbox is ticked
                // only when the fetch succeeds. With a cached code it is ticked and shown at once.
                if (checkBox.getTag()==null) {
                    if(TextUtils.isEmpty(qrcode)) {
                        UIHelper.showProgress(this, null, "加载中...");
                        getRrcode();
                    } else {
                        // Reuses the code fetched earlier on this screen without another request.
                        checkBox.setImageResource(R.drawable.checkbox_select);
                        checkBox.setTag("true");
                        showQrcode(qrcode);
                    }
                } else {
                    // Switching off also clears the saved code, so the next launch starts with the
                    // normal content.
                    checkBox.setImageResource(R.drawable.checkbox_no_select);
                    checkBox.setTag(null);
                    hideQrcode();
                }
                break;
        }
    }

    /**
     * Requests the merchant's QR text with no parameters. Only code 1001 changes state: it caches
     * the text, ticks the checkbox and shows the image.
     */
    private void getRrcode() {
        HttpParamModel httpParamModel = new HttpParamModel();

        httpUtil.post(HuiyuanFindActivity.this, HuiyuanFindActivity.this.getClass().getName(),
                "https://api.membercard.example//merchantinfo/memwxapp/qrcode.htm",
                httpParamModel,
                new HttpResponseHandler() {
                    @Override
                    public void startSuccess(int responseCode) {
                        UIHelper.hideProgress();
                    }

                    // On a network failure only the progress dialog closes; the checkbox stays
                    // off.
                    @Override
                    public void onFailure(Object object, int responseCode) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (ModelUtil.getIntValue(jsonObject, "code") == 1001) {
                            // Saved in the field so later toggles in this session need no new
                            // request.
                            qrcode = ModelUtil.getStringValue(jsonObject, "data");
                            checkBox.setImageResource(R.drawable.checkbox_select);
                            checkBox.setTag("true");
                            showQrcode(qrcode);
                        } else if (ModelUtil.getIntValue(jsonObject, "code") == 1004) {//未登录
                            UIHelper.gotoLogin(HuiyuanFindActivity.this);
                        } else if (ModelUtil.getIntValue(jsonObject, "code") == 1009) {//权限不足
                            gotoQuanxian(ModelUtil.getStringValue(jsonObject, "msgCN"));
                        } else if (ModelUtil.getIntValue(jsonObject, "code") == 1010) {//需要高级版
                            gotoGaoji(ModelUtil.getStringValue(jsonObject, "msgCN"));
                        } else {
                            UIHelper.showToast(HuiyuanFindActivity.this, ModelUtil.getStringValue(jsonObject, "msgCN"));
                        }
                    }
                });
    }

    /**
     * Saving an empty string is what initData reads as "QR code off".
     */
    private void hideQrcode() {
        SPUtils.setHyFindQrcode(HuiyuanFindActivity.this, "");
        qrcodeLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the text first, so the page reopens in QR mode, then renders it as a bitmap and swaps
     * the layouts.
     */
    private void showQrcode(String str) {
        SPUtils.setHyFindQrcode(HuiyuanFindActivity.this,str);
        Bitmap bitmap = QRUtils.getInstance().createQRCode(str);
        qrcodeLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        qrcodeImg.setImageBitmap(bitmap);
    }

    private void initData() {
        titleTxt.setText("会员自助查询");
        returnBtn.setVisibility(View.VISIBLE);

        // The saved text is used only as an on/off marker: when set, the code is fetched fresh
        // rather than drawn from the stored copy.
        if(TextUtils.isEmpty(SPUtils.getHyFindQrcode(HuiyuanFindActivity.this))) {
            checkBox.setTag(null);
            hideQrcode();
        } else {
            // The checkbox stays unticked until the fetch succeeds; if it fails, the page shows
            // neither layout change nor tick.
            UIHelper.showProgress(this, null, "加载中...");
            getRrcode();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            // Back and menu close the page directly, with no result.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            // Focus and camera keys are consumed and ignored.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
