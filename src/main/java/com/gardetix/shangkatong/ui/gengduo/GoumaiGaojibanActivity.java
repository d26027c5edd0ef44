/*
 * Shows the purchase screen for a higher-tier package. On create it hides the body behind a
 * spinner, posts to the upgrade endpoint, and fills the package fields from the entry of the
 * returned data array at index taocanSelectType. The reply's content field decides the mode: when
 * empty, price, SMS count and end date are shown and buying is allowed; otherwise only that text
 * is shown, and confirm just toasts it. Picking a package goes through SystemSelectActivity and
 * returns under request 1041. Confirm posts the chosen goodCode to the Alipay or WeChat endpoint;
 * Alipay results come back through mHandler and WeChat results under request 1062, and a success
 * reloads the screen data.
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
import com.gardetix.shangkatong.utils.StringUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.wxapi.WXPayEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every view field is filled by GoumaiGaojibanActivity_ViewBinding when ButterKnife.bind runs in
 * onCreate, so no view may be touched before that call.
 */
public class GoumaiGaojibanActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;

    @BindView(R.id.goumaigaojiban_body_layout)
    LinearLayout bodyLayout;
    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.goumaigaojiban_taocanxuanze_btn_txt)
    TextView taocanxuanzeTxt;//套餐选择

    @BindView(R.id.goumaigaojiban_jiage_txt)
    TextView jiageTxt;//价格

    @BindView(R.id.goumaigaojiban_duanxin_txt)
    TextView duanxinTxt;//短信

    @BindView(R.id.goumaigaojiban_youxiaoqi_txt)
    TextView timeTxt;//有效期

    @BindView(R.id.goumaigaojiban_jiage_desc_txt)
    TextView jiageDescTxt;

    @BindView(R.id.goumaigaojiban_content_layout)
    LinearLayout contentLayout;

    @BindView(R.id.goumaigaojiban_content_txt)
    TextView contentTxt;

    @BindView(R.id.zhifu_zhifubao_checkbox)
    ImageView zhifubaoCheck;

    @BindView(R.id.zhifu_weixin_checkbox)
    ImageView weixinCheck;


    /**
     * Holds the whole last reply from getGaojibanData, error replies included; its content field
     * gates buying in onclick and the detail view in onActivityResult, and it stays null until the
     * first reply arrives.
     */
    private JSONObject model;//数据
    /**
     * The packages from a 1001 reply; each entry supplies desc, price, smsCount, serviceEnd and
     * goodCode, and its order is the index order used everywhere else.
     */
    private JSONArray datas;//数据

    /**
     * Index into datas of the chosen package, starting at the first entry; it is also sent to the
     * selection screen as the preselected index and survives a reload after payment.
     */
    private int taocanSelectType = 0;//套餐选择的type
    /**
     * 0 means Alipay and 1 means WeChat; it starts at 1, so WeChat is the default until the Alipay
     * row is tapped.
     */
    private int zhifuSelectType = 1;//支付方式的type


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goumaigaojiban);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must precede initData, which writes to them.
        unbinder = ButterKnife.bind(this);

        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        titleTxt.setText(getResources().getString(R.string.goumaigaojiban));
        returnBtn.setVisibility(View.VISIBLE);

        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText(getResources().getString(R.string.queding));

        // The body and confirm button stay hidden until a 1001 reply with a non-empty array calls
        // hideProgress, so nothing can be bought before datas exists.
        showProgress();
        getGaojibanData();
    }

    /**
     * One handler for all five bound clicks, dispatched by view id.
     */
    @OnClick({R.id.title_return_btn, R.id.title_commit_btn, R.id.goumaigaojiban_taocanxuanze_btn, R.id.zhifu_zhifubao_layout, R.id.zhifu_weixin_layout})
    public void onclick(View view) {
        switch (view.getId()) {

            case R.id.title_commit_btn://确认

                // An empty content is the only state in which an order is sent; any other value is
                // shown to the user as the reason instead.
                if (TextUtils.isEmpty(ModelUtil.getStringValue(model, "content"))) {//content为空时才可购买

                    // The order is submitted only when ClickUtil.isClickAllowed() returns true. A
                    // false result drops the tap without any message.
                    if (ClickUtil.isClickAllowed()) {

                        // Only the two payment rows change zhifuSelectType, so the value here is
                        // always 0 or 1.
                        switch (zhifuSelectType) {
                            case 0://支付宝
                                commitAliData();
                                break;

                            case 1://微信
                                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {//为true说明安装了微信,false相反
                                    commitWxData();
                                } else {
                                    UIHelper.showToast(GoumaiGaojibanActivity.this, "您当前未安装微信，请使用支付宝");
                                }
                                break;
                        }
                    }

                } else {
                    UIHelper.showToast(this, ModelUtil.getStringValue(model, "content"));
                }
                break;

            case R.id.title_return_btn:
                finish();
                break;


            case R.id.goumaigaojiban_taocanxuanze_btn:
                showTaocanDialog();
                break;


            case R.id.zhifu_zhifubao_layout:
                // The guard skips redrawing when the row is already chosen; both images are set so
                // exactly one shows as selected.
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
     * The what code that tags Alipay results posted from the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * A Handler created with no looper argument binds to the thread that builds the activity, so
     * zhifuOk and zhifuError run where views may be updated.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);

                    // Only 9000 counts as success; 8000 and every other status both end in
                    // zhifuError, so no pending state is ever shown.
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        zhifuOk();

                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        zhifuError();

                    } else {
                        zhifuError();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 支付宝调起支付
     */
    public void gotoZPay(JSONObject object) {
        // The server's data field is handed to PayTask unchanged as the order string.
        final String orderInfo = ModelUtil.getStringValue(object, "data");   // 订单信息

        // PayTask.pay blocks until the payment finishes, so it runs on a new thread and returns
        // the raw result through mHandler instead of touching views.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(GoumaiGaojibanActivity.this);
            // The second argument asks the SDK to show its own loading indicator while it works.
            String result = alipay.pay(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void commitAliData() {
        // This dialog stays up through the whole Alipay round trip; zhifuOk or zhifuError hide it
        // for a payment result, and the reply branches below hide it on login or failure.
        UIHelper.showProgress(this, null, "努力提交中...");

        HttpParamModel model = new HttpParamModel();
        // The goodCode of the currently chosen package is the only parameter sent.
        JSONObject itemModel = ModelUtil.getModel(datas, taocanSelectType);
        model.add("goodCode", ModelUtil.getStringValue(itemModel, "goodCode"));

        httpUtil.post(this, getClass().getName(), "https://api.merchant-app.example/buy/pay/ali.htm", model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject models) {

                // 1001 carries the order string for gotoZPay, 1004 sends the user to login, 1009
                // and 1010 pass msgCN to gotoQuanxian and gotoGaoji, and any other code shows
                // msgCN.
                if (ModelUtil.getIntValue(models, "code") == 1001) {//成功
                    gotoZPay(models);

                } else if (ModelUtil.getIntValue(models, "code") == 1004) {//跳到登陆页面
                    UIHelper.hideProgress();
                    UIHelper.gotoLogin(GoumaiGaojibanActivity.this);

                } else if (ModelUtil.getIntValue(models, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(models, "msgCN"));

                } else if (ModelUtil.getIntValue(models, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(models, "msgCN"));

                } else {//失败
                    UIHelper.hideProgress();
                    UIHelper.showToast(GoumaiGaojibanActivity.this, ModelUtil.getStringValue(models, "msgCN"));
                }

            }

            @Override
            public void onFailure(Object obj, int code) {
                UIHelper.hideProgress();
            }

            @Override
            public void startSuccess(int code) {
            }
        });

    }


    /**
     * 跳转到微信支付页面
     */
    public void gotoWxPay(JSONObject object) {
        // The whole pay reply travels as a JSON string under model; the outcome comes back in
        // onActivityResult under request 1062.
        Intent intent = new Intent();
        intent.setClass(this, WXPayEntryActivity.class);
        intent.putExtra("model", object.toString());
        startActivityForResult(intent, 1062);
    }


    /**
     * 准备提交微信的支付
     */
    private void commitWxData() {
        UIHelper.showProgress(this, null, "努力提交中...");

        HttpParamModel model = new HttpParamModel();
        // Same request as commitAliData apart from the endpoint, and reply codes are handled the
        // same way, except that 1001 opens WXPayEntryActivity.
        JSONObject itemModel = ModelUtil.getModel(datas, taocanSelectType);
        model.add("goodCode", ModelUtil.getStringValue(itemModel, "goodCode"));

        httpUtil.post(this, getClass().getName(), "https://api.merchant-app.example/buy/pay/wx.htm", model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject models) {

                if (ModelUtil.getIntValue(models, "code") == 1001) {//成功
                    gotoWxPay(models);

                } else if (ModelUtil.getIntValue(models, "code") == 1004) {//跳到登陆页面
                    UIHelper.hideProgress();
                    UIHelper.gotoLogin(GoumaiGaojibanActivity.this);

                } else if (ModelUtil.getIntValue(models, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(models, "msgCN"));

                } else if (ModelUtil.getIntValue(models, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(models, "msgCN"));

                } else {//失败
                    UIHelper.hideProgress();
                    UIHelper.showToast(GoumaiGaojibanActivity.this, ModelUtil.getStringValue(models, "msgCN"));
                }

            }

            @Override
            public void onFailure(Object obj, int code) {
                UIHelper.hideProgress();
            }

            @Override
            public void startSuccess(int code) {
            }
        });

    }

    /**
     * 获取数据
     */
    private void getGaojibanData() {
        // No parameters are posted for this request.
        HttpParamModel model = new HttpParamModel();
        httpUtil.post(this, GoumaiGaojibanActivity.this.getClass().getName(), "https://api.merchant-app.example/buy/upgrade.htm", model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject obj) {
                // The reply is stored before its code is checked, so model holds even an error
                // reply and later content checks read from it.
                GoumaiGaojibanActivity.this.model = obj;
                if (ModelUtil.getIntValue(GoumaiGaojibanActivity.this.model, "code") == 1001) {//成功
                    datas = ModelUtil.getArrayValue(GoumaiGaojibanActivity.this.model, "data");
                    // A 1001 reply with a missing or empty array keeps the spinner up and only
                    // shows msgCN.
                    if (datas != null && datas.length() > 0) {
                        hideProgress();

                        //当前选择的套餐
                        JSONObject itemModel = ModelUtil.getModel(datas, taocanSelectType);
                        // After a payment reload taocanSelectType still points at the last chosen
                        // package, so that entry is shown again.
                        taocanxuanzeTxt.setText(ModelUtil.getStringValue(itemModel, "desc"));//选择后的数据

                        if (TextUtils.isEmpty(ModelUtil.getStringValue(GoumaiGaojibanActivity.this.model, "content"))) {//content为空时显示套餐详情
                            contentTxt.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);

                            // price arrives as a long and is formatted by DoubleUtil.getGoodPrice.
                            jiageTxt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(itemModel, "price")));//价格
                            duanxinTxt.setText(ModelUtil.getStringValue(itemModel, "smsCount"));//短信
                            timeTxt.setText(ModelUtil.getStringValue(itemModel, "serviceEnd"));//有效期
                            // The unit string from R.string.yuan is prefixed to desc as processed
                            // by StringUtil.splitString at the full-width parenthesis.
                            jiageDescTxt.setText(getString(R.string.yuan) + StringUtil.splitString(ModelUtil.getStringValue(itemModel, "desc"), "（"));//选择后的数据

                        } else {
                            // With a non-empty content the package details are hidden; onclick
                            // then refuses to order and shows this same text.
                            contentTxt.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                            contentTxt.setText(ModelUtil.getStringValue(GoumaiGaojibanActivity.this.model, "content"));
                        }
                    } else {
                        UIHelper.showToast(GoumaiGaojibanActivity.this, ModelUtil.getStringValue(GoumaiGaojibanActivity.this.model, "msgCN"));
                    }

                } else if (ModelUtil.getIntValue(GoumaiGaojibanActivity.this.model, "code") == 1004) {//跳到登陆页面
                    UIHelper.gotoLogin(GoumaiGaojibanActivity.this);

                } else if (ModelUtil.getIntValue(GoumaiGaojibanActivity.this.model, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(GoumaiGaojibanActivity.this.model, "msgCN"));

                } else if (ModelUtil.getIntValue(GoumaiGaojibanActivity.this.model, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(GoumaiGaojibanActivity.this.model, "msgCN"));

                } else {
                    UIHelper.showToast(GoumaiGaojibanActivity.this, ModelUtil.getStringValue(GoumaiGaojibanActivity.this.model, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int code) {
            }

        });
    }

    /**
     * These two swap the inline spinner with the body and confirm button; they are separate from
     * the UIHelper dialog used while submitting.
     */
    private void showProgress() {
        progress.setVisibility(View.VISIBLE);
        bodyLayout.setVisibility(View.GONE);
        commitBtn.setVisibility(View.GONE);
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);
        bodyLayout.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
    }


    /**
     * Lists each package's desc in datas order, so the index the selection screen returns maps
     * straight back into datas.
     */
    private void showTaocanDialog() {
        JSONArray arrays = new JSONArray();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject model = ModelUtil.getModel(datas, i);

            arrays.put(ModelUtil.getStringValue(model, "desc"));
        }

        Intent intent = new Intent();
        intent.setClass(this, SystemSelectActivity.class);
        intent.putExtra("data", arrays.toString());
        // Preselects the current package in the list.
        intent.putExtra("index", taocanSelectType);
        intent.putExtra("title", "选择套餐");

        startActivityForResult(intent, 1041);
        // Called after startActivityForResult so the fade applies to this transition.
        this.overridePendingTransition(0, R.anim.activity_alpha_in);//淡入
    }


    //支付成功
    private void zhifuOk() {
        // Hides the submit dialog, then reloads from the server, so a changed content or package
        // list replaces what is shown.
        UIHelper.hideProgress();

        UIHelper.showToast(getApplicationContext(), "支付成功");
        showProgress();
        getGaojibanData();
    }

    //支付失败
    private void zhifuError() {
        // Only hides the dialog and toasts; the chosen package and payment method stay as they
        // were for another try.
        UIHelper.hideProgress();

        UIHelper.showToast(GoumaiGaojibanActivity.this, "支付失败");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1041://套餐选择
                // Only resultCode 2000 from SystemSelectActivity counts as a choice; any other
                // code keeps the current package.
                if (resultCode == 2000) {

                    if (data != null) {
                        // The new index comes back in the data extra; if it is missing, the
                        // default 1 selects the second entry.
                        taocanSelectType = data.getIntExtra("data", 1);
                        JSONObject itemModel = ModelUtil.getModel(datas, taocanSelectType);
                        taocanxuanzeTxt.setText(ModelUtil.getStringValue(itemModel, "desc"));

                        // Repeats the rendering from getGaojibanData for the new entry, so the two
                        // blocks have to be kept in step.
                        if (TextUtils.isEmpty(ModelUtil.getStringValue(model, "content"))) {//content为空时显示套餐详情
                            contentTxt.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);

                            jiageTxt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(itemModel, "price")));//价格
                            duanxinTxt.setText(ModelUtil.getStringValue(itemModel, "smsCount"));//短信
                            timeTxt.setText(ModelUtil.getStringValue(itemModel, "serviceEnd"));//有效期
                            jiageDescTxt.setText(getString(R.string.yuan) + StringUtil.splitString(ModelUtil.getStringValue(itemModel, "desc"), "（"));//选择后的数据

                        } else {
                            contentTxt.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                            contentTxt.setText(ModelUtil.getStringValue(model, "content"));
                        }
                    }
                }
                break;

            case 1062:

                // These are WXPayEntryActivity results. 2000 is paid, 2001 and 2010 failed, 2011
                // means WeChat is missing, and any other code only closes the dialog, which every
                // result closes first.
                UIHelper.hideProgress();
                switch (resultCode) {
                    case 2000:
                        zhifuOk();
                        break;

                    case 2001:
                    case 2010:
                        zhifuError();
                        break;

                    case 2011:
                        UIHelper.showToast(this, "您当前未安装微信，请使用支付宝");
                        break;

                    default:
                        break;
                }
                break;
        }

        // The base class still receives every result after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
