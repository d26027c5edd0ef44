/*
 * An Android activity that submits either a checkout payment (type 1) or a member card recharge
 * (any other type) using values taken from the launching Intent, shows a waiting screen, and hands
 * the outcome to ZhifuResultActivity. When the server answers code 4006, the submit handler stores
 * a transaction code in searchCode and calls startAd. startAd posts a ScrollTask, which sends a
 * Handler message, which calls getDatas to query the payment status. queryError schedules the next
 * query or gives up, so each failed query feeds back into the same chain. When isPrint is 1,
 * receipt lines are built into a JSONArray of strings and passed on as a string extra. Result
 * codes that the result screen returns for request 1032 are relayed to this activity's caller, and
 * this activity then finishes.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.DateUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PassDesUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.ThreadPrintLoader;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field below is filled once in onCreate from Intent extras. After that they are only read,
 * apart from printData, searchCode and count, which the submit, query and polling code update.
 */
public class ZhifuLoadingActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.result_img)
    ImageView img;
    @BindView(R.id.result_jine_txt)
    TextView jineTxt;
    @BindView(R.id.load_msg)
    TextView loadMsg;

    /**
     * Payment method code. getPayType labels 1 stored-value card, 2 cash, 4 mixed, 5 bank card, 6
     * WeChat and 7 Alipay. Cash (2) and the scan codes (5, 6, 7) change which request fields are
     * sent.
     */
    private int payType;
    private String cardCode;
    private String memberName;
    private String memberMobile;
    private int sendSms;
    private String comment;
    /**
     * The money fields are long values that DoubleUtil.getGoodPrice turns into display strings.
     * They are sent to the server unconverted.
     */
    private long amount;
    private long receivedAmount;
    private long points2c;
    private long scorePoints;
    private long storedValuePay;
    private long cashPay;
    private String pwd;
    private long zhaoLin;
    private long shishou;
    private int type;
    private int isPrint;
    /**
     * Null when printing is off or before a response arrives. Every result Intent turns null into
     * an empty string.
     */
    private JSONArray printData;
    /**
     * Transaction code taken from a 4006 response. getDatas sends it on each status query.
     */
    private String searchCode;
    /**
     * Incremented at the start of each getDatas and never reset. queryError reads it to choose the
     * next delay or to stop polling.
     */
    private int count = 0;// 交易查询次数
    /**
     * Full item objects from the "shangpinData" extra. The checkout receipt reads them for names,
     * prices and quantities.
     */
    private JSONArray shangpins;
    /**
     * Reduced copy of shangpins holding only goodCode and goodCount. This copy is the one sent as
     * the checkout "data" parameter.
     */
    private JSONArray shangpinData;
    /**
     * When 1, the caller's sendSms value is forwarded with a checkout. Otherwise 0 is sent.
     */
    private int ishuiyuan;

    //定义Handler对象
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getDatas();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_loading);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing "type" extra defaults to 1, so the screen then behaves as a checkout.
        type = intent.getIntExtra("type", 1);
        payType = intent.getIntExtra("payType", 0);
        cardCode = intent.getStringExtra("cardCode");
        memberName = intent.getStringExtra("memberName");
        memberMobile = intent.getStringExtra("memberMobile");
        sendSms = intent.getIntExtra("sendSms", 0);
        isPrint = intent.getIntExtra("isPrint", 0);
        comment = intent.getStringExtra("comment");
        ishuiyuan = intent.getIntExtra("ishuiyuan", 0);
        // If getArray returns null, the loop is skipped and an empty JSONArray is submitted as the
        // item list.
        shangpins = ModelUtil.getArray(intent.getStringExtra("shangpinData"));
        shangpinData = new JSONArray();
        if (shangpins != null) {
            for (int i = 0; i < shangpins.length(); i++) {
                JSONObject shangpin = ModelUtil.getModel(shangpins, i);
                JSONObject shangpinobj = new JSONObject();
                ModelUtil.setModelValue(shangpinobj, "goodCode", ModelUtil.getStringValue(shangpin, "goodCode"));
                // The quantity key is renamed for the request. For example, an item
                // {goodCode:"A1", fenshu:3, ...} becomes {goodCode:"A1", goodCount:3}.
                ModelUtil.setModelValue(shangpinobj, "goodCount", ModelUtil.getIntValue(shangpin, "fenshu"));
                shangpinData.put(shangpinobj);
            }
        }
        amount = intent.getLongExtra("amount", 0);
        receivedAmount = intent.getLongExtra("receivedAmount", 0);
        points2c = intent.getLongExtra("points2c", 0);
        cashPay = intent.getLongExtra("cashPay", 0);
        scorePoints = intent.getLongExtra("scorePoints", 0);
        storedValuePay = intent.getLongExtra("storedValuePay", 0);
        pwd = intent.getStringExtra("pwd");
        zhaoLin = intent.getLongExtra("zhaoLin", 0);
        shishou = intent.getLongExtra("shishou", 0);
        initData();
        // Both paths receive the same "code" extra. Each submit method decides whether it goes out
        // as bankTransCode or payAuthCode.
        if (type == 1) {
            shouyinSubmitData(payType, intent.getStringExtra("code"));
        } else {
            chongzhiSubmitData(payType, intent.getStringExtra("code"));
        }
    }

    /**
     * Builds recharge receipt lines from the whole response, reading the nested "data" and
     * "transResult" objects. Amounts come from the fields amount and cashPay. It returns null only
     * when json is null.
     */
    private JSONArray getChongzhiPrintData(JSONObject json, int payType) {
        if (json != null) {
            JSONObject data = ModelUtil.getModel(json, "data");
            JSONObject transResult = ModelUtil.getModel(json, "transResult");
            JSONArray datas = new JSONArray();
            datas.put(ThreadPrintLoader.connMsg("= * = * 充值凭证 * = *=", 2, 32));
            datas.put("--------------------------------");
            datas.put("商户名称：" + ModelUtil.getStringValue(transResult, "merchantName"));
            if (!TextUtils.isEmpty(ModelUtil.getStringValue(transResult, "merchantAddr"))) {
                datas.put("商户地址：" + ModelUtil.getStringValue(transResult, "merchantAddr"));
            }
            if (!TextUtils.isEmpty(ModelUtil.getStringValue(transResult, "merchantTel"))) {
                datas.put("联系电话：" + ModelUtil.getStringValue(transResult, "merchantTel"));
            }
            datas.put("--------------------------------");
            datas.put("充值金额：" + DoubleUtil.getGoodPrice(amount, 1));
            datas.put("支付金额：" + DoubleUtil.getGoodPrice(cashPay, 1));
            datas.put("支付方式：" + getPayType(payType));
            datas.put("--------------------------------");
            // A card code of "0" is treated like an empty one, and the whole member block is left
            // out.
            if (!TextUtils.isEmpty(cardCode) && !"0".equals(cardCode)) {
                datas.put("会员卡号：" + cardCode);
                if (!TextUtils.isEmpty(memberName)) {
                    datas.put("会员姓名：" + memberName);
                }
                // The member's phone is printed only when the print-phone setting in SPUtils is on
                // and a mobile number was passed in.
                if (SPUtils.getPrintPhoneIsOpen(this)) {
                    if (!TextUtils.isEmpty(memberMobile)) {
                        datas.put("会员手机：" + memberMobile);
                    }
                }
                // Points and balance lines are added only when the response carries a non-empty
                // value.
                if (!TextUtils.isEmpty(ModelUtil.getStringValue(data, "cardPoint"))) {
                    datas.put("卡内积分：" + ModelUtil.getStringValue(data, "cardPoint"));
                }
                if (!TextUtils.isEmpty(ModelUtil.getStringValue(data, "cardBalance"))) {
                    datas.put("卡内余额：" + DoubleUtil.getGoodPrice(ModelUtil.getLongValue(data, "cardBalance"), 1));
                }
                datas.put("--------------------------------");
            }
            datas.put("交 易 号：" + ModelUtil.getStringValue(transResult, "transCode"));
            datas.put("交易时间：" + DateUtil.getDate2(ModelUtil.getLongValue(transResult, "soldTime")));
            datas.put("操 作 员：" + ModelUtil.getStringValue(transResult, "operator"));
            // The remark section needs both the print-edit setting and a non-empty comment.
            // splitMsg breaks the comment into the lines that are printed.
            if (SPUtils.getPrintEditIsOpen(this)) {
                if (!TextUtils.isEmpty(comment)) {
                    datas.put("--------------备注--------------");
                    List<String> list = ThreadPrintLoader.splitMsg(comment);
                    for (int i = 0; i < list.size(); i++) {
                        datas.put(list.get(i));
                    }
                }
            }
            if (!TextUtils.isEmpty(ModelUtil.getStringValue(transResult, "systemFootnote"))) {
                datas.put("--------------------------------");
                // The regex "\r\n" splits the footnote at carriage-return/line-feed pairs. Each
                // piece becomes its own receipt line.
                String[] footMsg = ModelUtil.getStringValue(transResult, "systemFootnote").split("\\r\\n");
                for (String msg : footMsg) {
                    datas.put(msg);
                }
            }
            return datas;
        }
        return null;
    }

    /**
     * Builds checkout receipt lines. Here json is the response's "data" object, so merchant and
     * transaction fields are read from its top level.
     */
    private JSONArray getShouyinPrintData(JSONObject json, int payType) {
        if (json != null) {
            JSONArray datas = new JSONArray();
            datas.put(ThreadPrintLoader.connMsg("= * = * 消费凭证 * = *=", 2, 32));
            datas.put("--------------------------------");
            datas.put("商户名称：" + ModelUtil.getStringValue(json, "merchantName"));
            if (!TextUtils.isEmpty(ModelUtil.getStringValue(json, "merchantAddr"))) {
                datas.put("商户地址：" + ModelUtil.getStringValue(json, "merchantAddr"));
            }
            if (!TextUtils.isEmpty(ModelUtil.getStringValue(json, "merchantTel"))) {
                datas.put("联系电话：" + ModelUtil.getStringValue(json, "merchantTel"));
            }
            datas.put("--------------------------------");
            // The item section is printed only when items were passed in. The total is summed from
            // these items, not taken from amount.
            if (shangpins != null && shangpins.length() > 0) {
                datas.put(ThreadPrintLoader.connMsg("商品名 : 数量 * 单价", 1, 21) + ThreadPrintLoader.connMsg("金额", 3, 10));
                long goodPrice = 0;
                for (int i = 0; i < shangpins.length(); i++) {
                    JSONObject shangpin = ModelUtil.getModel(shangpins, i);
                    if (shangpin != null) {
                        // Line total is unit price times quantity. For example, goodPrice 250 with
                        // fenshu 2 gives 500, and 500 is added to goodPrice.
                        long price = ModelUtil.getLongValue(shangpin, "goodPrice") * ModelUtil.getIntValue(shangpin, "fenshu");
                        goodPrice = goodPrice + price;
                        String shangpinname = ModelUtil.getStringValue(shangpin, "goodName") + " : " +
                                DoubleUtil.getGoodPrice(ModelUtil.getLongValue(shangpin, "goodPrice"), 1)
                                + " * " + ModelUtil.getStringValue(shangpin, "fenshu");
                        datas.put(ThreadPrintLoader.connMsg(shangpinname + "  ", DoubleUtil.getGoodPrice(price, 1)));
                    }
                }
                datas.put("");
                datas.put("合计：" + ThreadPrintLoader.connMsg(DoubleUtil.getGoodPrice(goodPrice, 1), 3, 26));
                datas.put("--------------------------------");
            }
            // The discount figure is derived by DoubleUtil.getPrintZhekou from amount and
            // receivedAmount.
            datas.put(
                    ThreadPrintLoader.connMsg("应收：" + DoubleUtil.getGoodPrice(receivedAmount, 1), 1, 16) +
                            ThreadPrintLoader.connMsg("折扣：" + DoubleUtil.getPrintZhekou(amount, receivedAmount), 1, 16));
            // Only cash prints the tendered amount and the change, with negative change shown as
            // 0. For example, zhaoLin -100 prints 0. Other methods print receivedAmount as
            // received and zero change.
            if (payType == 2) {
                datas.put(
                        ThreadPrintLoader.connMsg("实收：" + DoubleUtil.getGoodPrice(shishou, 1), 1, 16) +
                                ThreadPrintLoader.connMsg("找零：" + DoubleUtil.getGoodPrice(zhaoLin >= 0 ? zhaoLin : 0, 1), 1, 16));
            } else {
                datas.put(
                        ThreadPrintLoader.connMsg("实收：" + DoubleUtil.getGoodPrice(receivedAmount, 1), 1, 16) +
                                ThreadPrintLoader.connMsg("找零：" + DoubleUtil.getGoodPrice(0L, 1), 1, 16));
            }
            datas.put("支付方式：" + getPayType(payType));
            datas.put("--------------------------------");
            if (!TextUtils.isEmpty(cardCode) && !"0".equals(cardCode)) {
                datas.put("会员卡号：" + cardCode);
                if (!TextUtils.isEmpty(memberName)) {
                    datas.put("会员姓名：" + memberName);
                }
                if (SPUtils.getPrintPhoneIsOpen(this)) {
                    if (!TextUtils.isEmpty(memberMobile)) {
                        datas.put("会员手机：" + memberMobile);
                    }
                }
                // Earned points come from the Intent's scorePoints, not from the response. Balance
                // and points after the sale come from the response.
                datas.put("获得积分：" + scorePoints);
                if (!TextUtils.isEmpty(ModelUtil.getStringValue(json, "points"))) {
                    datas.put("卡内积分：" + ModelUtil.getStringValue(json, "points"));
                }
                if (!TextUtils.isEmpty(ModelUtil.getStringValue(json, "balance"))) {
                    datas.put("卡内余额：" + DoubleUtil.getGoodPrice(ModelUtil.getLongValue(json, "balance"), 1));
                }
                datas.put("--------------------------------");
            }
            datas.put("交 易 号：" + ModelUtil.getStringValue(json, "transCode"));
            datas.put("交易时间：" + DateUtil.getDate2(ModelUtil.getLongValue(json, "soldTime")));
            datas.put("操 作 员：" + ModelUtil.getStringValue(json, "operator"));
            if (SPUtils.getPrintEditIsOpen(this)) {
                if (!TextUtils.isEmpty(comment)) {
                    datas.put("--------------备注--------------");
                    List<String> list = ThreadPrintLoader.splitMsg(comment);
                    for (int i = 0; i < list.size(); i++) {
                        datas.put(list.get(i));
                    }
                }
            }
            if (!TextUtils.isEmpty(ModelUtil.getStringValue(json, "systemFootnote"))) {
                datas.put("--------------------------------");
                String[] footMsg = ModelUtil.getStringValue(json, "systemFootnote").split("\\r\\n");
                for (String msg : footMsg) {
                    datas.put(msg);
                }
            }
            return datas;
        }
        return null;
    }

    /**
     * Hides the return button and sets the title and image by payType. Bank card (5) and any
     * unlisted code keep the layout's defaults. The amount shown is receivedAmount for a checkout
     * and cashPay for a recharge.
     */
    private void initData() {
        returnBtn.setVisibility(View.GONE);
        switch (payType) {
            case 1:
                titleTxt.setText("储值余额支付");
                img.setImageResource(R.drawable.zhifu_chuzhika);
                break;
            case 2:
                titleTxt.setText("现金支付");
                img.setImageResource(R.drawable.zhifu_xianjin);
                break;
            case 4:
                titleTxt.setText("混合支付");
                img.setImageResource(R.drawable.zhifu_hunhe);
                break;
            case 7:
                titleTxt.setText("扫码支付");
                img.setImageResource(R.drawable.zhifu_zhifubao);
                break;
            case 6:
                titleTxt.setText("扫码支付");
                img.setImageResource(R.drawable.zhifu_weixin);
                break;
        }
        jineTxt.setText(String.format("¥ %s", DoubleUtil.getGoodPrice(type == 1 ? receivedAmount : cashPay)));
    }

    /**
     * 查询
     */
    private void getDatas() {
        // count is raised before the request, so the first query is handled as count 1 in
        // queryError.
        count++;
        HttpParamModel param = new HttpParamModel();
        param.add("searchCode", searchCode);
        httpUtil.post(this, this.getClass().getName(), "https://api.cashdesk.example/cashier/pay/query.htm", param, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                // On 1001, "data" holds the payment status. 0 (unpaid) retries through queryError
                // and 1 succeeds. Any other status opens the failure screen at once, with the
                // label from getQueryData.
                if (ModelUtil.getIntValue(json, "code") == 1001) {
                    if (loadMsg != null) {
                        int flag = ModelUtil.getIntValue(json, "data");
                        if (flag == 0) {
                            queryError(getQueryData(ModelUtil.getIntValue(json, "data")));
                        } else if (flag == 1) {
                            queryOk();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(ZhifuLoadingActivity.this, ZhifuResultActivity.class);
                            intent.putExtra("type", 0);
                            intent.putExtra("typeStr", getPayType(payType));
                            intent.putExtra("amount", type == 1 ? receivedAmount : cashPay);
                            intent.putExtra("msg", getQueryData(ModelUtil.getIntValue(json, "data")));
                            // gotoType is 2001 when loadMsg shows text (normally the 4006 message)
                            // and 2000 when it is empty.
                            if (TextUtils.isEmpty(loadMsg.getText().toString())) {
                                intent.putExtra("gotoType", 2000);
                            } else {
                                intent.putExtra("gotoType", 2001);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            ZhifuLoadingActivity.this.startActivityForResult(intent, 1032);
                        }
                    } else {
                        queryError(getQueryData(ModelUtil.getIntValue(json, "data")));
                    }
                } else if (ModelUtil.getIntValue(json, "code") == 1004) {
                    // Code 1004 sends the user to login, and polling stops.
                    UIHelper.gotoLogin(ZhifuLoadingActivity.this);
                } else {
                    queryError(ModelUtil.getStringValue(json, "msgCN"));
                }
            }

            @Override
            public void onFailure(Object error, int statusCode) {
                // A network failure counts toward the retry limit, just like an unpaid status.
                queryError("系统异常");
            }

            @Override
            public void startSuccess(int statusCode) {
            }
        });
    }

    /**
     * Backoff for status polling. After query 1 fails the next runs in 15 s, and after query 2 in
     * 30 s. From query 3 on, the failure screen opens. After a 4006 reply, queries therefore run
     * about 15 s, 30 s and 60 s after the submit.
     */
    private void queryError(String msg) {
        // When the views are unbound, loadMsg is null, nothing is scheduled and polling stops.
        if (loadMsg != null) {
            if (count == 1) {
                startAd(15);
            } else if (count == 2) {
                startAd(30);
            } else {
                Intent intent = new Intent();
                intent.setClass(ZhifuLoadingActivity.this, ZhifuResultActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("typeStr", getPayType(payType));
                intent.putExtra("amount", type == 1 ? receivedAmount : cashPay);
                intent.putExtra("msg", msg);
                if (TextUtils.isEmpty(loadMsg.getText().toString())) {
                    intent.putExtra("gotoType", 2000);
                } else {
                    intent.putExtra("gotoType", 2001);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                ZhifuLoadingActivity.this.startActivityForResult(intent, 1032);
            }
        }
    }

    /**
     * Uses the printData prepared when the submit returned 4006, so the receipt still reflects
     * that earlier response.
     */
    private void queryOk() {
        Intent intent = new Intent();
        intent.setClass(ZhifuLoadingActivity.this, ZhifuResultActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("typeStr", getPayType(payType));
        intent.putExtra("amount", type == 1 ? receivedAmount : cashPay);
        intent.putExtra("printData", printData == null ? "" : printData.toString());
        intent.putExtra("gotoType", 2000);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        ZhifuLoadingActivity.this.startActivityForResult(intent, 1032);
    }

    /**
     * 会员充值
     */
    private void chongzhiSubmitData(int payType, String code) {
        HttpParamModel param = new HttpParamModel();
        param.add("cardCode", cardCode);
        param.add("sendSms", sendSms);
        param.add("amount", amount);
        param.add("comment", comment);
        param.add("payType", payType);
        if (payType == 2) {
            param.add("cashPay", cashPay);
            param.add("bankPay", 0);
        } else {
            param.add("cashPay", 0);
            param.add("bankPay", cashPay);
            if (payType == 5) {
                param.add("bankTransCode", code);
                param.add("payAuthCode", "");
            } else {
                param.add("bankTransCode", "");
                param.add("payAuthCode", code);
            }
        }
        // The recharge sends cashPay as receivedAmount. The receipt shows amount as the recharge
        // value and cashPay as the amount paid.
        param.add("receivedAmount", cashPay);
        httpUtil.post(this, this.getClass().getName(), "https://api.cashdesk.example/recharge.htm", param, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                // The cash branch knows only 1001, 1004 and other codes. It never enters status
                // polling.
                if (payType == 2) {
                    if (ModelUtil.getIntValue(json, "code") == 1001) {
                        if (isPrint == 1) {
                            // When printing is enabled, a null receipt is replaced by an empty
                            // array, so the result screen gets "[]" and not an empty string.
                            printData = getChongzhiPrintData(json, payType) == null ? new JSONArray() : getChongzhiPrintData(json, payType);
                        } else {
                            printData = null;
                        }
                        gotoZhifuOk(2, cashPay);
                    } else if (ModelUtil.getIntValue(json, "code") == 1004) {
                        UIHelper.gotoLogin(ZhifuLoadingActivity.this);
                    } else {
                        gotoZhifuError(2, cashPay, ModelUtil.getStringValue(json, "msgCN"));
                    }
                } else {
                    // 4006 means the payment is pending. The receipt is prepared now, the message
                    // is shown, and polling starts with searchCode taken from
                    // transResult.transCode.
                    if (ModelUtil.getIntValue(json, "code") == 1001 || ModelUtil.getIntValue(json, "code") == 4006) {
                        if (isPrint == 1) {
                            printData = getChongzhiPrintData(json, payType) == null ? new JSONArray() : getChongzhiPrintData(json, payType);
                        } else {
                            printData = null;
                        }
                        if (ModelUtil.getIntValue(json, "code") == 4006) {
                            loadMsg.setText(ModelUtil.getStringValue(json, "msgCN"));
                            searchCode = ModelUtil.getStringValue(json, "transResult", "transCode");
                            startAd(15);
                        } else {
                            gotoZhifuOk(payType, cashPay);
                        }
                    } else if (ModelUtil.getIntValue(json, "code") == 1004) {
                        UIHelper.gotoLogin(ZhifuLoadingActivity.this);
                    } else if (ModelUtil.getIntValue(json, "code") == 4004) {
                        gotoZhifuError(payType, cashPay, ModelUtil.getStringValue(json, "msgCN"));
                    } else if (ModelUtil.getIntValue(json, "code") == 4005) {
                        gotoZhifuError(payType, cashPay, ModelUtil.getStringValue(json, "msgCN"), 2005, 0);
                    } else if (ModelUtil.getIntValue(json, "code") == 4007) {
                        gotoZhifuError(payType, cashPay, ModelUtil.getStringValue(json, "msgCN"), 2000, 1);
                    } else {
                        gotoZhifuError(payType, cashPay, ModelUtil.getStringValue(json, "msgCN"));
                    }
                }
            }

            @Override
            public void onFailure(Object error, int statusCode) {
                gotoZhifuError(payType, cashPay, "网络异常,请稍后再试");
            }

            @Override
            public void startSuccess(int statusCode) {
            }
        });
    }

    /**
     * 消费
     */
    private void shouyinSubmitData(int payType, String code) {
        printData = null;
        HttpParamModel param = new HttpParamModel();
        param.add("cardCode", cardCode);
        param.add("data", shangpinData);
        param.add("amount", amount);
        param.add("receivedAmount", receivedAmount);
        param.add("points2c", points2c);
        param.add("scorePoints", scorePoints);
        param.add("storedValuePay", storedValuePay);
        param.add("cashPay", cashPay);
        param.add("payType", payType);
        // A non-empty password is sent encrypted by PassDesUtil.encryptDES. An empty or missing
        // one is sent as "".
        if (TextUtils.isEmpty(pwd)) {
            param.add("password", "");
        } else {
            param.add("password", PassDesUtil.encryptDES(pwd));
        }
        if (ishuiyuan == 1) {
            param.add("sendSms", sendSms);
        } else {
            param.add("sendSms", 0);
        }
        param.add("comment", comment);
        // Bank and scan payments send receivedAmount as bankPay, with code routed to bankTransCode
        // for type 5 or to payAuthCode for 6 and 7. Other types send bankPay 0 and no code fields.
        if (payType == 5) {
            param.add("bankPay", receivedAmount);
            param.add("bankTransCode", code);
            param.add("payAuthCode", "");
        } else if (payType == 6 || payType == 7) {
            param.add("bankPay", receivedAmount);
            param.add("bankTransCode", "");
            param.add("payAuthCode", code);
        } else {
            param.add("bankPay", 0);
        }
        httpUtil.post(this, this.getClass().getName(), "https://api.cashdesk.example/cashier.htm", param, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                // 1001 is a completed payment and 4006 a pending one. In both cases the receipt is
                // built from the response's "data" object.
                if (ModelUtil.getIntValue(json, "code") == 1001 || ModelUtil.getIntValue(json, "code") == 4006) {
                    if (isPrint == 1) {
                        printData = getShouyinPrintData(ModelUtil.getModel(json, "data"), payType) == null ? new JSONArray() : getShouyinPrintData(ModelUtil.getModel(json, "data"), payType);
                    } else {
                        printData = null;
                    }
                    if (ModelUtil.getIntValue(json, "code") == 4006) {
                        loadMsg.setText(ModelUtil.getStringValue(json, "msgCN"));
                        // The polling key for a checkout is read from data.transCode. A recharge
                        // reads it from transResult.transCode.
                        searchCode = ModelUtil.getStringValue(json, "data", "transCode");
                        startAd(15);
                    } else {
                        gotoZhifuOk(payType, receivedAmount);
                    }
                } else if (ModelUtil.getIntValue(json, "code") == 1004) {
                    UIHelper.gotoLogin(ZhifuLoadingActivity.this);
                } else if (ModelUtil.getIntValue(json, "code") == 4004) {
                    gotoZhifuError(payType, receivedAmount, ModelUtil.getStringValue(json, "msgCN"));
                } else if (ModelUtil.getIntValue(json, "code") == 4005) {
                    gotoZhifuError(payType, receivedAmount, ModelUtil.getStringValue(json, "msgCN"), 2005, 0);
                } else if (ModelUtil.getIntValue(json, "code") == 4007) {
                    gotoZhifuError(payType, receivedAmount, ModelUtil.getStringValue(json, "msgCN"), 2000, 1);
                } else if (ModelUtil.getIntValue(json, "code") == 4001) {
                    gotoZhifuError(payType, receivedAmount, ModelUtil.getStringValue(json, "msgCN"), 2007, 0);
                } else if (ModelUtil.getIntValue(json, "code") == 4009) {
                    gotoZhifuError(payType, receivedAmount, ModelUtil.getStringValue(json, "msgCN"), 2006, 0);
                } else {
                    gotoZhifuError(payType, receivedAmount, ModelUtil.getStringValue(json, "msgCN"));
                }
            }

            @Override
            public void onFailure(Object error, int statusCode) {
                gotoZhifuError(payType, receivedAmount, "服务器异常,请稍后再试");
            }

            @Override
            public void startSuccess(int statusCode) {
            }
        });
    }

    /**
     * Opens the result screen as a success (type 1) with gotoType 2000. Any exception is only
     * printed, and this screen stays as it is.
     */
    private void gotoZhifuOk(int payType, long amount) {
        try {
            Intent intent = new Intent();
            intent.setClass(ZhifuLoadingActivity.this, ZhifuResultActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("typeStr", getPayType(payType));
            intent.putExtra("amount", amount);
            intent.putExtra("gotoType", 2000);
            intent.putExtra("printData", printData == null ? "" : printData.toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ZhifuLoadingActivity.this.startActivityForResult(intent, 1032);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default failure: gotoType 2000 and isOpen 0.
     */
    private void gotoZhifuError(int payType, long amount, String msg) {
        gotoZhifuError(payType, amount, msg, 2000, 0);
    }

    /**
     * The parameter type here is the gotoType passed to the result screen, and it hides the field
     * type inside this method.
     */
    private void gotoZhifuError(int payType, long amount, String msg, int type, int isOpen) {
        try {
            Intent intent = new Intent();
            intent.setClass(ZhifuLoadingActivity.this, ZhifuResultActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("typeStr", getPayType(payType));
            intent.putExtra("amount", amount);
            intent.putExtra("msg", msg);
            // Failures always send an empty printStr and no printData.
            intent.putExtra("printStr", "");
            intent.putExtra("gotoType", type);
            intent.putExtra("isOpen", isOpen);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ZhifuLoadingActivity.this.startActivityForResult(intent, 1032);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * times is in seconds. For example, 15 posts the task with a 15000 ms delay on jineTxt's
     * queue. If jineTxt is null, nothing is scheduled.
     */
    private void startAd(int times) {
        if (jineTxt != null) {
            jineTxt.postDelayed(new ScrollTask(), times * 1000);
        }
    }

    /**
     * The delayed runnable only relays to the handler, so the next query is always started by a
     * handler message.
     */
    private class ScrollTask implements Runnable {
        @Override
        public void run() {
            handler.obtainMessage().sendToTarget();
        }
    }

    /**
     * For request 1032, result codes 2000, 2001, 2005, 2006 and 2007 are passed on with the same
     * data, and this activity then finishes. Any other result code leaves it open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1032:
                if (resultCode == 2000) {
                    setResult(2000, data);
                    finish();
                } else if (resultCode == 2001) {
                    setResult(2001, data);
                    finish();
                } else if (resultCode == 2005) {
                    setResult(2005, data);
                    finish();
                } else if (resultCode == 2006) {
                    setResult(2006, data);
                    finish();
                } else if (resultCode == 2007) {
                    setResult(2007, data);
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gives the label shown on receipts and on the result screen. Codes outside 1, 2, 4, 5, 6 and
     * 7 give "未知".
     */
    private String getPayType(int payType) {
        String result = "";
        switch (payType) {
            case 1:
                result = "储值卡";
                break;
            case 2:
                result = "现金";
                break;
            case 4:
                result = "混合";
                break;
            case 5:
                result = "银行卡";
                break;
            case 6:
                result = "微信";
                break;
            case 7:
                result = "支付宝";
                break;

            default:
                result = "未知";
                break;
        }
        return result;
    }

    /**
     * The argument is the status value from a status query, despite the parameter's name. 0 means
     * unpaid, 1 paid, 2 refunded, 3 closed and 4 not found.
     */
    private String getQueryData(int payType) {
        String result = "";
        switch (payType) {
            case 0:
                result = "未支付";
                break;
            case 1:
                result = "支付成功";
                break;
            case 2:
                result = "已退款";
                break;
            case 3:
                result = "已关闭";
                break;
            case 4:
                result = "不存在";
                break;
            default:
                result = "未知";
                break;
        }
        return result;
    }
}
