/*
 * Shows one member card's details fetched from the server by card code, and lets staff edit
 * fields, lock or unlock the card, recharge, adjust points, delete the card and open related
 * lists. onCreate starts getData, whose success handler stores the response's member and rule JSON
 * in model and ruleModel and calls initData; initData redraws every field, sets which rows and
 * menu entries are visible from status and cardType, and ends with changeRule filling the rule
 * section. onclick either starts sub-screens with request codes or calls the lock, unlock and
 * delete requests. onActivityResult turns sub-screen results into a local model update, a reload
 * through getData, or a birthday or due-date edit request. Almost all edits are allowed only while
 * status is 0.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.SystemTimeActivity;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.gengduo.KaguizeActivity;
import com.gardetix.shangkatong.ui.shouyin.ShouyinActivity;
import com.gardetix.shangkatong.ui.yingxiao.YingxiaoActivity;
import com.gardetix.shangkatong.utils.DateUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PatternUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Uses httpUtil, alertDialogUtil and unbinder, which this class does not declare and so inherits.
 * Request codes tie each sub-screen to its branch in onActivityResult: 1007 field edit, 1008
 * recharge, 1009 points adjustment, 1019 card rule, 1047 birthday, 1048 due date.
 */
public class HuiyuanDetailActivity extends BaseActivity {

    @BindView(R.id.title_menu_btn)
    ImageButton menuBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.huiyuan_detail_body)
    LinearLayout bodyLayout;
    @BindView(R.id.huiyuan_state_txt)
    TextView stateTxt;

    @BindView(R.id.huiyuan_detail_name_txt)
    TextView nameTxt;
    @BindView(R.id.huiyuan_detail_card_no_txt)
    TextView cardNoTxt;
    @BindView(R.id.huiyuan_detail_phone_txt)
    TextView phoneTxt;
    @BindView(R.id.huiyuan_detail_shengri_txt)
    TextView shengriTxt;
    @BindView(R.id.huiyuan_detail_term_txt)
    TextView termTxt;
    @BindView(R.id.huiyuan_detail_yue_txt)
    TextView yueTxt;
    @BindView(R.id.huiyuan_detail_jifen_txt)
    TextView jifenTxt;
    @BindView(R.id.huiyuan_detail_zhekou_txt)
    TextView zhekouTxt;
    @BindView(R.id.huiyuan_detail_beizhu_txt)
    TextView beizhuTxt;

    /**
     * Message and dial icons, shown by initData only when the stored mobile passes
     * PatternUtil.isPhone.
     */
    @BindView(R.id.phone_item_goto_mess)
    ImageView gotoMessBtn;
    @BindView(R.id.phone_item_goto_phone)
    ImageView gotoPhoneBtn;

    /**
     * Arrow and text on the balance row that mark it as tappable for recharge; visible only for
     * status 0 and cardType 1.
     */
    @BindView(R.id.yue_item_right_icon)
    ImageView rightIcon;
    @BindView(R.id.yue_item_right_txt)
    TextView rightTxt;

    /**
     * Rule section views, hidden as a block for cardType 2 and 4, whose rule name then goes into
     * guizeNameTxt2 instead.
     */
    @BindView(R.id.ka_layout)
    LinearLayout guzheLayout;
    @BindView(R.id.kaguize_titile_txt)
    TextView guizheTitle;
    @BindView(R.id.huiyuan_edit_kaguize_name)
    TextView kaguizeNameTxt;
    @BindView(R.id.huiyuan_edit_kaguize_jifen_txt)
    TextView kaguizeJifenTxt;
    @BindView(R.id.huiyuan_edit_kaguize_zhekou_txt)
    TextView kaguizeZhekouTxt;
    @BindView(R.id.huiyuan_edit_kaguize_other_txt)
    TextView kaguizeOtherTxt;

    /**
     * Overlay menu toggled by the title menu button; most menu entries hide it again before
     * acting.
     */
    @BindView(R.id.menu_layout)
    RelativeLayout menuLayout;
    @BindView(R.id.menu_chongzhi_layout)
    RelativeLayout chongzhiLayout;
    @BindView(R.id.menu_guashi_layout)
    RelativeLayout guashiLayout;
    @BindView(R.id.menu_shouyin_layout)
    RelativeLayout shouyinLayout;
    @BindView(R.id.menu_mima_layout)
    RelativeLayout mimaLayout;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Its text is both the menu label and the switch onclick reads to choose between locking and
     * unlocking.
     */
    @BindView(R.id.menu_guashi_txt)
    TextView guashiTxt;

    /**
     * Edit affordances shown only in status 0, plus the rule-section lines that initData recolours
     * per card type.
     */
    @BindView(R.id.huiyuan_edit_card_type_item_right_icon)
    ImageView guizeIcon;
    @BindView(R.id.kaguize_name2_txt)
    TextView guizeNameTxt2;
    @BindView(R.id.jifen_item_right_icon)
    ImageView jifenRightIcon;
    @BindView(R.id.jifen_item_right_txt)
    TextView jifenRightTxt;
    @BindView(R.id.kaguize_line)
    View guizheLine;
    @BindView(R.id.huiyuan_edit_card_type_btn)
    RelativeLayout guizheLayoutBtn;
    @BindView(R.id.huiyuan_edit_card_type_tishi)
    TextView guizeTishi;
    @BindView(R.id.guizhe_line1)
    View guizheLine1;
    @BindView(R.id.huiyuan_kahao_icon)
    ImageView huiyuanKahaoIcon;
    @BindView(R.id.name_item_right_icon)
    ImageView huiyuanNameIcon;
    @BindView(R.id.phone_item_right_icon)
    ImageView huiyuanPhoneIcon;
    @BindView(R.id.shengri_item_right_icon)
    ImageView huiyuanShengriIcon;

    @BindView(R.id.term_item_right_icon)
    ImageView huiyuanTremIcon;
    @BindView(R.id.beizhu_item_right_icon)
    ImageView huiyuanBeizhuIcon;

    /**
     * Member record from the detail response's "data"; null until the first successful load, then
     * read by nearly every handler and patched in place by local edits.
     */
    private JSONObject model;
    /**
     * Rule record from the detail response's "cardRule"; may be null, in which case changeRule
     * leaves the rule section untouched.
     */
    private JSONObject ruleModel;

    /**
     * When no birthday is stored, initData sets this to the current time so the picker opens on
     * today.
     */
    private long time;//生日
    /**
     * Boxed so that null can mean a permanent card; initData keeps it null exactly when termTxt
     * shows "永久".
     */
    private Long termTime;//到期日
    private String cardCode;

    /**
     * Set while a birthday edit request is pending so a second pick is ignored; cleared in that
     * request's startSuccess.
     */
    private boolean timesetbool = false;
    /**
     * Same pending-request guard for due-date edits, cleared in postTermEditData's startSuccess.
     */
    private boolean termTimesetbool = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyuan_detail);
        // Binding must come before initUi, which writes to bound views.
        unbinder = ButterKnife.bind(this);
        // The first load is keyed by this card code. Once model is loaded, every request uses the
        // code stored in model, which a card number edit updates.
        this.cardCode = getIntent().getStringExtra("cardCode");
        initUi();
        // Hides the body and the menu button until the first load succeeds, even though initUi
        // just showed the menu button.
        showProgress();
        getData(0);
    }


    /**
     * Body rows and the menu button stay hidden by showProgress until a load succeeds, so the row
     * and menu branches act on a loaded model.
     */
    @OnClick({R.id.title_return_btn, R.id.title_menu_btn,
            R.id.menu_chongzhi_layout, R.id.menu_shouyin_layout, R.id.menu_guashi_layout,
            R.id.huiyuan_detail_name_layout, R.id.huiyuan_detail_card_no_layout, R.id.huiyuan_detail_phone_layout,
            R.id.huiyuan_detail_shengri_layout, R.id.huiyuan_detail_term_layout, R.id.huiyuan_detail_yue_layout,
            R.id.huiyuan_detail_beizhu_layout, R.id.huiyuan_detail_jifen_layout, R.id.menu_jifen_layout, R.id.menu_xiaofei_layout,
            R.id.phone_item_goto_phone, R.id.phone_item_goto_mess, R.id.huiyuan_edit_card_type_btn, R.id.menu_layout,
            R.id.menu_mima_layout, R.id.menu_shanchu_layout})
    public void onclick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.title_return_btn:
                // Every exit through this button reports result code 2000; the back key, the menu
                // key and a successful delete all route here.
                setResult(2000);
                finish();
                break;
            case R.id.title_menu_btn:
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    menuLayout.setVisibility(View.GONE);
                } else {
                    menuLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.menu_chongzhi_layout:
                menuLayout.setVisibility(View.GONE);
                // Recharge from the menu needs status 0 and cardType 1; otherwise the menu just
                // closes with no message.
                if (ModelUtil.getIntValue(model, "status") != 0) {
                    break;
                }
                if (ModelUtil.getIntValue(model, "cardType") == 1) {
                    gotoChongzhi();
                }
                break;
            case R.id.menu_shouyin_layout:
                menuLayout.setVisibility(View.GONE);
                // Count cards (type 2) and time-period cards (type 4) get a toast instead of the
                // cashier screen, which receives the whole member record as a JSON string.
                if (ModelUtil.getIntValue(model, "cardType") == 2) {
                    UIHelper.showToast(this, "暂不支持计次卡");
                    break;
                }
                if (ModelUtil.getIntValue(model, "cardType") == 4) {
                    UIHelper.showToast(this, "暂不支持包时段卡");
                    break;
                }
                intent = new Intent();
                intent.setClass(this, ShouyinActivity.class);
                intent.putExtra("huiyuan", model.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.menu_guashi_layout:
                // Locking and unlocking are offered only in statuses 0, 2 and 3, the same set for
                // which initData shows this entry; in other states the menu stays open.
                if (ModelUtil.getIntValue(model, "status") != 0 && ModelUtil.getIntValue(model, "status") != 2
                        && ModelUtil.getIntValue(model, "status") != 3) {
                    break;
                }
                menuLayout.setVisibility(View.GONE);
                // initData shows "卡锁定" only for status 0, so an active card is locked through
                // disableCard and a status 2 or 3 card is unlocked through enableCard.
                if (guashiTxt.getText().toString().equals("卡锁定")) {
                    disableCard();
                } else {
                    enableCard();
                }
                break;

            case R.id.huiyuan_detail_name_layout:
                if (ModelUtil.getIntValue(model, "status") != 0) {
                    break;
                }
                // Name, card number, phone and remark all use gotoDetailEdit with the label string
                // as the key, which updateValue later maps back to a model field.
                gotoDetailEdit(getString(R.string.xingming), nameTxt.getText().toString());
                break;
            case R.id.huiyuan_edit_card_type_btn:
                if (ModelUtil.getIntValue(model, "status") != 0) {
                    break;
                }
                // The rule picker gets the current rule code and card code; its result (1019)
                // triggers a full reload because rule data comes only from the server.
                intent = new Intent();
                intent.setClass(this, KaguizeActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("cardRuleCode", ModelUtil.getStringValue(ruleModel, "cardRuleCode"));
                intent.putExtra("cardCode", ModelUtil.getStringValue(model, "cardCode"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, 1019);
                break;
            case R.id.huiyuan_detail_card_no_layout:
                if (ModelUtil.getIntValue(model, "status") != 0) {
                    break;
                }
                gotoDetailEdit(getString(R.string.kahao), cardNoTxt.getText().toString());
                break;
            case R.id.huiyuan_detail_phone_layout:
                if (ModelUtil.getIntValue(model, "status") != 0) {
                    break;
                }
                gotoDetailEdit(getString(R.string.shouji), phoneTxt.getText().toString());
                break;
            case R.id.huiyuan_detail_shengri_layout:
                if (ModelUtil.getIntValue(model, "status") != 0) {
                    break;
                }
                // The picker starts at time, which is today when no birthday is stored; the chosen
                // value comes back under request code 1047.
                intent = new Intent();
                intent.setClass(this, SystemTimeActivity.class);
                intent.putExtra("title", "选择生日");
                intent.putExtra("time", time);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, 1047);
                this.overridePendingTransition(0, R.anim.activity_alpha_in);
                break;
            case R.id.huiyuan_detail_term_layout:
                // The due date is editable in statuses 0, 1 and 5, the same set for which initData
                // shows huiyuanTremIcon.
                if (ModelUtil.getIntValue(model, "status") != 0 && ModelUtil.getIntValue(model, "status") != 1 && ModelUtil.getIntValue(model, "status") != 5) {
                    break;
                }
                intent = new Intent();
                intent.setClass(this, SystemTimeActivity.class);
                intent.putExtra("title", "选择有效期");
                // The "custom" extra adds a permanent option to the picker; the picker opens on
                // now when the card is currently permanent.
                intent.putExtra("custom", "永久");
                intent.putExtra("time", termTime == null ? Calendar.getInstance().getTimeInMillis() : termTime);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, 1048);
                this.overridePendingTransition(0, R.anim.activity_alpha_in);
                break;
            case R.id.huiyuan_detail_yue_layout:
                if (ModelUtil.getIntValue(model, "status") != 0) {
                    break;
                }
                // The balance row opens recharge only for stored-value cards (cardType 1);
                // gotoChongzhi repeats its own type checks.
                if (ModelUtil.getIntValue(model, "cardType") == 1) {
                    gotoChongzhi();
                }
                break;
            case R.id.huiyuan_detail_beizhu_layout:
                if (ModelUtil.getIntValue(model, "status") != 0) {
                    break;
                }
                gotoDetailEdit(getString(R.string.beizhu), beizhuTxt.getText().toString());
                break;
            case R.id.huiyuan_detail_jifen_layout:
                if (ModelUtil.getIntValue(model, "status") != 0) {
                    break;
                }
                // gotoJifen applies its own cardType filter, so some card types ignore this tap.
                gotoJifen();
                break;
            // Points and consumption lists open in any status and pass only the card code.
            case R.id.menu_jifen_layout:
                menuLayout.setVisibility(View.GONE);
                intent = new Intent();
                intent.putExtra("cardCode", ModelUtil.getStringValue(model, "cardCode"));
                intent.setClass(this, JifenListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.menu_xiaofei_layout:
                menuLayout.setVisibility(View.GONE);
                intent = new Intent();
                intent.putExtra("cardCode", ModelUtil.getStringValue(model, "cardCode"));
                intent.setClass(this, XiaofeiListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            // Dials the stored mobile, not the displayed text; the button is visible only when
            // that number passes PatternUtil.isPhone.
            case R.id.phone_item_goto_phone: {
                String phone = ModelUtil.getStringValue(model, "memberMobile");
                if (!TextUtils.isEmpty(phone)) {
                    UIHelper.gotoBohao(this, phone);
                }
            }
            break;
            // Password change needs status 0; the entry is visible only when needPassword is 1 in
            // the rule, or in the member record when no rule is loaded.
            case R.id.menu_mima_layout:
                if (ModelUtil.getIntValue(model, "status") != 0) {
                    break;
                }
                menuLayout.setVisibility(View.GONE);
                intent = new Intent();
                intent.putExtra("cardCode", ModelUtil.getStringValue(model, "cardCode"));
                intent.setClass(this, MemberEditPwdActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            // The messaging screen receives the whole member record as a JSON string.
            case R.id.phone_item_goto_mess:
                intent = new Intent();
                intent.setClass(this, YingxiaoActivity.class);
                intent.putExtra("huiyuan", model.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            // Only opens a confirmation; the delete request runs from the dialog's confirm action.
            case R.id.menu_shanchu_layout:
                menuLayout.setVisibility(View.GONE);
                showDelDialog();
                break;
            // Tapping the overlay outside its entries closes the menu.
            case R.id.menu_layout:
                menuLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the display label, the current text and the card code; the edit screen answers under
     * 1007 with "name" and "newValue", which onActivityResult hands to updateValue.
     */
    private void gotoDetailEdit(String name, String value) {
        Intent intent = new Intent();

        intent.putExtra("name", name);
        intent.putExtra("value", value);
        intent.putExtra("cardCode", ModelUtil.getStringValue(model, "cardCode"));
        intent.setClass(this, HuiyuanDetailEditActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent, 1007);
    }

    /**
     * Maps an edit screen label back to its model key and stores the new value without a server
     * round trip; labels not listed here and a null model change nothing. Editing the card number
     * replaces "cardCode", so later requests such as lock, delete and reload use the new code.
     */
    private void updateValue(String key, String value) {
        if (model == null) {
            return;
        }
        if (key.equals(getString(R.string.xingming))) {
            ModelUtil.setModelValue(model, "memberName", value);
        } else if (key.equals(getString(R.string.shouji))) {
            ModelUtil.setModelValue(model, "memberMobile", value);
        } else if (key.equals(getString(R.string.kahao))) {
            ModelUtil.setModelValue(model, "cardCode", value);
        } else if (key.equals(getString(R.string.beizhu))) {
            ModelUtil.setModelValue(model, "comment", value);
        }
    }

    /**
     * Points adjustment is offered for cardType 0, 1 and 3, the same set for which initData shows
     * the points arrow; other types return silently. A 1009 result triggers a reload.
     */
    private void gotoJifen() {
        int cardType = ModelUtil.getIntValue(model, "cardType");
        if (cardType != 0 && cardType != 1 && cardType != 3) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", model.toString());
        intent.setClass(this, HuiyuanJifenTiaozhengActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent, 1009);
    }

    /**
     * Only cardType 1 reaches the recharge screen (request 1008); types 2 and 4 and any other type
     * each get their own toast.
     */
    private void gotoChongzhi() {
        int cardType = ModelUtil.getIntValue(model, "cardType");
        if (cardType == 2) {
            UIHelper.showToast(this, "暂不支持计次卡进行充值");
        } else if (cardType == 4) {
            UIHelper.showToast(this, "暂不支持包时段卡进行充值");
        } else if (cardType == 1) {
            Intent intent = new Intent();
            intent.putExtra("data", model.toString());
            intent.setClass(this, HuiyuanChongzhiActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivityForResult(intent, 1008);
        } else {
            UIHelper.showToast(this, "暂不支持此卡进行充值");
        }
    }

    private void initUi() {
        titleTxt.setText("会员详情");
        returnBtn.setVisibility(View.VISIBLE);
        menuBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the whole screen from model; called after every load and after local edits. Each
     * visibility has both a shown and a hidden branch, so a state change redraws correctly: after
     * locking, status moves from 0 to 3, and the edit icons, recharge entry and password entry are
     * hidden while the lock entry switches to "卡解锁".
     */
    private void initData() {
        if (ModelUtil.getIntValue(model, "status") == 0) {
            stateTxt.setVisibility(View.GONE);
            stateTxt.setText("");
        } else {
            stateTxt.setVisibility(View.VISIBLE);
            // Maps non-zero status to a badge: 1 card made, 2 reported lost, 3 locked, 4
            // cancelled, 5 expired, and anything else faulty.
            switch (ModelUtil.getIntValue(model, "status")) {
                case 1:
                    stateTxt.setText("已制卡");
                    break;
                case 2:
                    stateTxt.setText("已挂失");
                    break;
                case 3:
                    stateTxt.setText("已锁定");
                    break;
                case 4:
                    stateTxt.setText("已销卡");
                    break;
                case 5:
                    stateTxt.setText("已过期");
                    break;
                default:
                    stateTxt.setText("已故障");
                    break;
            }
        }
        // Count and time-period cards have no rule section; their type name is shown instead, and
        // the name is cleared for other types so a reload after a rule change leaves no stale
        // text.
        if (ModelUtil.getIntValue(model, "cardType") == 2
                || ModelUtil.getIntValue(model, "cardType") == 4) {
            guzheLayout.setVisibility(View.GONE);
            guizheLine.setVisibility(View.GONE);
            guizheLayoutBtn.setVisibility(View.GONE);
            guizheLine1.setBackgroundColor(Color.parseColor("#e3e4e7"));

            guizeNameTxt2.setText(ModelUtil.getStringValue(model, "cardTypeName"));
        } else {
            guzheLayout.setVisibility(View.VISIBLE);
            guizheLine.setVisibility(View.VISIBLE);
            guizheLayoutBtn.setVisibility(View.VISIBLE);
            guizheLine1.setBackgroundColor(Color.parseColor("#c5d3ec"));

            guizeNameTxt2.setText("");
        }

        // The points arrow appears only in status 0 and only for cardType 0, 1 or 3, matching
        // gotoJifen's filter.
        if (ModelUtil.getIntValue(model, "status") == 0) {
            if (ModelUtil.getIntValue(model, "cardType") == 2) {
                jifenRightTxt.setVisibility(View.GONE);
                jifenRightIcon.setVisibility(View.GONE);
            } else if (ModelUtil.getIntValue(model, "cardType") == 4) {
                jifenRightTxt.setVisibility(View.GONE);
                jifenRightIcon.setVisibility(View.GONE);
            } else if (ModelUtil.getIntValue(model, "cardType") == 0
                    || ModelUtil.getIntValue(model, "cardType") == 1
                    || ModelUtil.getIntValue(model, "cardType") == 3) {
                jifenRightTxt.setVisibility(View.VISIBLE);
                jifenRightIcon.setVisibility(View.VISIBLE);
            } else {
                jifenRightTxt.setVisibility(View.GONE);
                jifenRightIcon.setVisibility(View.GONE);
            }
        } else {
            jifenRightTxt.setVisibility(View.GONE);
            jifenRightIcon.setVisibility(View.GONE);
        }
        cardNoTxt.setText(ModelUtil.getStringValue(model, "cardCode"));
        nameTxt.setText(ModelUtil.getStringValue(model, "memberName"));
        String phone = ModelUtil.getStringValue(model, "memberMobile");
        phoneTxt.setText(ModelUtil.getStringValue(model, "memberMobile"));
        // Dial and message icons need a non-empty mobile that PatternUtil.isPhone accepts; the raw
        // text is still shown either way.
        if (!TextUtils.isEmpty(phone) && PatternUtil.isPhone(phone)) {
            gotoPhoneBtn.setVisibility(View.VISIBLE);
            gotoMessBtn.setVisibility(View.VISIBLE);
        } else {
            gotoPhoneBtn.setVisibility(View.GONE);
            gotoMessBtn.setVisibility(View.GONE);
        }
        // An empty birthday shows "暂无", which onActivityResult checks so that picking any date,
        // even today, is still submitted.
        if (ModelUtil.getStringValue(model, "memberBirthday").equals("")) {
            shengriTxt.setText("暂无");
            time = Calendar.getInstance().getTimeInMillis();
        } else {
            time = ModelUtil.getLongValue(model, "memberBirthday");
            shengriTxt.setText(DateUtil.getDate(time));
        }
        // An empty dueDate means permanent; keeping termTime null here is what the due-date picker
        // and onActivityResult rely on.
        if (TextUtils.isEmpty(ModelUtil.getStringValue(model, "dueDate"))) {
            termTxt.setText("永久");
            termTime = null;
        } else {
            termTime = ModelUtil.getLongValue(model, "dueDate");
            termTxt.setText(DateUtil.getDate(termTime));
        }
        yueTxt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model, "cardBalance")));
        jifenTxt.setText(ModelUtil.getStringValue(model, "cardPoint"));
        // Appends a percent sign to the stored discount, so "85" is displayed as "85%".
        String zhekou = ModelUtil.getStringValue(model, "cardDiscount") + "%";
        zhekouTxt.setText(zhekou);
        // Balance-row affordances and the recharge menu entry require both status 0 and cardType
        // 1.
        if (ModelUtil.getIntValue(model, "status") == 0) {
            if (ModelUtil.getIntValue(model, "cardType") == 1) {
                rightIcon.setVisibility(View.VISIBLE);
                rightTxt.setVisibility(View.VISIBLE);
                chongzhiLayout.setVisibility(View.VISIBLE);
            } else {
                rightIcon.setVisibility(View.GONE);
                rightTxt.setVisibility(View.GONE);
                chongzhiLayout.setVisibility(View.GONE);
            }
        } else {
            rightIcon.setVisibility(View.GONE);
            rightTxt.setVisibility(View.GONE);
            chongzhiLayout.setVisibility(View.GONE);
        }
        beizhuTxt.setText(ModelUtil.getStringValue(model, "comment"));

        // Status 0 offers locking, statuses 2 and 3 offer unlocking, and every other status hides
        // the entry.
        if (ModelUtil.getIntValue(model, "status") == 0) {
            guashiLayout.setVisibility(View.VISIBLE);

            guashiTxt.setText("卡锁定");
        } else if (ModelUtil.getIntValue(model, "status") == 2 || ModelUtil.getIntValue(model, "status") == 3) {
            guashiLayout.setVisibility(View.VISIBLE);
            guashiTxt.setText("卡解锁");
        } else {
            guashiLayout.setVisibility(View.GONE);
        }
        // Status 0 shows every edit affordance and sets the password entry from the member's
        // needPassword; any other status hides them all.
        switch (ModelUtil.getIntValue(model, "status")) {
            case 0:
                if (ModelUtil.getIntValue(model, "needPassword") == 1) {
                    mimaLayout.setVisibility(View.VISIBLE);
                } else {
                    mimaLayout.setVisibility(View.GONE);
                }
                shouyinLayout.setVisibility(View.VISIBLE);
                guizeIcon.setVisibility(View.VISIBLE);
                guizeTishi.setVisibility(View.VISIBLE);
                huiyuanKahaoIcon.setVisibility(View.VISIBLE);
                huiyuanNameIcon.setVisibility(View.VISIBLE);
                huiyuanPhoneIcon.setVisibility(View.VISIBLE);
                huiyuanShengriIcon.setVisibility(View.VISIBLE);
                huiyuanBeizhuIcon.setVisibility(View.VISIBLE);
                break;
            default:
                mimaLayout.setVisibility(View.GONE);
                shouyinLayout.setVisibility(View.GONE);
                guizeIcon.setVisibility(View.GONE);
                guizeTishi.setVisibility(View.GONE);
                huiyuanKahaoIcon.setVisibility(View.GONE);
                huiyuanNameIcon.setVisibility(View.GONE);
                huiyuanPhoneIcon.setVisibility(View.GONE);
                huiyuanShengriIcon.setVisibility(View.GONE);
                huiyuanBeizhuIcon.setVisibility(View.GONE);
                break;
        }
        // Matches the statuses in which onclick lets the due date be edited.
        switch (ModelUtil.getIntValue(model, "status")) {
            case 0:
            case 1:
            case 5:
                huiyuanTremIcon.setVisibility(View.VISIBLE);
                break;
            default:
                huiyuanTremIcon.setVisibility(View.GONE);
                break;
        }
        // changeRule runs after the switch above, so when a rule is loaded its needPassword
        // overrides the member's for the password entry.
        changeRule();
        hideProgress();
    }

    /**
     * Fills the rule section from ruleModel; a null rule leaves whatever was shown before. Count
     * and time-period cards show only the rule name as the title.
     */
    private void changeRule() {
        if (ruleModel == null) {
            return;
        }
        if (ModelUtil.getIntValue(model, "cardType") == 2
                || ModelUtil.getIntValue(model, "cardType") == 4) {
            guizheTitle.setText(ModelUtil.getStringValue(ruleModel, "cardRuleName"));
        } else {
            guizheTitle.setText("卡规则");
            kaguizeNameTxt.setText(ModelUtil.getStringValue(ruleModel, "cardRuleName"));
            // The points line is built in two steps: the per-spend sentence first, then the
            // opening bonus appended to the current text; with openPointRule 10 it ends in
            // "开卡10积分", and with 0 it ends in "开卡无积分".
            if (ModelUtil.getIntValue(ruleModel, "supportPoint") == 1) {
                kaguizeJifenTxt.setText(String.format("支持积分：每消费%s元1积分；",
                        DoubleUtil.getGoodPrice(ModelUtil.getLongValue(ruleModel, "expensePointRule"))));
                if (ModelUtil.getIntValue(ruleModel, "openPointRule") > 0) {
                    kaguizeJifenTxt.setText(String.format(
                            "%s开卡%s积分", kaguizeJifenTxt.getText().toString(),
                            ModelUtil.getStringValue(ruleModel, "openPointRule")));
                } else {
                    kaguizeJifenTxt.setText(String.format(
                            "%s开卡无积分", kaguizeJifenTxt.getText().toString()));
                }
            } else {
                kaguizeJifenTxt.setText(String.format("不支持积分"));
            }
            if (ModelUtil.getIntValue(ruleModel, "supportDiscount") == 1) {
                // Shows the raw rule value with a percent sign plus DoubleUtil.getZhekou's text
                // for it; a discountRule of 85 starts the line with "支持折扣：85%（".
                String zhekou = "支持折扣：" + ModelUtil.getStringValue(ruleModel, "discountRule") + "%（" +
                        DoubleUtil.getZhekou(ModelUtil.getIntValue(ruleModel, "discountRule")) + "）";
                kaguizeZhekouTxt.setText(zhekou);
            } else {
                kaguizeZhekouTxt.setText("不支持折扣");
            }
            // The trailing spaces separate the stored-value part from the password part appended
            // to the same text below.
            if (ModelUtil.getIntValue(ruleModel, "supportStored") == 1) {
                kaguizeOtherTxt.setText("支持储值     ");
            } else {
                kaguizeOtherTxt.setText("不支持储值     ");
            }
            // The password wording and entry appear only for active cards; in any other status the
            // entry is hidden and no password wording is appended.
            if (ModelUtil.getIntValue(model, "status") == 0) {
                if (ModelUtil.getIntValue(ruleModel, "needPassword") == 1) {
                    kaguizeOtherTxt.setText(String.format("%s需要密码", kaguizeOtherTxt.getText()));
                    mimaLayout.setVisibility(View.VISIBLE);
                } else {
                    kaguizeOtherTxt.setText(String.format("%s不需要密码", kaguizeOtherTxt.getText()));
                    mimaLayout.setVisibility(View.GONE);
                }
            } else {
                mimaLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The local HttpParamModel shadows the field, so the field is reached as this.model. The card
     * code comes from the intent before the first load and from model afterwards. type only picks
     * the toast after success: 0 none, 1 unlock, 2 lock.
     */
    private void getData(final int type) {
        HttpParamModel model = new HttpParamModel();
        model.add("cardCode", this.model == null ? cardCode : ModelUtil.getStringValue(this.model, "cardCode"));
        httpUtil.post(this, getClass().getName(), "https://api.membercard.example/member/detail.htm", model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {
                // Code 1001 is handled as success, 1004 opens the login screen, 1009 and 1010 pass
                // msgCN to gotoQuanxian and gotoGaoji, and anything else shows msgCN; the edit,
                // delete, lock and unlock handlers below branch the same way.
                if (ModelUtil.getIntValue(object, "code") == 1001) {
                    HuiyuanDetailActivity.this.model = ModelUtil.getModel(object, "data");
                    if (HuiyuanDetailActivity.this.model == null) {
                        UIHelper.showToast(HuiyuanDetailActivity.this, ModelUtil.getStringValue(object, "msgCN"));
                        return;
                    }
                    hideProgress();
                    // ruleModel is replaced on every successful load, so a changed rule is picked
                    // up by the initData call that follows.
                    ruleModel = ModelUtil.getModel(object, "cardRule");
                    initData();
                    if (type == 1) {
                        UIHelper.showToast(HuiyuanDetailActivity.this, "卡解锁成功");
                    } else if (type == 2) {
                        UIHelper.showToast(HuiyuanDetailActivity.this, "卡锁定成功");
                    }
                } else if (ModelUtil.getIntValue(object, "code") == 1004) {
                    UIHelper.gotoLogin(HuiyuanDetailActivity.this);
                } else if (ModelUtil.getIntValue(object, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(object, "msgCN"));
                } else if (ModelUtil.getIntValue(object, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(object, "msgCN"));
                } else {
                    UIHelper.showToast(HuiyuanDetailActivity.this, ModelUtil.getStringValue(object, "msgCN"));
                }
            }

            // Also closes the dialog that enableCard and disableCard leave open when they chain
            // into this reload.
            @Override
            public void startSuccess(int playCode) {
                UIHelper.hideProgress();
            }
        });
    }

    /**
     * Builds the birthday edit request: oldBirthday is sent empty when the stored value is not
     * positive, and newBirthday carries the picked millis.
     */
    private void updateDateDisplay(long mtime) {
        HttpParamModel httpparam = new HttpParamModel();
        httpparam.add("cardCode", ModelUtil.getStringValue(model, "cardCode"));
        long oldtime = ModelUtil.getLongValue(model, "memberBirthday");
        httpparam.add("oldBirthday", oldtime > 0 ? "" + oldtime : "");
        httpparam.add("newBirthday", mtime);
        postEditData(httpparam, mtime);
    }

    /**
     * A null time sends indefinit 1 with no newDue, making the card permanent; otherwise indefinit
     * 0 plus newDue.
     */
    private void updateTermDateDisplay(Long mtime) {
        HttpParamModel httpparam = new HttpParamModel();
        httpparam.add("cardCode", ModelUtil.getStringValue(model, "cardCode"));
        httpparam.add("indefinit", mtime == null ? 1 : 0);
        if (mtime != null) {
            httpparam.add("newDue", mtime);
        }
        postTermEditData(httpparam);
    }

    /**
     * On success the new birthday is written into model and the label directly, with no reload;
     * mtime is final so the callback can use it.
     */
    private void postEditData(HttpParamModel httpparam, final long mtime) {
        UIHelper.showProgress(this, null, "努力修改中...");
        httpUtil.post(this, getClass().getName(), "https://api.membercard.example/member/edit.htm", httpparam, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {
                if (ModelUtil.getIntValue(object, "code") == 1001) {
                    time = mtime;
                    ModelUtil.setModelValue(model, "memberBirthday", time);
                    shengriTxt.setText(DateUtil.getDate(time));
                    UIHelper.showToast(HuiyuanDetailActivity.this, ModelUtil.getStringValue(object, "msgCN"));
                } else if (ModelUtil.getIntValue(object, "code") == 1004) {
                    UIHelper.gotoLogin(HuiyuanDetailActivity.this);
                } else if (ModelUtil.getIntValue(object, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(object, "msgCN"));
                } else if (ModelUtil.getIntValue(object, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(object, "msgCN"));
                } else {
                    UIHelper.showToast(HuiyuanDetailActivity.this, ModelUtil.getStringValue(object, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int playCode) {
                // Clearing the guard here lets the user pick another birthday.
                timesetbool = false;
                UIHelper.hideProgress();
            }
        });
    }

    /**
     * Unlike the birthday edit, a successful due-date change reloads the whole record, so the
     * status badge and other rows are redrawn from the server.
     */
    private void postTermEditData(HttpParamModel httpparam) {
        UIHelper.showProgress(this, null, "努力修改中...");
        httpUtil.post(this, getClass().getName(), "https://api.membercard.example/member/edit/duedate.htm", httpparam, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {
                if (ModelUtil.getIntValue(object, "code") == 1001) {
                    showProgress();
                    getData(0);
                    UIHelper.showToast(HuiyuanDetailActivity.this, ModelUtil.getStringValue(object, "msgCN"));
                } else if (ModelUtil.getIntValue(object, "code") == 1004) {
                    UIHelper.gotoLogin(HuiyuanDetailActivity.this);
                } else if (ModelUtil.getIntValue(object, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(object, "msgCN"));
                } else if (ModelUtil.getIntValue(object, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(object, "msgCN"));
                } else {
                    UIHelper.showToast(HuiyuanDetailActivity.this, ModelUtil.getStringValue(object, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int playCode) {
                termTimesetbool = false;
                UIHelper.hideProgress();
            }
        });
    }

    /**
     * Inline loading state: the spinner replaces the body and the menu button is hidden. This is
     * separate from the dialog that UIHelper.showProgress opens for edit, lock, unlock and delete
     * requests.
     */
    private void showProgress() {
        progress.setVisibility(View.VISIBLE);
        bodyLayout.setVisibility(View.GONE);
        menuBtn.setVisibility(View.GONE);
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);
        bodyLayout.setVisibility(View.VISIBLE);
        menuBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Cancel has no action; only the confirm button runs delCard.
     */
    private void showDelDialog() {
        alertDialogUtil.showDialog("删除", "删除会员信息，会同步删除相关的消费和积分记录，可能会导致统计报表的变动。请确认是否删除！", "取消"
                , null, "确定", () -> delCard());
    }

    /**
     * On success the return button is clicked, so the screen reports result 2000 and closes.
     */
    private void delCard() {
        UIHelper.showProgress(this, null, "删除中...");
        HttpParamModel model = new HttpParamModel();
        model.add("cardCode", ModelUtil.getStringValue(this.model, "cardCode"));
        httpUtil.post(this, getClass().getName(), "https://api.membercard.example/member/delete.htm", model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {
                if (ModelUtil.getIntValue(object, "code") == 1001) {
                    returnBtn.performClick();
                } else if (ModelUtil.getIntValue(object, "code") == 1004) {
                    UIHelper.gotoLogin(HuiyuanDetailActivity.this);
                } else if (ModelUtil.getIntValue(object, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(object, "msgCN"));
                } else if (ModelUtil.getIntValue(object, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(object, "msgCN"));
                } else {
                    UIHelper.showToast(HuiyuanDetailActivity.this, ModelUtil.getStringValue(object, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int playCode) {
                UIHelper.hideProgress();
            }
        });
    }

    /**
     * On success the dialog stays open while getData(1) reloads, redraws and shows the unlock
     * toast; that reload's startSuccess closes it. Each other outcome, including onFailure, closes
     * it here.
     */
    private void enableCard() {
        UIHelper.showProgress(this, null, "解锁中...");
        HttpParamModel model = new HttpParamModel();
        model.add("cardCode", ModelUtil.getStringValue(this.model, "cardCode"));
        httpUtil.post(this, getClass().getName(), "https://api.membercard.example/member/enable.htm", model, new HttpResponseHandler() {
            @Override
            public void onFailure(Object object, int playCode) {
                UIHelper.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (ModelUtil.getIntValue(object, "code") == 1001) {
                    getData(1);
                } else if (ModelUtil.getIntValue(object, "code") == 1004) {
                    UIHelper.hideProgress();
                    UIHelper.gotoLogin(HuiyuanDetailActivity.this);
                } else if (ModelUtil.getIntValue(object, "code") == 1009) {
                    UIHelper.hideProgress();
                    gotoQuanxian(ModelUtil.getStringValue(object, "msgCN"));
                } else if (ModelUtil.getIntValue(object, "code") == 1010) {
                    UIHelper.hideProgress();
                    gotoGaoji(ModelUtil.getStringValue(object, "msgCN"));
                } else {
                    UIHelper.hideProgress();
                    UIHelper.showToast(HuiyuanDetailActivity.this, ModelUtil.getStringValue(object, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int playCode) {
            }
        });
    }

    /**
     * Mirror of enableCard for locking: success chains into getData(2), which shows the lock
     * toast.
     */
    private void disableCard() {
        UIHelper.showProgress(this, null, "锁定中...");
        HttpParamModel model = new HttpParamModel();
        model.add("cardCode", ModelUtil.getStringValue(this.model, "cardCode"));
        httpUtil.post(this, getClass().getName(), "https://api.membercard.example/member/disable.htm", model, new HttpResponseHandler() {
            @Override
            public void onFailure(Object object, int playCode) {
                UIHelper.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (ModelUtil.getIntValue(object, "code") == 1001) {
                    getData(2);
                } else if (ModelUtil.getIntValue(object, "code") == 1004) {
                    UIHelper.hideProgress();
                    UIHelper.gotoLogin(HuiyuanDetailActivity.this);
                } else if (ModelUtil.getIntValue(object, "code") == 1009) {
                    UIHelper.hideProgress();
                    gotoQuanxian(ModelUtil.getStringValue(object, "msgCN"));
                } else if (ModelUtil.getIntValue(object, "code") == 1010) {
                    UIHelper.hideProgress();
                    gotoGaoji(ModelUtil.getStringValue(object, "msgCN"));
                } else {
                    UIHelper.hideProgress();
                    UIHelper.showToast(HuiyuanDetailActivity.this, ModelUtil.getStringValue(object, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int playCode) {

            }
        });
    }

    //----返回键监听---
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu keys behave like the return button, so the caller always gets result 2000;
        // focus and camera keys are consumed so they do nothing here, and other keys go to the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://Back物理按键
            case KeyEvent.KEYCODE_MENU://menu物理按键
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS://对焦物理按键
            case KeyEvent.KEYCODE_CAMERA://拍照物理按键
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every branch acts only when the sub-screen returned result code 2000.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1007:
                // Field edits are applied locally from the returned "name" and "newValue", then
                // initData redraws without a server call.
                if (resultCode == 2000) {
                    String key = data.getStringExtra("name");
                    String value = data.getStringExtra("newValue");
                    updateValue(key, value);
                    initData();
                }
                break;
            // Recharge and points adjustment change values held on the server, so the record is
            // reloaded.
            case 1008:
            case 1009:
                if (resultCode == 2000) {
                    showProgress();
                    getData(0);
                }
                break;
            case 1019:
                if (resultCode == 2000) {
                    showProgress();
                    getData(0);
                }
                break;
            case 1047:
                // A birthday pick is ignored when it equals the shown birthday or a request is
                // pending. With birthday T stored, picking T sends nothing; with "暂无" shown, even
                // a pick equal to the placeholder time is sent.
                if (resultCode == 2000 && data != null) {
                    long times = data.getLongExtra("data", Calendar.getInstance().getTimeInMillis());
                    if ((!shengriTxt.getText().toString().equals("暂无") && time == times) || timesetbool) {
                        return;
                    }
                    timesetbool = true;
                    updateDateDisplay(times);
                }
                break;
            case 1048:
                if (resultCode == 2000 && data != null) {
                    // The "custom" flag means the permanent option was chosen; it is sent only if
                    // the card is not already permanent and no request is pending.
                    boolean mdata = data.getBooleanExtra("custom", false);
                    if (mdata) {
                        if (!termTxt.getText().toString().equals("永久") && !termTimesetbool) {
                            termTimesetbool = true;
                            updateTermDateDisplay(null);
                        }
                    } else {
                        long times = data.getLongExtra("data", 0);
                        // termTime is null only while termTxt shows "永久", so this comparison,
                        // which unboxes termTime, runs only when it is set. With due date D shown,
                        // picking D sends nothing; with a permanent card, picking D is sent.
                        if ((!termTxt.getText().toString().equals("永久") && termTime == times) || termTimesetbool) {
                            return;
                        }
                        termTimesetbool = true;
                        updateTermDateDisplay(times);
                    }
                }
                break;
        }
    }
}
