/*
 * Runs the settlement step of a checkout: onCreate copies order and member data from the launching
 * Intent into fields, then initData lays out the screen for one of three payment modes and
 * attaches watchers to the cash field. The fields must be filled before initData runs, since it
 * reads type, receivedAmount and the password flags. Edits to the cash field update the change or
 * card-remaining text as the user types. On commit, onclick checks the cash amount and the
 * password, computes the card/cash split and passes it to gotoZhifuLoading, which starts
 * ZhifuLoadingActivity. Result codes 2000 and 2006 from that screen are handed back to this
 * screen's caller, and this screen then closes.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.filter.DecimalTextWatcher;
import com.gardetix.shangkatong.filter.TextChange;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.filter.TextChangeHandler;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;

import org.json.JSONArray;

/**
 * The view fields below are filled by JiesuanActivity_ViewBinding when ButterKnife.bind runs, and
 * set back to null when it unbinds.
 */
public class JiesuanActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.jiesuan_xianjinzhifu_layout)
    LinearLayout xianjinzhifuLayout;
    @BindView(R.id.jiesuan_xianjinzhifu_layout_line)
    View xianjinzhifuLayoutLine;
    @BindView(R.id.jiesuan_zhaolingjine_layout)
    LinearLayout zhaolingjineLayout;
    @BindView(R.id.jiesuan_zhaolingjine_layout_line)
    View zhaolingjineLayoutLine;
    @BindView(R.id.jiesuan_chuzhikazhifu_layout)
    LinearLayout chuzhikazhifuLayout;
    @BindView(R.id.jiesuan_chuzhikazhifu_layout_line)
    View chuzhikazhifuLayoutLine;
    @BindView(R.id.jiesuan_mima_layout)
    LinearLayout mimaLayout;
    @BindView(R.id.jiesuan_xianjinzhifu_edit)
    EditText xianjinzhifuEdit;
    @BindView(R.id.jiesuan_xianjinzhifu_edit_clear)
    RelativeLayout xianjinzhifuEditClear;
    @BindView(R.id.jiesuan_zhaolingjine_txt)
    TextView zhaolingjineTxt;
    @BindView(R.id.jiesuan_mima_edit)
    EditText mimaEdit;
    @BindView(R.id.jiesuan_mima_edit_clear)
    RelativeLayout mimaEditClear;
    @BindView(R.id.shouyin_yingshoujine_txt)
    TextView yingshouJineTxt;
    @BindView(R.id.jiesuan_chuzhikazhifu_txt)
    TextView chuzhikazhifuTxt;

    /**
     * 1：储值卡支付
     * 2：纯现金支付
     * 3：混合支付
     */
    private int type = 0;

    /**
     * amount, points2c, scorePoints and the other member and order fields are only forwarded to
     * the loading screen. receivedAmount is the only one used in the payment arithmetic.
     */
    private long amount;
    private long points2c;
    private long receivedAmount;//应付总金额
    private String cardCode;
    private String memberName;
    private String memberMobile;
    private long scorePoints;
    private int ishuiyuan;
    private int sendSms;
    private String comment;
    private int isPrint;
    private JSONArray shangpins;
    /**
     * The password row is shown, and a password is required, only when both needPassword and
     * hasPasswd equal 1.
     */
    private int needPassword;
    private int hasPasswd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiesuan);
        // Binding has to happen after setContentView and before initData, because initData writes
        // to the bound views.
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        cardCode = intent.getStringExtra("cardCode");
        memberName = intent.getStringExtra("memberName");
        memberMobile = intent.getStringExtra("memberMobile");
        ishuiyuan = intent.getIntExtra("ishuiyuan", 0);
        sendSms = intent.getIntExtra("sendSms", 0);
        comment = intent.getStringExtra("comment");
        isPrint = intent.getIntExtra("isPrint", 0);
        // The goods array is turned back into a string in gotoZhifuLoading to be forwarded.
        shangpins = ModelUtil.getArray(intent.getStringExtra("shangpinData"));
        amount = intent.getLongExtra("amount", 0L);
        receivedAmount = intent.getLongExtra("receivedAmount", 0L);
        scorePoints = intent.getLongExtra("scorePoints", 0L);
        needPassword = intent.getIntExtra("needPassword", 0);
        hasPasswd = intent.getIntExtra("hasPasswd", 0);//0：未设置 1：已设置
        points2c = intent.getLongExtra("points2c", 0L);
        // The mode defaults to 2 (cash) when the caller omits it. A value outside 1 to 3 matches
        // no branch in initData or in the commit switch, so commit does nothing.
        type = intent.getIntExtra("initType", 2);
        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.title_commit_btn, R.id.body_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            // Clicks on the body are consumed and do nothing.
            case R.id.body_layout:

                break;
            case R.id.title_commit_btn:
                UIHelper.hideSoftInputMethod(this, xianjinzhifuEdit.getApplicationWindowToken());
                String pwd = mimaEdit.getText().toString();
                switch (type) {
                    case 1:
                        // In card-only mode the whole due amount is sent as the stored-value part,
                        // and the cash part is 0.
                        // The password is demanded only when both flags are 1, the same condition
                        // that shows the password row in initData. Otherwise whatever is in the
                        // field, possibly empty, is passed on.
                        if (needPassword == 1 && hasPasswd == 1 && TextUtils.isEmpty(pwd)) {
                            UIHelper.showToast(this, "请输入密码");
                        } else {
                            gotoZhifuLoading(1, receivedAmount, 0L, pwd);
                        }
                        break;
                    case 2:
                        // Change is recomputed here, not only in the watcher, because
                        // gotoZhifuLoading reads it back from zhaolingjineTxt. Example: due 1500
                        // and parsed cash 2000 gives change 500 and payment goes ahead; parsed
                        // cash 1000 shows -500 and an error toast. The cash part sent is
                        // receivedAmount, not the tendered amount; the tendered amount travels
                        // separately as "shishou".
                        long money = DoubleUtil.parseDouble(xianjinzhifuEdit.getText().toString());
                        zhaolingjineTxt.setText(DoubleUtil.getGoodPrice((money - receivedAmount)));
                        if (receivedAmount > money) {
                            UIHelper.showToast(this, "输入的金额错误,请检查");
                        } else {
                            gotoZhifuLoading(2, 0L, receivedAmount, pwd);
                        }
                        break;
                    case 3:
                        // Example: due 1500 and parsed cash 600 gives a card part of 900, sent
                        // with payType 4. Cash of 2000 gives -500, which fails the check below.
                        // The label is clamped at 0, but the check uses the unclamped value.
                        long xianjin = DoubleUtil.parseDouble(xianjinzhifuEdit.getText().toString());
                        chuzhikazhifuTxt.setText(DoubleUtil.getGoodPrice((receivedAmount - xianjin) > 0 ? (receivedAmount - xianjin) : 0));
                        long storedValuePay = receivedAmount - xianjin;
                        if (storedValuePay < 0) {
                            UIHelper.showToast(this, "输入的金额错误,请检查");
                        } else if (needPassword == 1 && hasPasswd == 1 && TextUtils.isEmpty(pwd)) {
                            UIHelper.showToast(this, "请输入密码");
                        } else {
                            gotoZhifuLoading(4, storedValuePay, xianjin, pwd);
                        }
                        break;
                }

                break;

        }
    }

    /**
     * initData is called once, from onCreate. Each call adds another set of watchers, so calling
     * it again would stack them.
     */
    private void initData() {
        titleTxt.setText("结算");
        commitBtn.setVisibility(View.VISIBLE);
        returnBtn.setVisibility(View.VISIBLE);
        yingshouJineTxt.setText(DoubleUtil.getGoodPrice(receivedAmount));
        switch (type) {
            case 1:
                // Card-only mode hides the cash and change rows, and the card row shows the full
                // due amount.
                UIHelper.hideSoftInputMethod(this, mimaEdit.getApplicationWindowToken());
                xianjinzhifuLayout.setVisibility(View.GONE);
                xianjinzhifuLayoutLine.setVisibility(View.GONE);
                zhaolingjineLayout.setVisibility(View.GONE);
                zhaolingjineLayoutLine.setVisibility(View.GONE);
                chuzhikazhifuLayout.setVisibility(View.VISIBLE);
                chuzhikazhifuLayoutLine.setVisibility(View.VISIBLE);
                if (needPassword == 1 && hasPasswd == 1) {
                    mimaLayout.setVisibility(View.VISIBLE);
                } else {
                    mimaLayout.setVisibility(View.GONE);
                }
                chuzhikazhifuTxt.setText(DoubleUtil.getGoodPrice(receivedAmount));
                xianjinzhifuEdit.setText("");
                zhaolingjineTxt.setText("");
                break;
            case 2:
                // Cash mode shows the cash and change rows. The keyboard action becomes Done
                // because there is no later field.
                UIHelper.hideSoftInputMethod(this, xianjinzhifuEdit.getApplicationWindowToken());
                xianjinzhifuLayout.setVisibility(View.VISIBLE);
                xianjinzhifuLayoutLine.setVisibility(View.VISIBLE);
                zhaolingjineLayout.setVisibility(View.VISIBLE);
                zhaolingjineLayoutLine.setVisibility(View.VISIBLE);
                xianjinzhifuEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);//显示完成
                chuzhikazhifuLayout.setVisibility(View.GONE);
                chuzhikazhifuLayoutLine.setVisibility(View.GONE);
                mimaLayout.setVisibility(View.GONE);
                chuzhikazhifuTxt.setText("");
                xianjinzhifuEdit.setText("");
                zhaolingjineTxt.setText("");
                break;
            case 3:
                // Mixed mode shows the cash and card rows but not the change row. The card row
                // starts empty until the watcher or commit fills it.
                UIHelper.hideSoftInputMethod(this, xianjinzhifuEdit.getApplicationWindowToken());
                xianjinzhifuLayout.setVisibility(View.VISIBLE);
                xianjinzhifuLayoutLine.setVisibility(View.VISIBLE);
                zhaolingjineLayout.setVisibility(View.GONE);
                zhaolingjineLayoutLine.setVisibility(View.GONE);
                chuzhikazhifuLayout.setVisibility(View.VISIBLE);
                chuzhikazhifuLayoutLine.setVisibility(View.VISIBLE);
                if (needPassword == 1 && hasPasswd == 1) {
                    // Next lets the keyboard move on to the password field. When the password row
                    // is hidden, the IME options from the layout stay unchanged.
                    xianjinzhifuEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);//显示下一步
                    mimaLayout.setVisibility(View.VISIBLE);
                } else {
                    mimaLayout.setVisibility(View.GONE);
                }
                chuzhikazhifuTxt.setText("");
                xianjinzhifuEdit.setText("");
                zhaolingjineTxt.setText("");
                break;
        }

        // Watchers run in the order they are added, so DecimalTextWatcher acts before the
        // live-update handler.
        xianjinzhifuEdit.addTextChangedListener(new DecimalTextWatcher(9));
        xianjinzhifuEdit.addTextChangedListener(new TextChange(xianjinzhifuEdit, new TextChangeHandler() {
            @Override
            public void onChange(EditText tv) {
                // The null check covers callbacks that arrive after unbind has set the bound
                // fields to null.
                if (xianjinzhifuEdit != null) {
                    // This uses the same formulas as onclick, so the live labels match what commit
                    // will compute. Card mode matches neither case and leaves the labels alone.
                    long money = DoubleUtil.parseDouble(tv.getText().toString());
                    switch (type) {
                        case 2:
                            zhaolingjineTxt.setText(DoubleUtil.getGoodPrice(money - receivedAmount));
                            break;
                        case 3:
                            chuzhikazhifuTxt.setText(DoubleUtil.getGoodPrice((receivedAmount - money) > 0 ? (receivedAmount - money) : 0));
                            break;
                    }
                }
            }
        }));
        xianjinzhifuEdit.addTextChangedListener(new TextChangeClear(xianjinzhifuEdit, xianjinzhifuEditClear));
        mimaEdit.addTextChangedListener(new TextChangeClear(mimaEdit, mimaEditClear));
    }

    /**
     * 跳转到支付加载界面
     */
    private void gotoZhifuLoading(int payType, long storedValuePay, long cashPay, String pwd) {
        Intent intent = new Intent();// 创建Intent对象
        intent.setClass(this, ZhifuLoadingActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("payType", payType);
        intent.putExtra("amount", amount);
        intent.putExtra("receivedAmount", receivedAmount);
        intent.putExtra("points2c", points2c);
        intent.putExtra("cardCode", cardCode);
        intent.putExtra("memberName", memberName);
        intent.putExtra("memberMobile", memberMobile);
        intent.putExtra("scorePoints", scorePoints);
        intent.putExtra("isPrint", isPrint);
        intent.putExtra("ishuiyuan", ishuiyuan);
        intent.putExtra("comment", comment);
        intent.putExtra("shangpinData", shangpins.toString());
        intent.putExtra("sendSms", sendSms);
        intent.putExtra("code", "");
        intent.putExtra("cashPay", cashPay);
        intent.putExtra("storedValuePay", storedValuePay);
        intent.putExtra("pwd", pwd);
        intent.putExtra("zhaoLin", DoubleUtil.parseDouble(zhaolingjineTxt.getText().toString()));
        intent.putExtra("shishou", DoubleUtil.parseDouble(xianjinzhifuEdit.getText().toString()));
        // This flag stops onUserLeaveHint from being sent to this activity while the loading
        // screen is starting.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent, 1033);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1033) {
            if (resultCode == 2000) {
                setResult(2000, data);
                finish();
            } else if (resultCode == 2006) {
                setResult(2006, data);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
