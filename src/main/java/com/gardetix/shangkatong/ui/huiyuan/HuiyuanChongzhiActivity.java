/*
 * Screen for topping up a member card. It shows the chosen member, collects a recharge amount, an
 * amount received and a note, and hands them to ChongzhiZhifuActivity for payment. The member
 * either arrives as JSON in the launching intent or is picked later through
 * ShouyinHuiyuanActivity. Which of the two happened, held in type, decides whether a successful
 * payment closes this screen or resets it for another recharge. onResume refreshes the printer and
 * SMS rows from stored settings, so changes made on those screens show on return, and only results
 * 1010 and 1034 with result code 2000 are acted on.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.filter.DecimalTextWatcher;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.gengduo.GoumaiDuanxinActivity;
import com.gardetix.shangkatong.ui.gengduo.PrintActivity;
import com.gardetix.shangkatong.ui.shouyin.ShouyinHuiyuanActivity;
import com.gardetix.shangkatong.utils.BluetoothUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;

import org.json.JSONObject;

public class HuiyuanChongzhiActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.huiyuan_chongzhi_send_sms_checkbox)
    CheckBox smsCheckbox;
    @BindView(R.id.huiyuan_chongzhi_sms_layout)
    RelativeLayout smsLayout;
    @BindView(R.id.huiyuan_chongzhi_send_sms_checkbox_btn)
    RelativeLayout smsCheckboxBtn;
    @BindView(R.id.huiyuan_chongzhi_card_no_txt)
    TextView cardCodeTxt;
    @BindView(R.id.huiyuan_chongzhi_yue_txt)
    TextView cardYueTxt;
    @BindView(R.id.huiyuan_chongzhi_jine_edit)
    EditText chongzhiEdit;
    @BindView(R.id.huiyuan_chongzhi_jine_edit_clear)
    RelativeLayout chongzhiEditClear;
    @BindView(R.id.huiyuan_chongzhi_beizhu_edit)
    EditText beizhuEdit;
    @BindView(R.id.huiyuan_chongzhi_beizhu_edit_clear)
    RelativeLayout beizhuEditClear;
    @BindView(R.id.huiyuan_chongzhi_card_type_txt)
    TextView cardTypeTxt;
    @BindView(R.id.huiyuan_chongzhi_shoukuanjine_edit)
    EditText shoukuanEdit;
    @BindView(R.id.huiyuan_chongzhi_shoukuanjine_edit_clear)
    RelativeLayout shoukuanEditClear;
    @BindView(R.id.huiyuan_chongzhi_name_txt)
    TextView memberNameTxt;
    @BindView(R.id.huiyuan_chongzhi_phone_txt)
    TextView memberPhoneTxt;
    @BindView(R.id.chongzhi_goto_print_msg)
    TextView pringMsg;
    @BindView(R.id.chongzhi_huiyuan_no)
    TextView huiyuanNoTxt;
    @BindView(R.id.chongzhi_huiyuan_btn)
    LinearLayout chongzhiHuiyuanBtn;

    /**
     * The selected member as JSON. Null means no member is chosen, which blocks commit and blanks
     * the member fields.
     */
    public JSONObject huiyuanModel = null;
    /**
     * 1 when the member came with the intent, 2 when the screen opened without one. It is set once
     * in onCreate and read when the payment result comes back.
     */
    private int type = 1;
    /**
     * Recomputed by updatePrintState on every resume and sent to the payment screen as 1 or 0.
     */
    public boolean isPrint = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyuan_chongzhi);
        // Binding must come before the visibility calls and initData below, which use the bound
        // views.
        unbinder = ButterKnife.bind(this);


        // With no valid member in the intent, the member picker row is shown so one can be chosen.
        // With a member, the row is hidden and no other member can be picked.
        huiyuanModel = ModelUtil.getModel(getIntent().getStringExtra("data"));
        if (huiyuanModel == null) {
            type = 2;
            chongzhiHuiyuanBtn.setVisibility(View.VISIBLE);
        } else {
            type = 1;
            chongzhiHuiyuanBtn.setVisibility(View.GONE);
        }

        initData();
    }

    /**
     * Resets the screen after a successful recharge in picker mode. The member and all three
     * inputs are emptied, so the next recharge must pick a member again.
     */
    private void clearData() {
        huiyuanModel = null;
        updateHuiyuan();
        chongzhiEdit.setText("");
        shoukuanEdit.setText("");
        beizhuEdit.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, which is how changes made in PrintActivity and
        // GoumaiDuanxinActivity show up. Request 1030 itself gets no handling in onActivityResult.
        updatePrintState();
        updateDuanxinState();
    }

    @OnClick({R.id.title_return_btn, R.id.chongzhi_goto_print, R.id.title_commit_btn,R.id.chongzhi_huiyuan_btn
     , R.id.huiyuan_chongzhi_send_sms_checkbox_btn, R.id.huiyuan_chongzhi_sms_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                UIHelper.hideSoftInputMethod(this, chongzhiEdit.getApplicationWindowToken());
                finish();
                break;


            case R.id.title_commit_btn:
                commitChongzhi();
                break;


            case R.id.chongzhi_goto_print://携带参数去往打印设置
                Intent jintent = new Intent();
                jintent.setClass(this, PrintActivity.class);
                jintent.putExtra("returnTxt", "充值");
                jintent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(jintent, 1030);
                break;


            case R.id.chongzhi_huiyuan_btn:
                UIHelper.hideSoftInputMethod(this, beizhuEdit.getWindowToken());

                Intent rintent = new Intent();
                rintent.setClass(this, ShouyinHuiyuanActivity.class);
                rintent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(rintent, 1010);
                break;


            case R.id.huiyuan_chongzhi_send_sms_checkbox_btn:
                // performClick toggles the checkbox first, so the value saved next is the new
                // state. That value becomes the default that initData loads.
                smsCheckbox.performClick();
                SPUtils.setChongzhiCheckBox(this,smsCheckbox.isChecked());
                break;


            case R.id.huiyuan_chongzhi_sms_layout:
                Intent zintent = new Intent();
                zintent.setClass(this, GoumaiDuanxinActivity.class);
                zintent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(zintent);
                break;

        }
    }


    /**
     * isPrint is true only when a printer address is saved, Bluetooth is on and recharge printing
     * is enabled. The first two failures show the same prompt.
     */
    public void updatePrintState() {
        if (TextUtils.isEmpty(SPUtils.getPrintAddress(this))) {
            isPrint = false;
            pringMsg.setText("未选择打印机，前往设置");
        } else if (!BluetoothUtil.isOpen()) {
            isPrint = false;
            pringMsg.setText("未选择打印机，前往设置");
        } else if (SPUtils.getPrintChongzhiIsOpen(this)) {
            isPrint = true;
            pringMsg.setText("已开启，前往设置");
        } else {
            isPrint = false;
            pringMsg.setText("未开启，前往设置");
        }
    }

    private void initData() {
        titleTxt.setText("充值");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText(getString(R.string.queding));

        // Both amount fields get the same decimal watcher plus a clear-button watcher. The note
        // field gets only the clear watcher.
        chongzhiEdit.addTextChangedListener(new DecimalTextWatcher(9));
        chongzhiEdit.addTextChangedListener(new TextChangeClear(chongzhiEdit, chongzhiEditClear));

        shoukuanEdit.addTextChangedListener(new DecimalTextWatcher(9));
        shoukuanEdit.addTextChangedListener(new TextChangeClear(shoukuanEdit, shoukuanEditClear));

        beizhuEdit.addTextChangedListener(new TextChangeClear(beizhuEdit, beizhuEditClear));
        // Restores the last saved state of the SMS checkbox.
        smsCheckbox.setChecked(SPUtils.getChongzhiCheckBox(this));

        // Fills the member fields from the intent model, or shows the empty placeholder state if
        // none was given.
        updateHuiyuan();
    }

    private void updateHuiyuan() {
        if (huiyuanModel != null) {
            cardTypeTxt.setText(ModelUtil.getStringValue(huiyuanModel, "cardTypeName"));
            cardCodeTxt.setText(ModelUtil.getStringValue(huiyuanModel, "cardCode"));
            memberNameTxt.setText(ModelUtil.getStringValue(huiyuanModel, "memberName"));
            memberPhoneTxt.setText(ModelUtil.getStringValue(huiyuanModel, "memberMobile"));
            // The balance is read as a long and formatted by DoubleUtil. The card code appears
            // both in the summary and in the picker row.
            cardYueTxt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(huiyuanModel, "cardBalance")));
            huiyuanNoTxt.setText(ModelUtil.getStringValue(huiyuanModel, "cardCode"));
            // The picker row's text color differs between the member-set state and the placeholder
            // state.
            huiyuanNoTxt.setTextColor(Color.parseColor("#444444"));
        } else {
            cardTypeTxt.setText("");
            cardCodeTxt.setText("");
            memberNameTxt.setText("");
            memberPhoneTxt.setText("");
            cardYueTxt.setText("");
            huiyuanNoTxt.setText("请选择会员");
            huiyuanNoTxt.setTextColor(Color.parseColor("#9f9f9f"));
        }
    }


    /**
     * With a stored SMS count above zero, the send-SMS checkbox row is offered. Otherwise it is
     * replaced by a row leading to GoumaiDuanxinActivity.
     */
    public void updateDuanxinState() {
        if (SPUtils.getSmsConut(this) > 0) {
            smsLayout.setVisibility(View.GONE);
            smsCheckboxBtn.setVisibility(View.VISIBLE);
        } else {
            smsLayout.setVisibility(View.VISIBLE);
            smsCheckboxBtn.setVisibility(View.GONE);
        }
    }


    private void commitChongzhi() {

        UIHelper.hideSoftInputMethod(this, chongzhiEdit.getApplicationWindowToken());

        // Both amounts are converted to longs through DoubleUtil.parseDouble. The recharge amount
        // must be above zero, while the received amount is only checked for non-empty text.
        long jine = DoubleUtil.parseDouble(chongzhiEdit.getText().toString());
        long shoukuan = DoubleUtil.parseDouble(shoukuanEdit.getText().toString());

        // Checks run in order and stop at the first failure, each showing its own toast. Nothing
        // is sent until all of them pass.
        if (huiyuanModel == null) {
            UIHelper.showToast(this, "请选择会员");
        } else if (jine <= 0) {
            UIHelper.showToast(this, "请输入充值金额");
        } else if (TextUtils.isEmpty(shoukuanEdit.getText().toString())) {
            UIHelper.showToast(this, "请输入收款金额");
        } else {

            Intent intent = new Intent();
            intent.setClass(this, ChongzhiZhifuActivity.class);

            intent.putExtra("cardCode", ModelUtil.getStringValue(huiyuanModel, "cardCode"));
            intent.putExtra("memberName", ModelUtil.getStringValue(huiyuanModel, "memberName"));
            intent.putExtra("memberMobile", ModelUtil.getStringValue(huiyuanModel, "memberMobile"));

            // The flags are sent as ints 1 or 0 rather than booleans. The amounts are sent as the
            // parsed longs, so the receiver has to read them as long extras.
            intent.putExtra("sendSms", smsCheckbox.isChecked() ? 1 : 0);
            intent.putExtra("amount", jine);
            intent.putExtra("cashPay", shoukuan);
            intent.putExtra("isPrint", isPrint ? 1 : 0);

            intent.putExtra("comment", beizhuEdit.getText().toString());

            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivityForResult(intent, 1034);
        }
    }



    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1010:
                // The beizhuEdit check skips the update when the bound views are already null. A
                // picked member replaces any previous one.
                if(resultCode == 2000  && data!=null && beizhuEdit!=null){
                    huiyuanModel = ModelUtil.getModel(data.getStringExtra("data"));
                    updateHuiyuan();
                }
                break;



            case 1034:
                // In intent mode, a successful payment result is passed back to the caller and the
                // screen closes. In picker mode, the screen stays open, clears the form and shows
                // a success toast. Any other result code leaves the screen as it was.
                if(type == 1){
                    if (resultCode == 2000) {
                        setResult(2000, data);
                        finish();
                    }
                }else if (resultCode == 2000) {
                    clearData();
                    UIHelper.showToast(this, "充值成功");
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Back and menu both hide the keyboard and leave the screen. Focus and camera keys are
     * consumed and do nothing, and every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isCode = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                UIHelper.hideSoftInputMethod(this, chongzhiEdit.getApplicationWindowToken());
                finish();
                isCode = true;
                break;
            case KeyEvent.KEYCODE_FOCUS:
                isCode = true;
                break;
            case KeyEvent.KEYCODE_CAMERA:
                isCode = true;
                break;
            default:
                isCode = super.onKeyDown(keyCode, event);
                break;
        }
        return isCode;
    }
}
