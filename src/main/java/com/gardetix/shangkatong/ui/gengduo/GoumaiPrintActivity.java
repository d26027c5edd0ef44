/*
 * Lets the user buy one of two printer offers: it loads both offers from the server, shows their
 * prices, and lets the user pick an offer, a quantity from 1 to 10 and Alipay or WeChat. It then
 * submits a shipping order and hands the returned payment data to the chosen channel. initUI
 * starts the price request, and its success fills the labels and view tags that onclick,
 * commitData and the quantity picker read later. The fields printType, numberSelectType and
 * zhifuSelectType carry the current choice across clicks, picker results and payment results.
 * Alipay results come back through mHandler from a worker thread, WeChat results through
 * onActivityResult.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ali.PayResult;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.ui.SystemSelectActivity;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ClickUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.wxapi.WXPayEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoumaiPrintActivity extends BaseActivity {
    /**
     * ButterKnife fills these view fields in onCreate, so nothing may touch them before bind has
     * run.
     */
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.body_layout)
    LinearLayout bodyLayout;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.goumaishuakaqi_name_edit)
    EditText nameEdit;
    @BindView(R.id.goumaishuakaqi_name_edit_clear)
    RelativeLayout nameEditClear;
    @BindView(R.id.goumaishuakaqi_phone_edit)
    EditText phoneEdit;
    @BindView(R.id.goumaishuakaqi_phone_edit_clear)
    RelativeLayout phoneEditClear;
    @BindView(R.id.goumaishuakaqi_address_detail_edit)
    EditText addressEdit;
    @BindView(R.id.goumaishuakaqi_address_detail_edit_clear)
    RelativeLayout addressEditClear;
    /**
     * Besides its price and name texts, each offer card carries the offer's product code as its
     * view tag, which initData sets and commitData reads back as goodCode.
     */
    @BindView(R.id.print_item1_layout)
    RelativeLayout item1;
    @BindView(R.id.print_item1_jiage)
    TextView item1Jiage;
    @BindView(R.id.print_item1_msg)
    TextView item1Msg;
    @BindView(R.id.print_item2_layout)
    RelativeLayout item2;
    @BindView(R.id.print_item2_jiage)
    TextView item2Jiage;
    @BindView(R.id.print_item2_msg)
    TextView item2Msg;
    /**
     * Shows the label of the chosen quantity for the current offer, taken from item1Numbers or
     * item2Numbers.
     */
    @BindView(R.id.goumaishuakaqi_number_btn_txt)
    TextView numberTxt;
    @BindView(R.id.zhifu_zhifubao_checkbox)
    ImageView zhifubaoCheck;
    @BindView(R.id.zhifu_weixin_checkbox)
    ImageView weixinCheck;

    /**
     * Holds the last response of the price request; only getData writes it.
     */
    private JSONObject model;
    /**
     * The "data" array of that response, which initData walks entry by entry.
     */
    private JSONArray datas;
    /**
     * Quantity labels for quantities 1 to 10 of each offer, built in initData; position matches
     * numberSelectType. Each stays null until an entry with the matching "index" arrives.
     */
    private String[] item1Numbers;
    private String[] item2Numbers;
    /**
     * Decides which label array, value array and card tag every later step uses.
     */
    private int printType = 0;//0是item1，1是item2
    /**
     * Index shared by the label arrays and the value arrays; reset to 0 whenever the offer changes
     * or a purchase succeeds.
     */
    private int numberSelectType = 0;//0-9代表10个数量类型
    /**
     * Starts at WeChat; commitData branches on it and zhifuOk sets it back to 1.
     */
    private int zhifuSelectType = 1;//0-支付宝 1-微信

    /**
     * Counts sent to the server, parallel to the labels: position i holds i + 1, so picking index
     * 2 sends count 3.
     */
    private int[] item1NumberValues = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    private int[] item2NumberValues = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};


    /**
     * Message.what tag that marks an Alipay result posted by gotoZPay.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created together with the activity on the main thread, so handleMessage runs on the UI
     * thread and may update views, while the raw result string arrives from the payment worker
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    final PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.getResultStatus();

                    // Only status 9000 leads to zhifuOk; 8000 and every other status go to
                    // zhifuError.
                    if (TextUtils.equals(resultInfo, "9000")) {// 判断resultStatus 为9000则代表支付成功
                        zhifuOk();
                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        zhifuError();
                    } else {
                        zhifuError();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Closes the dialog and resets the form for a fresh order: payment back to WeChat, quantity
     * back to index 0 of the current offer and the three text fields emptied. The chosen offer
     * itself stays as it is.
     */
    private void zhifuOk() {
        UIHelper.hideProgress();
        UIHelper.showToast(getApplicationContext(), "支付成功");
        zhifuSelectType = 1;
        zhifubaoCheck.setImageResource(R.drawable.shangpin_check_noselect);
        weixinCheck.setImageResource(R.drawable.shangpin_check_select);
        numberSelectType = 0;
        if (printType == 0) {
            numberTxt.setText((item1Numbers[numberSelectType]));
        } else {
            numberTxt.setText((item2Numbers[numberSelectType]));
        }
        nameEdit.setText("");
        phoneEdit.setText("");
        addressEdit.setText("");
        UIHelper.showToast(this, "购买成功");
    }

    /**
     * Leaves the form as entered so the user can retry without retyping.
     */
    private void zhifuError() {
        UIHelper.hideProgress();
        UIHelper.showToast(this, "支付失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goumaiprint);
        // Binding must come before initUI, which writes to the bound views right away.
        unbinder = ButterKnife.bind(this);

        initUI();
    }

    /**
     * Requests both offers with no parameters. With code 1001 and a non-empty data array it
     * reveals the form and fills the offers; with 1001 but empty data it only shows msgCN, leaving
     * the spinner in place of the form. 1004 opens login, and 1009 and 1010 pass msgCN to the
     * BaseActivity helpers.
     */
    private void getData() {
        HttpParamModel paramModel = new HttpParamModel();
        httpUtil.post(this, getClass().getName(), "https://api.store-app.example/buy/printer.htm", paramModel, new HttpResponseHandler() {
            @Override
            public void startSuccess(final int gid) {
            }

            @Override
            public void onSuccess(final JSONObject object) {
                model = object;
                if (ModelUtil.getIntValue(model, "code") == 1001) {
                    datas = ModelUtil.getArrayValue(model, "data");
                    //判断是否获取成功
                    if (datas == null || datas.length() <= 0) {
                        UIHelper.showToast(GoumaiPrintActivity.this,
                                ModelUtil.getStringValue(model, "msgCN"));
                    } else {

                        // The form is revealed only once there is at least one offer to show.
                        hideProgress();
                        initData();
                    }
                } else if (ModelUtil.getIntValue(model, "code") == 1004) {
                    UIHelper.gotoLogin(GoumaiPrintActivity.this);
                } else if (ModelUtil.getIntValue(model, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(model, "msgCN"));
                } else if (ModelUtil.getIntValue(object, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(object, "msgCN"));
                } else {
                    UIHelper.showToast(GoumaiPrintActivity.this,
                            ModelUtil.getStringValue(model, "msgCN"));
                }
            }
        });
    }

    /**
     * Hides the form behind the spinner before the request starts, so the offers cannot be used
     * before initData fills them.
     */
    private void initUI() {
        titleTxt.setText("购买打印机");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText(getResources().getString(R.string.queding));
        nameEdit.addTextChangedListener(new TextChangeClear(nameEdit, nameEditClear));
        phoneEdit.addTextChangedListener(new TextChangeClear(phoneEdit, phoneEditClear));
        addressEdit.addTextChangedListener(new TextChangeClear(addressEdit, addressEditClear));

        showProgress();
        getData();
    }

    /**
     * Formats each entry's price and routes it by its "index" field: 1 fills the first card, 2 the
     * second, and any other value is skipped. A later entry with the same index overwrites an
     * earlier one.
     */
    private void initData() {
        for (int i = 0; i < datas.length(); i++) {
            JSONObject object = ModelUtil.getModel(datas, i);
            long price = ModelUtil.getLongValue(object, "price");
            String priceValue = DoubleUtil.getPrice(price);
            //设置价格的颜色
            SpannableStringBuilder style = new SpannableStringBuilder("售价：" + priceValue + "元");
            // The prefix "售价：" is three characters, so characters 0 to 3 are grey and everything
            // from 3 to the end, the amount and "元", is orange.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#9f9f9f")), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8a00")), 3, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            if (ModelUtil.getIntValue(object, "index") == 1) {
                item1Jiage.setText(style);
                item1Msg.setText(ModelUtil.getStringValue(object, "name"));

                //设置数量
                item1Numbers = new String[]{
                        "1 (" + DoubleUtil.getPrice(price) + "元)",
                        "2 (" + DoubleUtil.getPrice(price * 2) + "元)",
                        "3 (" + DoubleUtil.getPrice(price * 3) + "元)",
                        "4 (" + DoubleUtil.getPrice(price * 4) + "元)",
                        "5 (" + DoubleUtil.getPrice(price * 5) + "元)",
                        "6 (" + DoubleUtil.getPrice(price * 6) + "元)",
                        "7 (" + DoubleUtil.getPrice(price * 7) + "元)",
                        "8 (" + DoubleUtil.getPrice(price * 8) + "元)",
                        "9 (" + DoubleUtil.getPrice(price * 9) + "元)",
                        "10 (" + DoubleUtil.getPrice(price * 10) + "元)"
                };

                // The product code stored here becomes goodCode when the order is submitted.
                item1.setTag(ModelUtil.getStringValue(object, "code"));
            } else if (ModelUtil.getIntValue(object, "index") == 2) {
                item2Jiage.setText(style);
                item2Msg.setText(ModelUtil.getStringValue(object, "name"));

                //设置数量
                item2Numbers = new String[]{
                        "1 (" + DoubleUtil.getPrice(price) + "元)",
                        "2 (" + DoubleUtil.getPrice(price * 2) + "元)",
                        "3 (" + DoubleUtil.getPrice(price * 3) + "元)",
                        "4 (" + DoubleUtil.getPrice(price * 4) + "元)",
                        "5 (" + DoubleUtil.getPrice(price * 5) + "元)",
                        "6 (" + DoubleUtil.getPrice(price * 6) + "元)",
                        "7 (" + DoubleUtil.getPrice(price * 7) + "元)",
                        "8 (" + DoubleUtil.getPrice(price * 8) + "元)",
                        "9 (" + DoubleUtil.getPrice(price * 9) + "元)",
                        "10 (" + DoubleUtil.getPrice(price * 10) + "元)"
                };

                item2.setTag(ModelUtil.getStringValue(object, "code"));
            }
        }

        // Shows the label at the current index for the current offer; this needs the label array
        // for printType to have been filled above.
        if (printType == 0) {
            numberTxt.setText((item1Numbers[numberSelectType]));
        } else {
            numberTxt.setText((item2Numbers[numberSelectType]));
        }
    }

    @OnClick({R.id.goumaishuakaqi_number_btn, R.id.print_item1_layout, R.id.title_commit_btn, R.id.title_return_btn,
            R.id.print_item2_layout, R.id.zhifu_zhifubao_layout, R.id.zhifu_weixin_layout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn: //返回
                UIHelper.hideSoftInputMethod(this, nameEdit.getApplicationWindowToken());
                finish();
                break;
            case R.id.title_commit_btn://确定
                UIHelper.hideSoftInputMethod(this, nameEdit.getApplicationWindowToken());

                //快速点击判断
                if (ClickUtil.isClickAllowed()) {
                    commitData();
                }
                break;
            case R.id.print_item1_layout:
                // Acts only on a real change: it swaps the card backgrounds and resets the
                // quantity to index 0 with the new offer's label.
                if (printType != 0) {
                    printType = 0;
                    item1.setBackgroundResource(R.drawable.goumai_print_item_sel_bj);
                    item2.setBackgroundResource(R.drawable.goumai_print_item_nosel_bj);
                    numberSelectType = 0;
                    numberTxt.setText((item1Numbers[numberSelectType]));
                }
                break;
            case R.id.print_item2_layout:
                if (printType != 1) {
                    printType = 1;
                    item1.setBackgroundResource(R.drawable.goumai_print_item_nosel_bj);
                    item2.setBackgroundResource(R.drawable.goumai_print_item_sel_bj);
                    numberSelectType = 0;
                    numberTxt.setText((item2Numbers[numberSelectType]));
                }
                break;
            case R.id.goumaishuakaqi_number_btn:
                // Opens the picker with the label list of the offer currently selected.
                if (printType == 0) {
                    showItem1NumberDialog();
                } else {
                    showItem2NumberDialog();
                }
                break;
            case R.id.zhifu_zhifubao_layout:
                // The two payment rows work as a radio pair: selecting one swaps both check images
                // and ignores taps on the row already chosen.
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
     * Checks name, phone and address in that order, and the first empty one produces a toast and
     * stops. Only emptiness is checked, not the format. Otherwise count and goodCode come from the
     * current offer and index before dispatching by payment channel.
     */
    private void commitData() {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String address = addressEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            UIHelper.showToast(this, "请输入姓名");
        } else if (TextUtils.isEmpty(phone)) {
            UIHelper.showToast(this, "请输入手机号码");
        } else if (TextUtils.isEmpty(address)) {
            UIHelper.showToast(this, "请输入详细地址");
        } else {
            int count;
            String goodCode;
            if (printType == 0) {
                count = item1NumberValues[numberSelectType];
                goodCode = item1.getTag().toString();
            } else {
                count = item2NumberValues[numberSelectType];
                goodCode = item2.getTag().toString();
            }
            //开始提交
            if (zhifuSelectType == 0) {//支付宝
                commitAliData(name, phone, address, count, goodCode);
            } else if (zhifuSelectType == 1) {//微信
                // WeChat needs its client on the device; without it no request is sent and the
                // user is pointed to Alipay.
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                if (wx.isClientValid()) {
                    commitWxData(name, phone, address, count, goodCode);
                } else {
                    UIHelper.showToast(this, "您当前未安装微信，请使用支付宝");
                }
            }
        }
    }

    /**
     * Passes the order response's "data" string to PayTask. pay blocks until the payment ends, so
     * it runs on a new thread, and its result string goes to mHandler as an SDK_PAY_FLAG message.
     */
    public void gotoZPay(final JSONObject object) {

        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(this);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(ModelUtil.getStringValue(object, "data"), true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Shows the modal dialog and posts the order with consigneeDistrict fixed at "0". On code 1001
     * the dialog stays open until the Alipay result reaches zhifuOk or zhifuError; the 1004
     * branch, the fallback branch and onFailure close it.
     */
    private void commitAliData(String name, String phone, String address, int count, String goodCode) {
        UIHelper.showProgress(this, null, "努力提交中...");
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("goodCode", goodCode);
        paramModel.add("count", count);
        paramModel.add("consigneeName", name);
        paramModel.add("consigneeMobile", phone);
        paramModel.add("consigneeAddress", address);
        paramModel.add("consigneeDistrict", "0");
        httpUtil.post(this, getClass().getName(), "https://api.store-app.example/buy/pay/ali.htm", paramModel, new HttpResponseHandler() {
            @Override
            public void startSuccess(final int gid) {
            }

            @Override
            public void onSuccess(final JSONObject object) {
                if (ModelUtil.getIntValue(object, "code") == 1001) {
                    gotoZPay(object);
                } else if (ModelUtil.getIntValue(object, "code") == 1004) {
                    UIHelper.hideProgress();
                    UIHelper.gotoLogin(GoumaiPrintActivity.this);
                } else if (ModelUtil.getIntValue(object, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(object, "msgCN"));
                } else if (ModelUtil.getIntValue(object, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(object, "msgCN"));
                } else {
                    UIHelper.hideProgress();
                    UIHelper.showToast(GoumaiPrintActivity.this,
                            ModelUtil.getStringValue(object, "msgCN"));
                }
            }

            @Override
            public void onFailure(final Object msg, final int errorNo) {
                UIHelper.hideProgress();
            }
        });
    }

    /**
     * Passes the whole order response as a JSON string under "model"; the outcome returns to
     * onActivityResult with request code 1062.
     */
    public void gotoWxPay(JSONObject object) {
        Intent i = new Intent();
        i.setClass(this, WXPayEntryActivity.class);
        i.putExtra("model", object.toString());
        startActivityForResult(i, 1062);
    }

    /**
     * Sends the same order fields as commitAliData, but to the WeChat endpoint; on 1001 it
     * continues with gotoWxPay.
     */
    private void commitWxData(String name, String phone, String address, int count, String goodCode) {
        UIHelper.showProgress(this, null, "努力提交中...");
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("goodCode", goodCode);
        paramModel.add("count", count);
        paramModel.add("consigneeName", name);
        paramModel.add("consigneeMobile", phone);
        paramModel.add("consigneeAddress", address);
        paramModel.add("consigneeDistrict", "0");
        httpUtil.post(this, getClass().getName(), "https://api.store-app.example/buy/pay/wx.htm", paramModel, new HttpResponseHandler() {
            @Override
            public void startSuccess(final int gid) {
            }

            @Override
            public void onSuccess(final JSONObject object) {
                if (ModelUtil.getIntValue(object, "code") == 1001) {
                    gotoWxPay(object);
                } else if (ModelUtil.getIntValue(object, "code") == 1004) {
                    UIHelper.hideProgress();
                    UIHelper.gotoLogin(GoumaiPrintActivity.this);
                } else if (ModelUtil.getIntValue(object, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(object, "msgCN"));
                } else if (ModelUtil.getIntValue(object, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(object, "msgCN"));
                } else {
                    UIHelper.hideProgress();
                    UIHelper.showToast(GoumaiPrintActivity.this,
                            ModelUtil.getStringValue(object, "msgCN"));
                }
            }

            @Override
            public void onFailure(final Object msg, final int errorNo) {
                UIHelper.hideProgress();
            }
        });
    }

    /**
     * Spinner and form swap as a pair: while loading, the form and the commit button are hidden.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        bodyLayout.setVisibility(View.GONE);
        commitBtn.setVisibility(View.GONE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
        bodyLayout.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Converts the labels to a JSON array string and passes the current index so the picker can
     * show the present choice; the answer returns with request code 1041.
     */
    private void showItem1NumberDialog() {
        JSONArray array = new JSONArray();
        for (String item1Number : item1Numbers) {
            array.put(item1Number);
        }
        Intent i = new Intent();
        i.setClass(this, SystemSelectActivity.class);
        i.putExtra("data", array.toString());
        i.putExtra("index", numberSelectType);
        i.putExtra("title", "选择购买数量");
        startActivityForResult(i, 1041);
        overridePendingTransition(0, R.anim.activity_alpha_in);
    }

    private void showItem2NumberDialog() {
        JSONArray array = new JSONArray();
        for (String item2Number : item2Numbers) {
            array.put(item2Number);
        }
        Intent i = new Intent();
        i.setClass(this, SystemSelectActivity.class);
        i.putExtra("data", array.toString());
        i.putExtra("index", numberSelectType);
        i.putExtra("title", "选择购买数量");
        startActivityForResult(i, 1041);
        overridePendingTransition(0, R.anim.activity_alpha_in);
    }

    /**
     * Request 1041 returns the picked index under "data" when the result is 2000 and an intent is
     * present. Request 1062 is the WeChat outcome: 2000 leads to zhifuOk, 2001 and 2010 to
     * zhifuError, 2011 to the missing-client toast, and any other result code only closes the
     * dialog.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (requestCode == 1041 && resultCode == 2000 && intent != null) {
            // Falls back to index 1 if the extra is missing; the label shown then comes from the
            // current offer's list.
            numberSelectType = intent.getIntExtra("data", 1);
            if (printType == 0) {
                numberTxt.setText((item1Numbers[numberSelectType]));
            } else {
                numberTxt.setText((item2Numbers[numberSelectType]));
            }
        } else if (requestCode == 1062) {
            UIHelper.hideProgress();
            if (resultCode == 2000) {
                //支付成功
                zhifuOk();
            } else if (resultCode == 2001 || resultCode == 2010) {
                //支付失败
                zhifuError();
            } else if (resultCode == 2011) {
                UIHelper.showToast(this, "您当前未安装微信，请使用支付宝");
            }
        }
        // The base class sees every result after this handling, including the ones handled here.
        super.onActivityResult(requestCode, resultCode, intent);
    }

}
