/*
 * Runs the checkout step of a sale: it takes the order and member details from the launching
 * Intent, lets the cashier pay by stored-value card, cash or a mix of both, and posts the payment
 * to the server. The `type` field holds the chosen mode; the tab handlers, the commit handler,
 * `updateNumberTxt` and the receipt builder all read it. An on-screen calculator (`oldNumber`,
 * `newNumber`, `isEdit`, `numberType`) feeds its result into the cash amount. After a successful
 * post, `submitData` calls `getPrintData` to build receipt lines, returns them to the caller with
 * result code 2000, and closes the screen. `onCreate` must bind the views before `initData` runs,
 * because `initData` selects the first tab with `performClick`.
 */
package com.gardetix.shangkatong.ui.land;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class LandJiesuanActivity extends BaseActivity {

    @BindView(R.id.shouyin_yingshoujine_txt)
    TextView yingshouJineTxt;//应收金额

    @BindView(R.id.jiesuan_chuzhika_btn)
    RelativeLayout chuzhikaBtn;//储值卡支付按钮
    @BindView(R.id.jiesuan_chuzhika_btn_txt)
    TextView chuzhikaBtnTxt;//储值卡支付按钮文字
    @BindView(R.id.jiesuan_chuzhika_btn_line)
    View chuzhikaBtnLine;//储值卡支付按钮下横线

    @BindView(R.id.jiesuan_chuzhika_line)
    View chuzhikaLine;//储值卡支付按钮后面

    @BindView(R.id.jiesuan_hunhe_btn)
    RelativeLayout hunheBtn;//混合支付按钮
    @BindView(R.id.jiesuan_hunhe_btn_txt)
    TextView hunheBtnTxt;//混合支付按钮文字
    @BindView(R.id.jiesuan_hunhe_btn_line)
    View hunheBtnLine;//混合支付按钮下横线

    @BindView(R.id.jiesuan_hunhe_line)
    View hunheLine;//混合支付按钮后面

    @BindView(R.id.jiesuan_xianjin_btn)
    RelativeLayout xianjinBtn;//现金支付按钮
    @BindView(R.id.jiesuan_xianjin_btn_txt)
    TextView xianjinBtnTxt;//现金支付按钮文字
    @BindView(R.id.jiesuan_xianjin_btn_line)
    View xianjinBtnLine;//现金支付按钮下横线

    @BindView(R.id.jiesuan_xianjinzhifu_layout)
    LinearLayout xianjinzhifuLayout;//现金支付金额输入框布局
    @BindView(R.id.jiesuan_xianjinzhifu_layout_line)
    View xianjinzhifuLayoutLine;//现金支付金额输入框布局后面横线

    @BindView(R.id.jiesuan_xianjinzhifu_edit)
    TextView xianjinzhifuEdit;//现金支付金额输入框

    @BindView(R.id.jiesuan_zhaolingjine_layout)
    LinearLayout zhaolingjineLayout;//找零金额布局
    @BindView(R.id.jiesuan_zhaolingjine_layout_line)
    View zhaolingjineLayoutLine;//找零金额布局后面横线

    @BindView(R.id.jiesuan_zhaolingjine_txt)
    TextView zhaolingjineTxt;//找零金额

    @BindView(R.id.jiesuan_chuzhikazhifu_layout)
    LinearLayout chuzhikazhifuLayout;//储值卡支付金额布局
    @BindView(R.id.jiesuan_chuzhikazhifu_layout_line)
    View chuzhikazhifuLayoutLine;//储值卡支付金额布局后面横线

    @BindView(R.id.jiesuan_chuzhikazhifu_txt)
    TextView chuzhikazhifuTxt;//储值卡支付金额

    @BindView(R.id.jiesuan_mima_layout)
    LinearLayout mimaLayout;//储值卡支付密码布局

    @BindView(R.id.jiesuan_mima_edit)
    EditText mimaEdit;//储值卡支付密码输入框

    @BindView(R.id.return_btn)
    Button returnBtn;//返回按钮

    /**
     * 1 shows the card and mixed tabs and opens on the card tab; any other value leaves cash as
     * the only mode.
     */
    private int cardType;//是否可用储值卡
    /**
     * The password row is shown for any nonzero value, but commit only requires a password when
     * this is exactly 1.
     */
    private int needPassword;//是否需要密码
    /**
     * When this is 1, submitData sends the caller's sendSms flag; otherwise it sends 0.
     */
    private int ishuiyuan;//是否是会员
    private String cardCode;//会员卡号
    private String memberName;//会员姓名
    private long scorePoints;//积分
    private long amount;//原价
    private long receivedAmount;//应收
    /**
     * Full item objects as passed in; they are read again when the receipt is printed.
     */
    private JSONArray shangpins;//商品信息
    /**
     * Reduced copy of the items holding only goodCode and goodCount, which is what the request
     * body carries.
     */
    private JSONArray shangpinData;//上传商品信息
    private String comment;//备注
    private int sendSms;//是否发给会员短信
    private int isPrint;//是否打印

    /**
     * It starts at 0 so the first performClick from initData passes the "type != X" guard and
     * builds that tab.
     */
    private int type = 0;//支付方式：0=未知，1=储值卡，2=现金，3=混合
    @BindView(R.id.land_num_txt)
    TextView numTxt;//输入的金额
    /**
     * Left operand of the calculator, or the running result once an operator has been applied.
     */
    private double oldNumber = 0;
    /**
     * Right operand, parsed from numTxt each time updateNumberTxt runs.
     */
    private double newNumber = 0;
    /**
     * When true, the next digit or dot key clears numTxt before appending, so a new operand
     * replaces the shown result.
     */
    private boolean isEdit = false;
    /**
     * The operator waiting to be applied; 0 means the next operator key only stores the left
     * operand.
     */
    private int numberType = 0;//0-未选中操作符，1-加法，2-减法,3-乘法，4-除法

    @BindView(R.id.land_jiesuan_number_layout)
    LinearLayout numberLayout;//数字键盘布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_jiesuan);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        // Missing int and long extras default to 0, so an Intent without cardType falls back to
        // cash-only mode.
        cardCode = intent.getStringExtra("cardCode");
        memberName = intent.getStringExtra("memberName");
        sendSms = intent.getIntExtra("sendSms", 0);
        ishuiyuan = intent.getIntExtra("ishuiyuan", 0);
        comment = intent.getStringExtra("comment");
        isPrint = intent.getIntExtra("isPrint", 0);
        shangpins = ModelUtil.getArray(intent.getStringExtra("shangpinData"));
        // Each item becomes {goodCode, goodCount}, with goodCount copied from the item's fenshu
        // value; an empty array gives empty item data.
        shangpinData = new JSONArray();
        for (int i = 0; i < shangpins.length(); i++) {
            JSONObject sppm = ModelUtil.getModel(shangpins, i);
            JSONObject m = new JSONObject();
            ModelUtil.setModelValue(m, "goodCode", ModelUtil.getStringValue(sppm, "goodCode"));
            ModelUtil.setModelValue(m, "goodCount", ModelUtil.getIntValue(sppm, "fenshu"));
            shangpinData.put(m);
        }

        amount = intent.getLongExtra("amount", 0);
        receivedAmount = intent.getLongExtra("receivedAmount", 0);
        scorePoints = intent.getLongExtra("scorePoints", 0);
        cardType = intent.getIntExtra("cardType", 0);
        needPassword = intent.getIntExtra("needPassword", 0);

        // Runs after ButterKnife.bind because initData writes to bound views and clicks a tab.
        initData();
    }

    @OnClick({R.id.body_layout, R.id.commit_btn,
            R.id.jiesuan_xianjin_btn, R.id.jiesuan_chuzhika_btn, R.id.jiesuan_hunhe_btn,
            R.id.return_btn,
            R.id.land_number_0_btn, R.id.land_number_1_btn, R.id.land_number_2_btn, R.id.land_number_3_btn,
            R.id.land_number_4_btn, R.id.land_number_5_btn, R.id.land_number_6_btn, R.id.land_number_7_btn,
            R.id.land_number_8_btn, R.id.land_number_9_btn,
            R.id.land_number_dian_btn, R.id.land_number_clear_btn, R.id.land_number_jia_btn, R.id.land_number_jian_btn,
            R.id.land_number_cheng_btn, R.id.land_number_chu_btn, R.id.land_number_submit_btn})
    public void onclick(View view) {
        // One handler serves the tabs, the commit and back buttons and every calculator key, told
        // apart by view id.
        switch (view.getId()) {
            case R.id.body_layout://点击空白处等同返回
                // Tapping the blank area goes through the back button, so it shares its single
                // exit path.
                returnBtn.performClick();
                break;
            case R.id.return_btn://返回
                finish();
                break;
            case R.id.jiesuan_xianjin_btn://支付方式选择：现金支付
                // The guard keeps a tap on the already selected tab from wiping the amounts typed
                // so far.
                if (type != 2) {
                    type = 2;
                    UIHelper.hideSoftInputMethod(LandJiesuanActivity.this, mimaEdit.getApplicationWindowToken()); //隐藏输入法界面
                    chuzhikaBtnTxt.setTextColor(Color.parseColor("#444444"));
                    chuzhikaBtnLine.setVisibility(View.GONE);
                    xianjinBtnTxt.setTextColor(Color.parseColor("#339ee2"));
                    xianjinBtnLine.setVisibility(View.VISIBLE);
                    hunheBtnTxt.setTextColor(Color.parseColor("#444444"));
                    hunheBtnLine.setVisibility(View.GONE);
                    // Cash mode shows the cash input, the keypad and the change row, and hides the
                    // card amount and the password.
                    xianjinzhifuLayout.setVisibility(View.VISIBLE);
                    xianjinzhifuLayoutLine.setVisibility(View.VISIBLE);
                    numberLayout.setVisibility(View.VISIBLE);
                    zhaolingjineLayout.setVisibility(View.VISIBLE);
                    zhaolingjineLayoutLine.setVisibility(View.VISIBLE);
                    chuzhikazhifuLayout.setVisibility(View.GONE);
                    chuzhikazhifuLayoutLine.setVisibility(View.GONE);
                    mimaLayout.setVisibility(View.GONE);

                    // Each switch clears all three amount fields so values from the previous mode
                    // are not carried over.
                    chuzhikazhifuTxt.setText("");
                    xianjinzhifuEdit.setText("");
                    zhaolingjineTxt.setText("");
                }
                break;
            case R.id.jiesuan_chuzhika_btn://支付方式选择：储值卡支付
                if (type != 1) {
                    type = 1;
                    UIHelper.hideSoftInputMethod(LandJiesuanActivity.this, mimaEdit.getApplicationWindowToken()); //隐藏输入法界面
                    chuzhikaBtnTxt.setTextColor(Color.parseColor("#339ee2"));
                    chuzhikaBtnLine.setVisibility(View.VISIBLE);
                    xianjinBtnTxt.setTextColor(Color.parseColor("#444444"));
                    xianjinBtnLine.setVisibility(View.GONE);
                    hunheBtnTxt.setTextColor(Color.parseColor("#444444"));
                    hunheBtnLine.setVisibility(View.GONE);
                    xianjinzhifuLayout.setVisibility(View.GONE);
                    xianjinzhifuLayoutLine.setVisibility(View.GONE);
                    numberLayout.setVisibility(View.GONE);
                    zhaolingjineLayout.setVisibility(View.GONE);
                    zhaolingjineLayoutLine.setVisibility(View.GONE);
                    chuzhikazhifuLayout.setVisibility(View.VISIBLE);
                    chuzhikazhifuLayoutLine.setVisibility(View.VISIBLE);
                    // In card mode the whole receivable is charged to the card, so the card amount
                    // is filled in and no cash input is offered.
                    if (needPassword == 0) {
                        mimaLayout.setVisibility(View.GONE);
                    } else {
                        mimaLayout.setVisibility(View.VISIBLE);
                    }

                    chuzhikazhifuTxt.setText(DoubleUtil.getGoodPrice(receivedAmount));
                    xianjinzhifuEdit.setText("");
                    zhaolingjineTxt.setText("");
                }
                break;
            case R.id.jiesuan_hunhe_btn://支付方式选择：混合支付
                if (type != 3) {
                    type = 3;
                    UIHelper.hideSoftInputMethod(LandJiesuanActivity.this, mimaEdit.getApplicationWindowToken()); //隐藏输入法界面
                    chuzhikaBtnTxt.setTextColor(Color.parseColor("#444444"));
                    chuzhikaBtnLine.setVisibility(View.GONE);
                    xianjinBtnTxt.setTextColor(Color.parseColor("#444444"));
                    xianjinBtnLine.setVisibility(View.GONE);
                    hunheBtnTxt.setTextColor(Color.parseColor("#339ee2"));
                    hunheBtnLine.setVisibility(View.VISIBLE);
                    xianjinzhifuLayout.setVisibility(View.VISIBLE);
                    xianjinzhifuLayoutLine.setVisibility(View.VISIBLE);
                    numberLayout.setVisibility(View.VISIBLE);
                    // Mixed mode shows both the cash input and the card amount, but no change row,
                    // because cash above the receivable is rejected at commit.
                    zhaolingjineLayout.setVisibility(View.GONE);
                    zhaolingjineLayoutLine.setVisibility(View.GONE);
                    chuzhikazhifuLayout.setVisibility(View.VISIBLE);
                    chuzhikazhifuLayoutLine.setVisibility(View.VISIBLE);
                    if (needPassword == 0) {
                        mimaLayout.setVisibility(View.GONE);
                    } else {
                        mimaLayout.setVisibility(View.VISIBLE);
                    }

                    chuzhikazhifuTxt.setText("");
                    xianjinzhifuEdit.setText("");
                    zhaolingjineTxt.setText("");
                }
                break;
            case R.id.commit_btn://提交数据
                // The password is read only after the keyboard is hidden; every branch below gets
                // it, even cash mode, which then sends it unless it is empty.
                UIHelper.hideSoftInputMethod(LandJiesuanActivity.this, mimaEdit.getApplicationWindowToken()); //隐藏输入法界面
                String mima = mimaEdit.getText().toString();
                switch (type) {
                    case 1://储值卡支付
                        // Only needPassword == 1 forces a password; any other value submits even
                        // when the field is empty.
                        if (needPassword == 1 && TextUtils.isEmpty(mima)) {
                            UIHelper.showToast(this, "请输入密码");
                        } else {
                            // Sends the full receivable as the card amount, zero cash, and pay
                            // type 1.
                            submitData(receivedAmount, 0, 1, mima);
                        }
                        break;
                    case 2: {//现金支付
                        // parseDouble turns the typed cash into a long that is compared directly
                        // with receivedAmount. For example, a receivable of 50 and cash of 100
                        // shows a change of 50 and passes the check.
                        long cashAmount = DoubleUtil.parseDouble(xianjinzhifuEdit.getText().toString());
                        zhaolingjineTxt.setText(DoubleUtil.getGoodPrice(cashAmount - receivedAmount));
                        if (receivedAmount > cashAmount) {
                            UIHelper.showToast(this, "输入的金额错误,请检查");
                        } else {
                            // Only receivedAmount goes out as the cash figure, not the cash typed
                            // in; the change exists only on screen and on the receipt.
                            submitData(0, receivedAmount, 2, mima);
                        }
                        break;
                    }
                    case 3: {//混合支付
                        long cashAmount = DoubleUtil.parseDouble(xianjinzhifuEdit.getText().toString());
                        // The card amount shown is clamped at 0, while the unclamped difference
                        // below decides whether the entry is accepted.
                        chuzhikazhifuTxt.setText(DoubleUtil.getGoodPrice(receivedAmount - cashAmount <= 0 ? 0 : receivedAmount - cashAmount));
                        // Card part = receivable − cash. For a receivable of 100 and cash of 30
                        // the card pays 70; for cash of 120 the result is −20 and an error toast
                        // is shown.
                        long chuzhikaAmount = receivedAmount - cashAmount;
                        if (chuzhikaAmount < 0) {
                            UIHelper.showToast(this, "输入的金额错误,请检查");
                        } else {
                            if (needPassword == 1 && TextUtils.isEmpty(mima)) {
                                UIHelper.showToast(this, "请输入密码");
                            } else {
                                // Mixed payment goes out with pay type 4, although the type field
                                // holds 3 for this mode.
                                submitData(chuzhikaAmount, cashAmount, 4, mima);
                            }
                        }
                        break;
                    }
                }
                break;
            // Unlike keys 1 to 9, zero is appended even when the text is already "0".
            case R.id.land_number_0_btn:
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }
                numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "0"));
                break;
            case R.id.land_number_1_btn:
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }
                // A lone "0" is replaced rather than extended, so typing 0 then 5 gives "5".
                if ("0".equals(numTxt.getText().toString())) {
                    numTxt.setText(String.format("%s", "1"));
                } else {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "1"));
                }
                break;
            case R.id.land_number_2_btn:
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }
                if ("0".equals(numTxt.getText().toString())) {
                    numTxt.setText(String.format("%s", "2"));
                } else {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "2"));
                }
                break;
            case R.id.land_number_3_btn:
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }
                if ("0".equals(numTxt.getText().toString())) {
                    numTxt.setText(String.format("%s", "3"));
                } else {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "3"));
                }
                break;
            case R.id.land_number_4_btn:
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }
                if ("0".equals(numTxt.getText().toString())) {
                    numTxt.setText(String.format("%s", "4"));
                } else {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "4"));
                }
                break;
            case R.id.land_number_5_btn:
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }
                if ("0".equals(numTxt.getText().toString())) {
                    numTxt.setText(String.format("%s", "5"));
                } else {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "5"));
                }
                break;
            case R.id.land_number_6_btn:
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }
                if ("0".equals(numTxt.getText().toString())) {
                    numTxt.setText(String.format("%s", "6"));
                } else {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "6"));
                }
                break;
            case R.id.land_number_7_btn:
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }
                if ("0".equals(numTxt.getText().toString())) {
                    numTxt.setText(String.format("%s", "7"));
                } else {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "7"));
                }
                break;
            case R.id.land_number_8_btn:
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }
                if ("0".equals(numTxt.getText().toString())) {
                    numTxt.setText(String.format("%s", "8"));
                } else {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "8"));
                }
                break;
            case R.id.land_number_9_btn:
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }
                if ("0".equals(numTxt.getText().toString())) {
                    numTxt.setText(String.format("%s", "9"));
                } else {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "9"));
                }
                break;
            case R.id.land_number_dian_btn:
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }
                // On empty text the dot key writes "0."; otherwise it appends a dot to whatever is
                // shown.
                if (TextUtils.isEmpty(numTxt.getText().toString())) {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "0."));
                } else {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "."));
                }
                break;
            case R.id.land_number_clear_btn:
                // Clear resets the operands, any pending operator and the replace-on-next-digit
                // flag, not only the text.
                isEdit = false;
                numberType = 0;
                oldNumber = 0;
                newNumber = 0;
                numTxt.setText("");
                break;
            case R.id.land_number_jia_btn://加
                // Operator keys do nothing on empty text. With no operator pending they store the
                // shown number as the left operand; with one pending they apply it first and then
                // make the new one pending. For example, 12 + 3 − applies 12 + 3 = 15 and leaves
                // subtraction waiting.
                if (!TextUtils.isEmpty(numTxt.getText().toString())) {
                    if (numberType == 0) {
                        oldNumber = DoubleUtil.parseDouble2(numTxt.getText().toString());
                        isEdit = true;
                        numberType = 1;
                    } else {
                        updateNumberTxt(1);
                    }
                }
                break;
            case R.id.land_number_jian_btn://减
                if (!TextUtils.isEmpty(numTxt.getText().toString())) {
                    if (numberType == 0) {
                        oldNumber = DoubleUtil.parseDouble2(numTxt.getText().toString());
                        isEdit = true;
                        numberType = 2;
                    } else {
                        updateNumberTxt(2);
                    }
                }
                break;
            case R.id.land_number_cheng_btn://乘
                if (!TextUtils.isEmpty(numTxt.getText().toString())) {
                    if (numberType == 0) {
                        oldNumber = DoubleUtil.parseDouble2(numTxt.getText().toString());
                        isEdit = true;
                        numberType = 3;
                    } else {
                        updateNumberTxt(3);
                    }
                }
                break;
            case R.id.land_number_chu_btn://除
                if (!TextUtils.isEmpty(numTxt.getText().toString())) {
                    if (numberType == 0) {
                        oldNumber = DoubleUtil.parseDouble2(numTxt.getText().toString());
                        isEdit = true;
                        numberType = 4;
                    } else {
                        updateNumberTxt(4);
                    }
                }
                break;
            case R.id.land_number_submit_btn://确定
                // A failed calculation, such as division by zero, returns false and leaves the
                // operands untouched. On success updateNumberTxt(0) has already cleared the
                // pending operator, and both operands are reset here.
                if (updateNumberTxt(0)) {
                    oldNumber = 0;
                    newNumber = 0;
                }
                break;
        }
    }

    /**
     * The parameter is the operator to leave pending afterwards and hides the payment-mode field,
     * so the mode is read as this.type. Trace: 12, +, 3, confirm gives newNumber 3, oldNumber 12 +
     * 3 = 15, and numTxt shows getGoodPrice(15000). With no operator pending (default) the shown
     * number is only reformatted.
     */
    private boolean updateNumberTxt(int type) {
        newNumber = DoubleUtil.parseDouble2(numTxt.getText().toString());
        double oldNumber2 = 0;
        switch (numberType) {
            case 1:
                oldNumber2 = oldNumber + newNumber;
                break;
            case 2:
                oldNumber2 = oldNumber - newNumber;
                break;
            case 3:
                oldNumber2 = oldNumber * newNumber;
                break;
            case 4:
                // Returning early keeps oldNumber, numberType and the display as they were, so the
                // cashier can correct the divisor.
                if (newNumber == 0) {
                    UIHelper.showToast(this, "除数不能为0");
                    return false;
                }
                oldNumber2 = oldNumber / newNumber;
                break;
            default:
                oldNumber2 = DoubleUtil.parseDouble2(numTxt.getText().toString());
                break;
        }
        oldNumber = oldNumber2;
        // Setting isEdit means the next digit starts a fresh operand instead of extending the
        // result.
        isEdit = true;
        numberType = type;
        // oldNumber is in yuan; getGoodPrice takes thousandths of a yuan.
        numTxt.setText(DoubleUtil.getGoodPrice(oldNumber * 1000));
        // The calculator result is copied into the cash amount, so the keypad is how cash is
        // entered in cash and mixed modes.
        xianjinzhifuEdit.setText(DoubleUtil.getGoodPrice(oldNumber * 1000));
        long cashAmount = DoubleUtil.parseDouble(xianjinzhifuEdit.getText().toString());
        // Change and card amount are recomputed from the formatted text just written, the same way
        // the commit handler computes them; mixed mode clamps the card amount at 0.
        if (this.type == 2) {
            zhaolingjineTxt.setText(DoubleUtil.getGoodPrice(cashAmount - receivedAmount));
        } else if (this.type == 3) {
            chuzhikazhifuTxt.setText(DoubleUtil.getGoodPrice(receivedAmount - cashAmount <= 0 ? 0 : receivedAmount - cashAmount));
        }
        return true;
    }

    private void initData() {
        // The receivable label is filled before a tab is clicked.
        yingshouJineTxt.setText(DoubleUtil.getGoodPrice(receivedAmount));

        if (cardType == 1) {// 1=可用储值卡支付，否则只能现金支付
            chuzhikaBtn.setVisibility(View.VISIBLE);
            chuzhikaLine.setVisibility(View.VISIBLE);
            hunheBtn.setVisibility(View.VISIBLE);
            hunheLine.setVisibility(View.VISIBLE);
            // performClick runs the card tab handler at once, which sets type to 1 and fills the
            // card amount.
            chuzhikaBtn.performClick();
        } else {
            chuzhikaBtn.setVisibility(View.GONE);
            chuzhikaLine.setVisibility(View.GONE);
            hunheBtn.setVisibility(View.GONE);
            hunheLine.setVisibility(View.GONE);
            // With card payment off, the card and mixed tabs are hidden and cash is selected at
            // once, so type is never left at 0.
            xianjinBtn.performClick();
        }
    }

    /**
     * chuzhika and cash are the two amounts for storedValuePay and cashPay; payType is the server
     * code chosen by the commit handler.
     */
    private void submitData(long chuzhika, long cash, int payType, String password) {
        // The progress dialog stays up until startSuccess hides it.
        UIHelper.showProgress(this, null, "努力提交中...");
        HttpParamModel params = new HttpParamModel();
        params.add("cardCode", cardCode);
        // Only members may have the SMS flag sent as given; for a non-member it is always 0.
        if (ishuiyuan == 1) {
            params.add("sendSms", sendSms);
        } else {
            params.add("sendSms", 0);
        }
        params.add("data", shangpinData);
        params.add("amount", amount);
        params.add("receivedAmount", receivedAmount);
        params.add("scorePoints", scorePoints);
        params.add("storedValuePay", chuzhika);
        params.add("cashPay", cash);
        params.add("payType", payType);
        params.add("comment", comment);
        // A null or empty password goes out as an empty string; any other value is sent only in
        // encryptDES form.
        if (password == null || password.equals("")) {
            params.add("password", "");
        } else {
            params.add("password", PassDesUtil.encryptDES(password));
        }

        // The class name is passed as the request tag. The callbacks below run once the server has
        // answered.
        httpUtil.post(this, this.getClass().getName(), "https://api.cashier-service.example/cashier.htm", params, new HttpResponseHandler() {
            @Override
            public void startSuccess(int statusCode) {
                // Runs before the response body is handled: the progress dialog is hidden and the
                // password field is cleared, whatever the result code.
                UIHelper.hideProgress();
                mimaEdit.setText("");
            }

            @Override
            public void onSuccess(JSONObject response) {
                // On code 1001 the sale is done. The receipt lines go back to the caller as JSON
                // text under "data" only when printing was asked for, and become "" when the
                // response has no data object.
                if (ModelUtil.getIntValue(response, "code") == 1001) {
                    Intent result = new Intent();
                    if (isPrint == 1) {
                        result.putExtra("data", getPrintData(ModelUtil.getModel(response, "data")) == null ? "" :
                                getPrintData(ModelUtil.getModel(response, "data")).toString());
                    }
                    // The caller gets result code 2000. finish() is called before the preference
                    // write and toast, which still run in this callback.
                    setResult(2000, result);
                    finish();

                    // Saves whether SMS was sent so the checkbox keeps this choice on later sales.
                    SPUtils.setShouyinCheckBox(LandJiesuanActivity.this, sendSms == 1);
                    UIHelper.showToast(LandJiesuanActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                } else if (ModelUtil.getIntValue(response, "code") == 1004) {
                    UIHelper.gotoLogin(LandJiesuanActivity.this);
                } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                } else if (ModelUtil.getIntValue(response, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                } else {
                    UIHelper.showToast(LandJiesuanActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                }
            }
        });
    }

    /**
     * Builds the receipt as a JSON array of text lines and returns null when the response has no
     * data object. It reads the current UI state and the type field, so it has to run before the
     * screen's fields change.
     */
    private JSONArray getPrintData(JSONObject model) {
        if (model != null) {
            JSONArray data = new JSONArray();

            data.put(ThreadPrintLoader.connMsg("= * = * 交易凭证 * = *=", 2, 32));
            data.put("--------------------------------");
            data.put("商户名称：" + ModelUtil.getStringValue(model, "merchantName"));
            // The address and phone lines are printed only when the server sends non-empty values.
            if (!TextUtils.isEmpty(ModelUtil.getStringValue(model, "merchantAddr"))) {
                data.put("商户地址：" + ModelUtil.getStringValue(model, "merchantAddr"));
            }
            if (!TextUtils.isEmpty(ModelUtil.getStringValue(model, "merchantTel"))) {
                data.put("联系电话：" + ModelUtil.getStringValue(model, "merchantTel"));
            }

            data.put("--------------------------------");
            // The item table and total are left out when no items were passed in.
            if (shangpins != null && shangpins.length() > 0) {
                data.put(ThreadPrintLoader.connMsg("商品名", 2, 8) + ThreadPrintLoader.connMsg("数量", 2, 8) + ThreadPrintLoader.connMsg("单价", 2, 8) + ThreadPrintLoader.connMsg("金额", 2, 8));
                long goodPrice = 0;
                for (int i = 0; i < shangpins.length(); i++) {
                    JSONObject m = ModelUtil.getModel(shangpins, i);
                    if (m != null) {
                        data.put(ThreadPrintLoader.connMsg(ModelUtil.getStringValue(m, "goodName"), 2, 8) +
                                ThreadPrintLoader.connMsg(ModelUtil.getStringValue(m, "fenshu"), 2, 8) +
                                ThreadPrintLoader.connMsg(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(m, "goodPrice"), 1), 2, 8) +
                                ThreadPrintLoader.connMsg(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(m, "goodPrice"), ModelUtil.getIntValue(m, "fenshu")), 2, 8));
                        // The total is the sum of goodPrice × fenshu over the items. For example,
                        // a price of 2500 with fenshu 3 adds 7500, and the sum is formatted once
                        // at the end.
                        goodPrice = goodPrice + ModelUtil.getLongValue(m, "goodPrice") * ModelUtil.getIntValue(m, "fenshu");
                    }
                }
                data.put("");
                data.put("合计：" + ThreadPrintLoader.connMsg(DoubleUtil.getGoodPrice(goodPrice, 1), 3, 26));
                data.put("--------------------------------");
            }
            // Discount is worked out by getPrintZhekou from the list amount and the receivable.
            data.put(ThreadPrintLoader.connMsg("应收：" + DoubleUtil.getGoodPrice(receivedAmount, 1), 1, 16) +
                    ThreadPrintLoader.connMsg("折扣：" + DoubleUtil.getPrintZhekou(amount, receivedAmount), 1, 16));
            // By default the paid line shows the receivable and the change line shows 0; this
            // covers card and mixed payments.
            long printZhaoling = receivedAmount;
            long printCashAmount = 0;
            // In cash mode the paid line takes the cash typed in and the change line takes the
            // change text. A negative change prints as 0.
            if (type == 2) {
                printCashAmount = DoubleUtil.parseDouble(zhaolingjineTxt.getText().toString());
                printZhaoling = DoubleUtil.parseDouble(xianjinzhifuEdit.getText().toString());
            }
            data.put(ThreadPrintLoader.connMsg("实收：" + DoubleUtil.getGoodPrice(printZhaoling, 1), 1, 16) +
                    ThreadPrintLoader.connMsg("找零：" + DoubleUtil.getGoodPrice(printCashAmount < 0 ? 0 : printCashAmount, 1), 1, 16));
            data.put("支付方式：" + getPayType());
            data.put("--------------------------------");
            // The member block is printed only for a card code that is neither empty nor "0". The
            // points and balance lines are added only when the server sends them.
            if (!TextUtils.isEmpty(cardCode) && !"0".equals(cardCode)) {
                data.put("会员卡号：" + cardCode);
                if (!TextUtils.isEmpty(memberName)) {
                    data.put("会员姓名：" + memberName);
                }

                data.put("获得积分：" + scorePoints);
                if (!TextUtils.isEmpty(ModelUtil.getStringValue(model, "points"))) {
                    data.put("卡内积分：" + ModelUtil.getStringValue(model, "points"));
                }
                if (!TextUtils.isEmpty(ModelUtil.getStringValue(model, "balance"))) {
                    data.put("卡内余额：" + DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model, "balance"), 1));
                }
                data.put("--------------------------------");
            }
            data.put("交 易 号：" + ModelUtil.getStringValue(model, "transCode"));
            // soldTime is read as a long and formatted by DateUtil.getDate2.
            data.put("交易时间：" + DateUtil.getDate2(ModelUtil.getLongValue(model, "soldTime")));
            data.put("操 作 员：" + ModelUtil.getStringValue(model, "operator"));
            if (!TextUtils.isEmpty(ModelUtil.getStringValue(model, "systemFootnote"))) {
                data.put("--------------------------------");
                // The footnote is split on CRLF so each part prints as its own receipt line; text
                // without CRLF stays a single line.
                String[] footNotes = ModelUtil.getStringValue(model, "systemFootnote").split("\\r\\n");
                for (int j = 0; j < footNotes.length; j++) {
                    data.put(footNotes[j]);
                }
            }
            return data;
        }
        return null;
    }

    /**
     * Maps the payment mode to its receipt label; 0 or any other value prints as the unknown
     * label.
     */
    private String getPayType() {
        String payType = "未知";
        switch (type) {
            case 1://储值卡支付
                payType = "储值卡";
                break;
            case 2://现金支付
                payType = "现金";
                break;
            case 3://混合支付
                payType = "混合";
                break;
        }
        return payType;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu go through the back button, which closes the screen. Key codes 27 and 80
        // are consumed with no action; all other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU://返回键和菜单键
                returnBtn.performClick();
                return true;
            case 27:
            case 80:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
