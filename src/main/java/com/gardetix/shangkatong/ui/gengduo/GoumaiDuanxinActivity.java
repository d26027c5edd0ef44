/*
 * Shows the SMS packages fetched from the server, lets the user pick a package and a payment
 * channel, starts the payment, and refreshes the SMS count when payment succeeds. getDuanxinData
 * fills datas and taocanSelectType, and commitAliData and commitWxData read both to send the
 * chosen goodCode. The package picker and the WeChat payment screen report back through
 * onActivityResult. The Alipay result is produced on a worker thread and posted to mHandler on the
 * main thread, and both channels end in zhifuOk or zhifuError.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ali.PayResult;
import com.gardetix.shangkatong.ui.SystemSelectActivity;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ClickUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.wxapi.WXPayEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoumaiDuanxinActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.goumaiduanxin_body_layout)
    LinearLayout bodyLayout;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.goumaiduanxin_taocanxuanze_txt)
    TextView taocanxuanzeTxt;
    @BindView(R.id.goumaiduanxin_duanxin_number_txt)
    TextView duanxinNumberTxt;
    @BindView(R.id.goumaiduanxin_jine_txt)
    TextView jineTxt;
    @BindView(R.id.goumaiduanxin_number_txt)
    TextView numberTxt;
    @BindView(R.id.goumaiduanxin_danjia_txt)
    TextView danjiaTxt;
    @BindView(R.id.zhifu_zhifubao_checkbox)
    ImageView zhifubaoCheck;
    @BindView(R.id.zhifu_weixin_checkbox)
    ImageView weixinCheck;

    /**
     * Index into datas of the chosen package, or -1 when none is chosen; it is set from the first
     * item flagged defaultSelected or from the picker's result.
     */
    private int taocanSelectType = -1;
    /**
     * Payment channel as switched in onclick: 0 is Alipay and 1 is WeChat, so WeChat is the
     * starting channel.
     */
    private int zhifuSelectType = 1;

    /**
     * Last full response of the package list, overwritten on every fetch; only getDuanxinData
     * reads it.
     */
    private JSONObject model;
    /**
     * The response's "data" array; each item is read for desc, price, count, goodCode and
     * defaultSelected.
     */
    private JSONArray datas;

    /**
     * The what value that marks an Alipay result message for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Closes the modal dialog from the commit step, then swaps the body back to the inline spinner
     * and refetches the list so the count reflects the purchase; it also passes 1000 to
     * SPUtils.setSmsConut.
     */
    private void zhifuOk() {
        UIHelper.hideProgress();
        UIHelper.showToast(getApplicationContext(), "支付成功");

        showProgress();
        getDuanxinData();
        SPUtils.setSmsConut(this, 1000);
    }

    /**
     * Only closes the dialog and toasts; the chosen package and channel stay as they were.
     */
    private void zhifuError() {
        UIHelper.hideProgress();
        UIHelper.showToast(this, "支付失败");
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so handleMessage can touch views while the pay thread only posts to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by PayTask.pay, and only its
                    // resultStatus is used.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        zhifuOk();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            zhifuError();
                        } else {
                            zhifuError();
                        }
                    }
                    break;
                }
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goumaiduanxin);
        // Binding must come after setContentView, because the binding looks views up in the decor
        // view, and before initData, which writes to the bound views.
        this.unbinder = ButterKnife.bind(this);

        initData();
    }

    /**
     * Sets up the title bar, then hides the body until the package list arrives.
     */
    private void initData() {
        titleTxt.setText(getResources().getString(R.string.goumaiduanxin));
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText(getResources().getString(R.string.queding));

        // showProgress hides commitBtn again, so the visibility set above only shows once
        // hideProgress runs after a non-empty list loads.
        showProgress();
        getDuanxinData();
    }

    /**
     * The generated binding routes clicks from all five views here, and the method switches on the
     * view id.
     */
    @OnClick({R.id.title_commit_btn, R.id.title_return_btn, R.id.goumaiduanxin_taocanxuanze_btn, R.id.zhifu_zhifubao_layout, R.id.zhifu_weixin_layout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.goumaiduanxin_taocanxuanze_btn:
                showTaocanDialog();
                break;
            case R.id.title_commit_btn:
                // A commit tap does nothing when ClickUtil.isClickAllowed returns false.
                if (ClickUtil.isClickAllowed()) {
                    switch (zhifuSelectType) {
                        case 0:
                            commitAliData();
                            break;
                        case 1:
                            // ShareSDK checks whether the WeChat client is installed before any
                            // request is sent; without it, the user is only told to use Alipay.
                            if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                                commitWxData();
                            } else {
                                UIHelper.showToast(this, "您当前未安装微信，请使用支付宝");
                            }
                            break;
                    }
                }
                break;
            case R.id.zhifu_zhifubao_layout:
                // Radio-style toggle: only a change of channel updates state, and both images are
                // set so exactly one shows as selected.
                if (zhifuSelectType != 0) {
                    zhifuSelectType = 0;

                    zhifubaoCheck.setImageResource(R.drawable.shangpin_check_select);
                    weixinCheck.setImageResource(R.drawable.shangpin_check_noselect);
                }
                break;
            case R.id.zhifu_weixin_layout:
                if (zhifuSelectType != 1) {
                    zhifuSelectType = 1;

                    zhifubaoCheck.setImageResource(R.drawable.shangpin_check_noselect);
                    weixinCheck.setImageResource(R.drawable.shangpin_check_select);
                }
                break;
        }
    }

    /**
     * PayTask.pay blocks until the payment UI finishes, so it runs on a new thread with the order
     * string from the response's "data" field, and the result string comes back through mHandler
     * as an SDK_PAY_FLAG message.
     */
    public void gotoZPay(JSONObject model) {
        final String zhifubao = ModelUtil.getStringValue(model, "data");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(GoumaiDuanxinActivity.this);
                String result = alipay.pay(zhifubao, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 提交支付宝支付
     */
    private void commitAliData() {
        // This modal dialog stays up through the payment itself when the server answers 1001; the
        // other outcomes close it here or in zhifuOk or zhifuError.
        UIHelper.showProgress(this, null, "努力提交中...");
        HttpParamModel paramModel = new HttpParamModel();
        // Reads goodCode from the item at taocanSelectType in datas.
        paramModel.add("goodCode", ModelUtil.getStringValue(ModelUtil.getModel(datas, taocanSelectType), "goodCode"));

        // Code 1001 goes on to payment, 1004 sends the user to login, 1009 and 1010 hand msgCN to
        // gotoQuanxian and gotoGaoji, and any other code toasts msgCN.
        httpUtil.post(this, getClass().getName(), "https://api.sample-vendor.example/buy/pay/ali.htm", paramModel, new HttpResponseHandler(){
            @Override
            public void onSuccess(JSONObject model) {
                if (ModelUtil.getIntValue(model, "code") == 1001) {
                    gotoZPay(model);
                } else if (ModelUtil.getIntValue(model, "code") == 1004) {
                    UIHelper.hideProgress();
                    UIHelper.gotoLogin(GoumaiDuanxinActivity.this);
                }else if (ModelUtil.getIntValue(model, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(model, "msgCN"));
                } else if (ModelUtil.getIntValue(model, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(model, "msgCN"));
                } else {
                    UIHelper.hideProgress();
                    UIHelper.showToast(GoumaiDuanxinActivity.this, ModelUtil.getStringValue(model, "msgCN"));
                }
            }
            @Override
            public void onFailure(Object model, int code) {
                // A network failure only closes the dialog, with no message.
                UIHelper.hideProgress();
            }
            @Override
            public void startSuccess(int status) {
            }
        });
    }

    /**
     * Hands the whole server response as a JSON string to WXPayEntryActivity; request code 1062
     * ties its result back to onActivityResult.
     */
    public void gotoWxPay(JSONObject model) {
        Intent intent = new Intent();
        intent.setClass(this, WXPayEntryActivity.class);
        intent.putExtra("model", model.toString());
        startActivityForResult(intent, 1062);
    }

    /**
     * 提交微信支付
     */
    private void commitWxData(){
        UIHelper.showProgress(this, null, "努力提交中...");
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("goodCode", ModelUtil.getStringValue(ModelUtil.getModel(datas, taocanSelectType), "goodCode"));

        // Same flow as commitAliData except that code 1001 goes to gotoWxPay.
        httpUtil.post(this, getClass().getName(), "https://api.sample-vendor.example/buy/pay/wx.htm", paramModel, new HttpResponseHandler(){
            @Override
            public void onSuccess(JSONObject model) {
                if (ModelUtil.getIntValue(model, "code") == 1001) {
                    gotoWxPay(model);
                } else if (ModelUtil.getIntValue(model, "code") == 1004) {
                    UIHelper.hideProgress();
                    UIHelper.gotoLogin(GoumaiDuanxinActivity.this);
                } else if (ModelUtil.getIntValue(model, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(model, "msgCN"));
                } else if (ModelUtil.getIntValue(model, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(model, "msgCN"));
                } else {
                    UIHelper.hideProgress();
                    UIHelper.showToast(GoumaiDuanxinActivity.this, ModelUtil.getStringValue(model, "msgCN"));
                }
            }
            @Override
            public void onFailure(Object model, int code) {
                UIHelper.hideProgress();
            }
            @Override
            public void startSuccess(int status) {
            }
        });
    }

    /**
     * 获取短信套餐列表
     */
    private void getDuanxinData(){
        // Posts with no parameters. The body is revealed only when the code is 1001 and the list
        // is non-empty.
        HttpParamModel paramModel = new HttpParamModel();
        httpUtil.post(this, getClass().getName(), "https://api.sample-vendor.example/buy/sms.htm", paramModel, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject data) {
                model = data;
                if (ModelUtil.getIntValue(model, "code") == 1001) {
                    datas = ModelUtil.getArrayValue(model, "data");
                    if (datas != null && datas.length() > 0) {
                        hideProgress();

                        // The first item with defaultSelected equal to 1 wins. taocanSelectType is
                        // not reset before this loop, so on a refetch with no flagged item the
                        // previous choice stays.
                        for (int i = 0; i < datas.length(); i++) {
                            if (ModelUtil.getIntValue(ModelUtil.getModel(datas, i), "defaultSelected") == 1) {
                                taocanSelectType = i;
                                break;
                            }
                        }

                        // Negative counts are clamped to 0 before summing; for example, freeSMS -3
                        // and paidSMS 50 display as 50.
                        int free = ModelUtil.getIntValue(model, "freeSMS");
                        if (free < 0) {
                            free = 0;
                        }
                        int paid = ModelUtil.getIntValue(model, "paidSMS");
                        if (paid < 0) {
                            paid = 0;
                        }
                        duanxinNumberTxt.setText(String.format("您当前有%s条短信", free + paid));

                        // With nothing selected, the package text is empty and the three numeric
                        // fields show 0.
                        if (taocanSelectType == -1) {
                            taocanxuanzeTxt.setText("");
                            jineTxt.setText("0");
                            numberTxt.setText("0");
                            danjiaTxt.setText("0");
                        } else {
                            JSONObject modelItem = ModelUtil.getModel(datas, taocanSelectType);
                            taocanxuanzeTxt.setText(ModelUtil.getStringValue(modelItem, "desc"));
                            // Amount uses price read as a long, while unit price divides price by
                            // count as doubles; price 1000 and count 500 pass 2.0 to getGoodPrice.
                            jineTxt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(modelItem, "price")));
                            numberTxt.setText(ModelUtil.getStringValue(modelItem, "count"));
                            danjiaTxt.setText(DoubleUtil.getGoodPrice(ModelUtil.getDoubleValue(modelItem, "price") / ModelUtil.getDoubleValue(modelItem, "count")));
                        }
                    } else {
                        UIHelper.showToast(GoumaiDuanxinActivity.this, ModelUtil.getStringValue(model, "msgCN"));
                    }
                } else if (ModelUtil.getIntValue(model, "code") == 1004) {
                    UIHelper.gotoLogin(GoumaiDuanxinActivity.this);
                } else if (ModelUtil.getIntValue(model, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(model, "msgCN"));
                } else if (ModelUtil.getIntValue(data, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(model, "msgCN"));
                } else {
                    UIHelper.showToast(GoumaiDuanxinActivity.this, ModelUtil.getStringValue(model, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int status) {
            }
        });
    }

    /**
     * Inline loading state inside the layout, separate from the modal dialog shown through
     * UIHelper.
     */
    private void showProgress(){
        progress.setVisibility(View.VISIBLE);
        bodyLayout.setVisibility(View.GONE);
        commitBtn.setVisibility(View.GONE);
    }

    private void hideProgress(){
        progress.setVisibility(View.GONE);
        bodyLayout.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 选择套餐
     */
    private void showTaocanDialog() {
        // This local datas shadows the field and holds only the desc strings, in the same order as
        // this.datas, so the index the picker returns maps straight back.
        JSONArray datas = new JSONArray();
        for (int i = 0; i < this.datas.length(); i++) {
            JSONObject item = ModelUtil.getModel(this.datas, i);
            datas.put(ModelUtil.getStringValue(item, "desc"));
        }
        Intent intent = new Intent();
        intent.setClass(this, SystemSelectActivity.class);
        intent.putExtra("data", datas.toString());
        // The current index goes to the picker and is -1 when nothing is chosen.
        intent.putExtra("index", taocanSelectType);
        intent.putExtra("title", "选择短信套餐");
        startActivityForResult(intent, 1041);
        overridePendingTransition(0, R.anim.activity_alpha_in);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1062 comes from gotoWxPay and 1041 comes from showTaocanDialog.
        switch (requestCode) {
            case 1062:
                // Closes the dialog left up by commitWxData first. Result 2000 succeeds, 2001 and
                // 2010 fail, 2011 shows the missing-WeChat toast, and any other code only closes
                // the dialog.
                UIHelper.hideProgress();
                switch (resultCode) {
                    case 2000:
                        zhifuOk();
                        break;
                    case 2010:
                    case 2001:
                        zhifuError();
                        break;
                    case 2011:
                        UIHelper.showToast(this, "您当前未安装微信，请使用支付宝");
                        break;
                }
                break;
            case 1041:// 选择套餐
                if (resultCode == 2000 && data != null) {
                    // The picker returns the chosen index in its "data" extra, with 1 used when
                    // the extra is absent. The four fields are then refreshed the same way as in
                    // getDuanxinData.
                    taocanSelectType = data.getIntExtra("data", 1);
                    JSONObject modelItem = ModelUtil.getModel(datas, taocanSelectType);
                    taocanxuanzeTxt.setText(ModelUtil.getStringValue(modelItem, "desc"));
                    jineTxt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(modelItem, "price")));
                    numberTxt.setText(ModelUtil.getStringValue(modelItem, "count"));
                    danjiaTxt.setText(DoubleUtil.getGoodPrice(ModelUtil.getDoubleValue(modelItem, "price") / ModelUtil.getDoubleValue(modelItem, "count")));
                }
                break;
        }

        // The base class sees every result after this activity's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
