/*
 * Lets the user change the amount receivable for a payment and passes the edited amount and points
 * back to the caller. onCreate reads the consumption amount, the amount receivable, the points,
 * any earlier edits and a member record from the intent, then initData fills the screen and
 * attaches watchers to the amount field. Each change to that field, or each use of the reset,
 * no-discount and drop-fraction buttons, sets editReceivedAmount and refreshes the discount and
 * points shown. The commit button returns the edited values with result code 2000; a value of -1
 * stands for no edit yet.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import org.json.JSONObject;

public class ZhifuEditActivity extends BaseActivity {

    private long scorePoints;//积分
    private long receivedAmount;//应收金额
    private long amount;//消费金额
    /**
     * Holds -1 until an edit is made; the reset button sets it back to -1 so that later steps
     * start from receivedAmount again.
     */
    private long editReceivedAmount;//修改后的应收金额
    /**
     * Also -1 when unset; updateJifen overwrites it only when the member has a positive points
     * rule.
     */
    private long editScorePoints;//修改后的积分
    /**
     * Member record parsed from the intent's JSON string; while it is null, updateJifen changes
     * nothing.
     */
    private JSONObject huiyuan;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.zhifu_edit_xiaofeijine_txt)
    TextView xiaofeiJineTxt;
    @BindView(R.id.zhifu_edit_jifen_txt)
    TextView jifenTxt;
    @BindView(R.id.zhifu_edit_yingshou_edit)
    EditText yingshouEdit;
    @BindView(R.id.zhifu_edit_yingshou_edit_clear)
    RelativeLayout yingshouClear;
    @BindView(R.id.zhifu_edit_discount_txt)
    TextView zhekouTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_edit);

        // Binding must come before initData, which writes to these view fields at once.
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        receivedAmount = intent.getLongExtra("receivedAmount", 0);
        // The caller sends the values from an earlier edit, so reopening the screen shows them; a
        // missing extra defaults to -1, meaning unedited.
        editReceivedAmount = intent.getLongExtra("editReceivedAmount", -1);
        amount = intent.getLongExtra("amount", 0);
        receivedAmount = intent.getLongExtra("receivedAmount", 0);
        scorePoints = intent.getLongExtra("scorePoints", 0);
        editScorePoints = intent.getLongExtra("editScorePoints", -1);
        String huiyungStr = intent.getStringExtra("huiyuanModel");
        huiyuan = ModelUtil.getModel(huiyungStr);
        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.title_commit_btn, R.id.zhifu_edit_reset_btn, R.id.zhifu_edit_no_discount_btn, R.id.zhifu_edit_no_ling_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_commit_btn:
                Intent intent = new Intent();
                // Cuts the text to two decimals rather than rounding: "12.345" has its dot at
                // index 2, 6 - 2 - 1 = 3 digits follow, so substring(0, 5) keeps "12.34".
                String yingshouStr = yingshouEdit.getText().toString();
                int idx = yingshouStr.indexOf(".");
                if (idx >= 0 && (yingshouStr.length() - idx - 1) > 2) {
                    yingshouStr = yingshouStr.substring(0, idx + 1 + 2);
                }
                editReceivedAmount = DoubleUtil.parseDouble(yingshouStr);
                intent.putExtra("editReceivedAmount", editReceivedAmount);
                intent.putExtra("editScorePoints", editScorePoints);
                // The caller tells this result apart by code 2000; the back button finishes
                // without a result.
                setResult(2000, intent);
                finish();
                break;
            case R.id.zhifu_edit_reset_btn:
                editReceivedAmount = -1;
                yingshouEdit.setText(DoubleUtil.getGoodPrice(receivedAmount));
                // Uses the original amount directly, since editReceivedAmount is now -1 and is no
                // longer a valid amount.
                updateZhekou(receivedAmount);
                updateJifen();
                break;
            case R.id.zhifu_edit_no_discount_btn:
                // Sets the amount receivable to the full consumption amount, which brings the
                // discount shown back to none.
                editReceivedAmount = amount;
                yingshouEdit.setText(DoubleUtil.getGoodPrice(editReceivedAmount));
                updateZhekou(editReceivedAmount);
                updateJifen();
                break;
            case R.id.zhifu_edit_no_ling_btn:
                long currentAmount = (editReceivedAmount == -1) ? receivedAmount : editReceivedAmount;
                String strPrice = DoubleUtil.getGoodPrice(currentAmount);
                // Drops the fraction of the current amount: "123.45" splits into "123" and "45",
                // giving "123.00"; if the split gives no parts, the amount falls back to zero.
                String[] priceList = strPrice.split("\\.");
                if (priceList.length > 0) {
                    strPrice = String.format("%s.00", priceList[0]);
                    editReceivedAmount = DoubleUtil.parseDouble(strPrice);
                } else {
                    editReceivedAmount = DoubleUtil.parseDouble("0");
                }
                yingshouEdit.setText(DoubleUtil.getGoodPrice(editReceivedAmount));
                updateZhekou(editReceivedAmount);
                updateJifen();
                break;
        }
    }

    private void initData() {
        titleTxt.setText("修改应收金额");
        returnBtn.setVisibility(View.VISIBLE);

        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("确定");

        // All three watchers are attached before the setText calls at the end, so they also see
        // the initial text.
        yingshouEdit.addTextChangedListener(new TextChangeClear(yingshouEdit, yingshouClear));
        yingshouEdit.addTextChangedListener(new DecimalTextWatcher(9));
        TextChange textChange = new TextChange(yingshouEdit, new TextChangeHandler() {

            @Override
            public void onChange(EditText edit) {
                // Guards against a change after unbind has set the field to null.
                if (ZhifuEditActivity.this.yingshouEdit != null) {
                    String yingshouStr = ZhifuEditActivity.this.yingshouEdit.getText().toString();
                    int idx = yingshouStr.indexOf(".");
                    if (idx >= 0 && (yingshouStr.length() - idx - 1) > 2) {
                        yingshouStr = yingshouStr.substring(0, idx + 1 + 2);
                    }
                    // Repeats the commit button's two-decimal cut, so the live discount matches
                    // what will be returned.
                    editReceivedAmount = DoubleUtil.parseDouble(yingshouStr);
                    ZhifuEditActivity.this.updateZhekou(editReceivedAmount);
                    ZhifuEditActivity.this.updateJifen();
                }
            }
        });
        yingshouEdit.addTextChangedListener(textChange);

        xiaofeiJineTxt.setText(DoubleUtil.getGoodPrice(amount));
        // Shows the points from an earlier edit if one came in, otherwise the original points.
        jifenTxt.setText(String.format("%s", (editScorePoints == -1) ? scorePoints : editScorePoints));
        yingshouEdit.setText(DoubleUtil.getGoodPrice((editReceivedAmount == -1) ? receivedAmount : editReceivedAmount));
        updateZhekou((editReceivedAmount == -1) ? receivedAmount : editReceivedAmount);
    }

    /**
     * The parameter shadows the field, so the caller chooses which amount is compared with the
     * consumption amount; the label reads as discount followed by percentage in brackets.
     */
    private void updateZhekou(long editReceivedAmount) {
        String zhekou = DoubleUtil.getZhekou(amount, editReceivedAmount);
        String zhekouFenBi = DoubleUtil.getPercentage(amount, editReceivedAmount);
        zhekouTxt.setText(String.format("%s(%s)", zhekou, zhekouFenBi));
    }

    private void updateJifen() {
        if (huiyuan != null) {
            // An empty field counts as "0.00", so clearing the text gives zero points instead of a
            // parse of an empty string.
            String yingshouStr = TextUtils.isEmpty(yingshouEdit.getText().toString()) ? "0.00" : yingshouEdit.getText().toString();
            long currentAmount = DoubleUtil.parseDouble(yingshouStr);
            if (ModelUtil.getLongValue(huiyuan, "cardPointRule") > 0) {
                // Long division, so any remainder is dropped: with a parsed amount of 1050 and a
                // rule of 100, the points become 10.
                editScorePoints = DoubleUtil.parseDouble(DoubleUtil.getGoodPrice(currentAmount)) / ModelUtil.getLongValue(huiyuan, "cardPointRule");
            }
            // If the rule never applied and no edit came in, the field is still -1 and 0 is shown
            // in its place.
            jifenTxt.setText(String.format("%s", (editScorePoints == -1) ? 0 : editScorePoints));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                returnBtn.performClick();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
