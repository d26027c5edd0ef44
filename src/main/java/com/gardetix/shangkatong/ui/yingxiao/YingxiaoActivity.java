/*
 * Runs a bulk SMS screen: it fetches the merchant's SMS balance, lets the user gather recipients
 * from six member categories, typed numbers and the phone's contacts, and posts one send request
 * built from them. Each child screen is opened with startActivityForResult under its own request
 * code, and onActivityResult merges its result into the activity's fields and then calls
 * updateTagPhone and updateMessCount so the chips and counts match the state. Each member category
 * is held as an all-flag, a code-to-phone map and a total; the send count, the chip labels and the
 * request parameters all read that trio the same way. On a successful send, the result screen
 * returning 2000 resets every field through initDataView and fetches the balance again.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.app.Config;
import com.gardetix.shangkatong.ui.WebViewActivity;
import com.gardetix.shangkatong.ui.adapter.YingxiaoTagAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.gengduo.GoumaiDuanxinActivity;
import com.gardetix.shangkatong.utils.IntegerUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PatternUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsUtil;
import com.gardetix.shangkatong.view.tag.TagFlowCustomLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class YingxiaoActivity extends BaseActivity {

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.quanxian_layout)
    LinearLayout quanxianLayout;
    @BindView(R.id.quanxian_txt)
    TextView quanxianTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.title_commit_left_btn)
    ImageButton menuBtn;
    @BindView(R.id.yingxiao_count_mess_txt)
    TextView countMessTxt;
    @BindView(R.id.yingxiao_count_phone_txt)
    TextView countPhoneTxt;
    @BindView(R.id.yingxiao_phone_tag)
    TagFlowCustomLayout phoneTag;
    @BindView(R.id.yingxiao_mess_content_txt)
    TextView sendMessContentTxt;
    @BindView(R.id.yingxiao_mess_count_content_txt)
    TextView sendMessContentCountTxt;
    @BindView(R.id.yingxiao_leave_mess_btn)
    TextView leaveMessBtn;
    @BindView(R.id.yingxiao_leave_mess_txt)
    TextView leaveMessTxt;
    @BindView(R.id.yingxiao_mess_content_btn)
    LinearLayout sendMessContentBtn;

    /**
     * Last successful response from the balance request; its freeSMS and paidSMS values are added
     * together to get the sendable balance, and it stays null until that request returns code
     * 1001.
     */
    private JSONObject model;
    /**
     * Body text without sign or suffix; it is kept non-null so the empty checks and String.format
     * calls below never see null.
     */
    private String messContent = "";
    /**
     * Signature placed in 【】 before the body; onActivityResult turns a missing extra into "" so it
     * is also never null.
     */
    private String messSign = "";
    //系统客户 0
    private boolean isAllData_0 = false;
    /**
     * Keys are member codes. If isAllData_0 is false they are the chosen members and the values
     * are their phone numbers. If it is true they are the members excluded from totalSize_0.
     */
    private Map<String, Object> selectPhone_0 = new HashMap<>();
    /**
     * Size of the whole category; it is only read while isAllData_0 is true.
     */
    private long totalSize_0 = 0;
    //系统客户 1
    private boolean isAllData_1 = false;
    private Map<String, Object> selectPhone_1 = new HashMap<>();
    private long totalSize_1 = 0;
    //系统客户 2
    private boolean isAllData_2 = false;
    private Map<String, Object> selectPhone_2 = new HashMap<>();
    private long totalSize_2 = 0;
    //系统客户 3
    private boolean isAllData_3 = false;
    private Map<String, Object> selectPhone_3 = new HashMap<>();
    private long totalSize_3 = 0;
    //系统客户 4
    private boolean isAllData_4 = false;
    private Map<String, Object> selectPhone_4 = new HashMap<>();
    private long totalSize_4 = 0;
    //系统客户 5
    private boolean isAllData_5 = false;
    private Map<String, Object> selectPhone_5 = new HashMap<>();
    private long totalSize_5 = 0;
    //输入号码
    private List<String> inputPhone = new ArrayList<>();
    //通讯录
    private List<String> addressListPhone = new ArrayList<>();

    /**
     * Runs initDataView first, which clears every recipient list and starts the balance request,
     * and only then adds the member phone passed in. If the order were swapped, that phone would
     * be wiped out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yingxiao);
        // Binds the @BindView fields; unbinder is stored so the base class can release the
        // bindings. Once they are released, contentLayout reads as null, which the HTTP callbacks
        // check.
        unbinder = ButterKnife.bind(this);

        titleTxt.setText("群发短信");

        // Keeps the no-permission panel hidden until the balance request returns code 1009.
        quanxianLayout.setVisibility(View.GONE);

        initDataView();

        //会员短信
        JSONObject huiyuan = ModelUtil.getModel(getIntent().getStringExtra("huiyuan"));
        // An invalid or missing member number is dropped without a message, so the screen opens
        // with no typed-number chip.
        if (huiyuan != null) {
            String phone = ModelUtil.getStringValue(huiyuan, "memberMobile");
            if (PatternUtil.isPhone(phone)) {
                inputPhone.add(phone);
            }
        }
        // Draws chips and counts right away so a pre-filled member phone shows before the balance
        // arrives; with model still null, updateMessCount shows a balance of 0 and the buy button.
        updateTagPhone();
        updateMessCount();
    }

    /**
     * Sends each click on to a child screen, the send routine or finish. Every
     * startActivityForResult code used here has a matching case in onActivityResult.
     */
    @OnClick({R.id.title_commit_btn, R.id.title_return_btn, R.id.title_commit_left_btn, R.id.yingxiao_huiyuan_btn, R.id.yingxiao_input_btn, R.id.yingxiao_address_list_btn, R.id.yingxiao_mess_content_btn, R.id.yingxiao_leave_mess_btn, R.id.yingxiao_mess_content_txt, R.id.yingxiao_mess_count_content_txt})
    public void onclick(View view) {
        switch (view.getId()) {
            //发送短信
            case R.id.title_commit_btn:
                sendAllMess();
                break;
            //菜单
            case R.id.title_commit_left_btn:
                // The menu screen only returns a choice in its "type" extra; request 1056 then
                // opens history or the notice page.
                Intent yingxiaoTypeIntent = new Intent();
                yingxiaoTypeIntent.setClass(this, YingxiaoTypeActivity.class);
                startActivityForResult(yingxiaoTypeIntent, 1056);
                overridePendingTransition(R.anim.activity_alpha_in, 0);
                break;
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.yingxiao_mess_content_txt:
                gotoAddMessContent(false);
                break;
            case R.id.yingxiao_mess_content_btn:
                gotoAddMessContent(true);
                break;
            case R.id.yingxiao_huiyuan_btn:
                //选择系统会员
                Intent huiyuanIntent = new Intent();
                // Sends all six trios across as JSON strings so the picker can restore the current
                // selection. The picker returns the same eighteen extras under request 1053, and
                // they replace these fields wholesale.
                huiyuanIntent.setClass(this, YingxiaoHuiyuanActivity.class);
                huiyuanIntent.putExtra("isAllData_0", isAllData_0);
                huiyuanIntent.putExtra("selectPhone_0", ModelUtil.mapToJson(selectPhone_0).toString());
                huiyuanIntent.putExtra("totalSize_0", totalSize_0);
                huiyuanIntent.putExtra("isAllData_1", isAllData_1);
                huiyuanIntent.putExtra("selectPhone_1", ModelUtil.mapToJson(selectPhone_1).toString());
                huiyuanIntent.putExtra("totalSize_1", totalSize_1);
                huiyuanIntent.putExtra("isAllData_2", isAllData_2);
                huiyuanIntent.putExtra("selectPhone_2", ModelUtil.mapToJson(selectPhone_2).toString());
                huiyuanIntent.putExtra("totalSize_2", totalSize_2);
                huiyuanIntent.putExtra("isAllData_3", isAllData_3);
                huiyuanIntent.putExtra("selectPhone_3", ModelUtil.mapToJson(selectPhone_3).toString());
                huiyuanIntent.putExtra("totalSize_3", totalSize_3);
                huiyuanIntent.putExtra("isAllData_4", isAllData_4);
                huiyuanIntent.putExtra("selectPhone_4", ModelUtil.mapToJson(selectPhone_4).toString());
                huiyuanIntent.putExtra("totalSize_4", totalSize_4);
                huiyuanIntent.putExtra("isAllData_5", isAllData_5);
                huiyuanIntent.putExtra("selectPhone_5", ModelUtil.mapToJson(selectPhone_5).toString());
                huiyuanIntent.putExtra("totalSize_5", totalSize_5);
                // Every child screen is opened with FLAG_ACTIVITY_NO_USER_ACTION, so this activity
                // is not sent an onUserLeaveHint callback when the child opens.
                huiyuanIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(huiyuanIntent, 1053);
                break;
            case R.id.yingxiao_input_btn:
                //输入号码
                Intent inputIntent = new Intent();
                inputIntent.setClass(this, InputMessActivity.class);
                inputIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(inputIntent, 1054);
                break;
            case R.id.yingxiao_address_list_btn:
                //通讯录
                PermissionsUtil.showJurisdiction(this, "android.permission.READ_CONTACTS", new PermissionsHandler() {
                    // Passes request code 1 through. When the system permission dialog answers,
                    // onRequestPermissionsResult case 1 opens the contacts list as well.
                    @Override
                    public void onSuccess() {
                        gotoAddressList();
                    }

                    @Override
                    public void onError() {
                        // Offers a shortcut to the app settings page, since the contact picker
                        // cannot open without READ_CONTACTS.
                        alertDialogUtil.showDialog(Config.PERMISSION.CONTACTS_TITLE, Config.PERMISSION.CONTACTS_CONTEXT, "取消", null, "去设置", () -> PermissionsUtil.gotoSetting(YingxiaoActivity.this));
                    }
                }, 1);
                break;
            //购买短信
            case R.id.yingxiao_leave_mess_btn:
                // Goes to the same purchase screen as the low-balance dialog; result 1057
                // refetches the balance whatever the outcome.
                Intent goumaiDuanxinIntent = new Intent();
                goumaiDuanxinIntent.setClass(this, GoumaiDuanxinActivity.class);
                goumaiDuanxinIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(goumaiDuanxinIntent, 1057);
                break;
        }
    }

    /**
     * Opens the content editor with the current body and sign so it can edit them. isAdd is true
     * from the empty-state button and false from tapping the text shown; the editor returns under
     * request 1052.
     */
    private void gotoAddMessContent(boolean isAdd) {
        Intent addMessContentIntent = new Intent();
        addMessContentIntent.setClass(this, AddMessContentActivity.class);
        addMessContentIntent.putExtra("content", messContent);
        addMessContentIntent.putExtra("sign", messSign);
        addMessContentIntent.putExtra("isAdd", isAdd);
        addMessContentIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(addMessContentIntent, 1052);
    }

    /**
     * Passes the contact numbers already picked so the list can show them checked; new picks
     * return under 1055 and are merged without duplicates.
     */
    private void gotoAddressList() {
        Intent addressListIntent = new Intent();
        addressListIntent.setClass(YingxiaoActivity.this, AddressListActivity.class);
        addressListIntent.putExtra("selectPhone", ModelUtil.listToJson(addressListPhone).toString());
        addressListIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(addressListIntent, 1055);
    }

    /**
     * Called only once the balance has loaded. It shows the title-bar menu and confirm buttons,
     * then redraws counts and chips because model now holds the real balance.
     */
    private void initData() {
        menuBtn.setBackgroundResource(R.drawable.yingxiao_menu_icon);
        menuBtn.setVisibility(View.VISIBLE);
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("确定");
        updateMessCount();
        updateTagPhone();
    }

    /**
     * Shows three things: the total SMS count (recipients times segments per message), the
     * recipient count, and the remaining balance. The buy button is shown whenever the total is
     * more than the balance or the balance has not loaded.
     */
    private void updateMessCount() {
        long count = getSendMessCount();
        // The format gives "共发送" (3 chars), then the number, then "条". For count 12 the text is
        // "共发送12条", length 6, so the 1.6x span covers indexes 3 to 5, which is just "12".
        SpannableStringBuilder str = new SpannableStringBuilder(String.format("共发送%s条", count));
        str.setSpan(new RelativeSizeSpan(1.0f), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        str.setSpan(new RelativeSizeSpan(1.6f), 3, str.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        str.setSpan(new RelativeSizeSpan(1.0f), str.length() - 1, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        countMessTxt.setText(str);

        long count1 = getSendPhoneCount();
        countPhoneTxt.setText(String.format("发送号码  |  %s个", count1));

        // A -1 from getLongValue counts as zero, so a missing value does not lower the sum;
        // sendAllMess applies the same rule.
        if (model != null) {
            long freeSMS = ModelUtil.getLongValue(model, "freeSMS");
            if (freeSMS == -1) {
                freeSMS = 0;
            }
            long paidSMS = ModelUtil.getLongValue(model, "paidSMS");
            if (paidSMS == -1) {
                paidSMS = 0;
            }
            leaveMessTxt.setText(String.format("您当前有%s条短信", freeSMS + paidSMS));

            // Compares total segments, not recipients: 3 recipients times 2 segments needs 6, so a
            // balance of 5 shows the buy button.
            if (count > freeSMS + paidSMS) {
                leaveMessBtn.setVisibility(View.VISIBLE);
            } else {
                leaveMessBtn.setVisibility(View.GONE);
            }
        } else {
            // Before the balance loads it counts as 0, so the buy button always shows.
            leaveMessTxt.setText(String.format("您当前有%s条短信", 0));
            leaveMessBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the new body, with null becoming "", and redraws the preview and its character and
     * segment counts from the signed text.
     */
    private void updateMessContent(String content) {
        if (content == null) {
            messContent = "";
        } else {
            messContent = content;
        }
        // The counted text is 【sign】 + body + the fixed 4-char unsubscribe suffix. This is the
        // same string getSendMessCount measures and sendAllMess checks, so the shown count matches
        // the billed count.
        String mess = String.format("【%s】%s%s", messSign, messContent, "退订回T");
        int count = 0;
        if (!TextUtils.isEmpty(messContent)) {
            // Ceiling division by 67 chars per segment. Sign "AB" and a 100-char body give
            // 2+2+100+4 = 108 chars; 108/67 = 1 with remainder 41, so 2 segments.
            if (mess.length() % 67 == 0) {
                count = mess.length() / 67;
            } else {
                count = (mess.length() / 67) + 1;
            }
        } else {
            // With no body the preview counts 0 chars and 0 segments, even when a sign is set.
            mess = "";
        }
        // Body empty: shows the add-content button and hides the preview. Body present: hides the
        // button and shows the signed preview, which opens the editor for changes.
        sendMessContentCountTxt.setText(String.format("发送内容  |  %s个字  %s条", mess.length(), count));
        if (TextUtils.isEmpty(messContent)) {
            sendMessContentBtn.setVisibility(View.VISIBLE);
            sendMessContentTxt.setText("");
            sendMessContentTxt.setVisibility(View.GONE);
        } else {
            sendMessContentBtn.setVisibility(View.GONE);
            sendMessContentTxt.setText(String.format("【%s】%s%s", messSign, messContent, "退订回T"));
            sendMessContentTxt.setVisibility(View.VISIBLE);
        }
    }

    //打标签
    private void updateTagPhone() {
        // Rebuilds the whole chip list from the current fields each time and puts it in a new
        // adapter, so removing a chip only needs the fields cleared and this called again.
        List<Map<String, String>> phoneTagList = new ArrayList<>();
        //系统会员 0
        Map<String, String> tagMap0 = new HashMap<>();
        // The "id" becomes each chip's view tag. 0 to 5 are member categories, -1 is typed numbers
        // and -2 is contacts, and the remove callback parses it back.
        tagMap0.put("id", "0");
        // When all is chosen the label counts total minus exclusions: totalSize 50 with 3 excluded
        // shows 47. The chip is kept while the total is above zero, even if every member is
        // excluded.
        if (isAllData_0) {
            tagMap0.put("value", String.format("选择会员（全部）%s个", totalSize_0 - selectPhone_0.keySet().size()));
            if (totalSize_0 > 0) {
                phoneTagList.add(tagMap0);
            }
        } else {
            tagMap0.put("value", String.format("选择会员（全部）%s个", selectPhone_0.keySet().size()));
            if (selectPhone_0.keySet().size() > 0) {
                phoneTagList.add(tagMap0);
            }
        }
        //系统会员 1
        Map<String, String> tagMap1 = new HashMap<>();
        tagMap1.put("id", "1");
        if (isAllData_1) {
            tagMap1.put("value", String.format("选择会员（本月生日）%s个", totalSize_1 - selectPhone_1.keySet().size()));
            if (totalSize_1 > 0) {
                phoneTagList.add(tagMap1);
            }
        } else {
            tagMap1.put("value", String.format("选择会员（本月生日）%s个", selectPhone_1.keySet().size()));
            if (selectPhone_1.keySet().size() > 0) {
                phoneTagList.add(tagMap1);
            }
        }
        //系统会员 2
        Map<String, String> tagMap2 = new HashMap<>();
        tagMap2.put("id", "2");
        if (isAllData_2) {
            tagMap2.put("value", String.format("选择会员（30天未消费）%s个", totalSize_2 - selectPhone_2.keySet().size()));
            if (totalSize_2 > 0) {
                phoneTagList.add(tagMap2);
            }
        } else {
            tagMap2.put("value", String.format("选择会员（30天未消费）%s个", selectPhone_2.keySet().size()));
            if (selectPhone_2.keySet().size() > 0) {
                phoneTagList.add(tagMap2);
            }
        }
        //系统会员 3
        Map<String, String> tagMap3 = new HashMap<>();
        tagMap3.put("id", "3");
        if (isAllData_3) {
            tagMap3.put("value", String.format("选择会员（余额不足）%s个", totalSize_3 - selectPhone_3.keySet().size()));
            if (totalSize_3 > 0) {
                phoneTagList.add(tagMap3);
            }
        } else {
            tagMap3.put("value", String.format("选择会员（余额不足）%s个", selectPhone_3.keySet().size()));
            if (selectPhone_3.keySet().size() > 0) {
                phoneTagList.add(tagMap3);
            }
        }
        //系统会员 4
        Map<String, String> tagMap4 = new HashMap<>();
        tagMap4.put("id", "4");
        if (isAllData_4) {
            tagMap4.put("value", String.format("选择会员（已过期）%s个", totalSize_4 - selectPhone_4.keySet().size()));
            if (totalSize_4 > 0) {
                phoneTagList.add(tagMap4);
            }
        } else {
            tagMap4.put("value", String.format("选择会员（已过期）%s个", selectPhone_4.keySet().size()));
            if (selectPhone_4.keySet().size() > 0) {
                phoneTagList.add(tagMap4);
            }
        }
        //系统会员 5
        Map<String, String> tagMap5 = new HashMap<>();
        tagMap5.put("id", "5");
        if (isAllData_5) {
            tagMap5.put("value", String.format("选择会员（已删除）%s个", totalSize_5 - selectPhone_5.keySet().size()));
            if (totalSize_5 > 0) {
                phoneTagList.add(tagMap5);
            }
        } else {
            tagMap5.put("value", String.format("选择会员（已删除）%s个", selectPhone_5.keySet().size()));
            if (selectPhone_5.keySet().size() > 0) {
                phoneTagList.add(tagMap5);
            }
        }
        //输入会员
        if (inputPhone.size() > 0) {
            // A negative id keeps the typed-number chip apart from the member categories in the
            // remove switch.
            Map<String, String> tagMap_1 = new HashMap<>();
            tagMap_1.put("id", "-1");
            tagMap_1.put("value", String.format("输入号码%s个", inputPhone.size()));
            phoneTagList.add(tagMap_1);
        }
        //通讯录
        if (addressListPhone.size() > 0) {
            Map<String, String> tagMap_2 = new HashMap<>();
            tagMap_2.put("id", "-2");
            tagMap_2.put("value", String.format("手机通讯录%s个", addressListPhone.size()));
            phoneTagList.add(tagMap_2);
        }

        // Removing a chip resets only that source: contacts or typed numbers are cleared, and a
        // member category loses both its all-flag and its map. Chips and totals are then rebuilt.
        YingxiaoTagAdapter phoneTagAdapter = new YingxiaoTagAdapter(this, view -> {
            // Reads the chip id set from the "id" entry. An unparsable tag falls back to 0, which
            // the default branch handles as category 0.
            int index = IntegerUtil.parseInt((String) view.getTag(), 0);
            switch (index) {
                case -2:
                    addressListPhone.clear();
                    break;
                case -1:
                    inputPhone.clear();
                    break;
                // The default branch is written before cases 1 to 5, but Java still matches those
                // cases first, so only id 0 or an unlisted id reaches it.
                default:
                    isAllData_0 = false;
                    selectPhone_0.clear();
                    break;
                case 1:
                    isAllData_1 = false;
                    selectPhone_1.clear();
                    break;
                case 2:
                    isAllData_2 = false;
                    selectPhone_2.clear();
                    break;
                case 3:
                    isAllData_3 = false;
                    selectPhone_3.clear();
                    break;
                case 4:
                    isAllData_4 = false;
                    selectPhone_4.clear();
                    break;
                case 5:
                    isAllData_5 = false;
                    selectPhone_5.clear();
                    break;
            }
            updateTagPhone();
            updateMessCount();
        }, phoneTagList);
        phoneTag.setAdapter(phoneTagAdapter);
        // With no recipients the chip area is hidden completely, not shown empty.
        if (phoneTagList.size() > 0) {
            phoneTag.setVisibility(View.VISIBLE);
        } else {
            phoneTag.setVisibility(View.GONE);
        }
    }

    //获取短信数
    private long getSendMessCount() {
        // Recipients times segments per message, using the same 67-char ceiling rule as
        // updateMessContent. With no body the segment count is 0, so the result is 0 whatever the
        // recipients.
        long count = getSendPhoneCount();
        long mess = 0;
        if (!TextUtils.isEmpty(messContent)) {
            mess = String.format("【%s】%s%s", messSign, messContent, "退订回T").length();
            if (mess % 67 == 0) {
                mess = mess / 67;
            } else {
                mess = (mess / 67) + 1;
            }
        }
        return count * mess;
    }

    //获取电话数量
    private long getSendPhoneCount() {
        // Adds the six category counts, the typed numbers and the contacts. A number found in more
        // than one source is counted once for each source, because the sources are not merged.
        long count = 0;
        // All mode counts total minus exclusions; otherwise it counts the chosen keys. For
        // example, all of 50 with 3 excluded plus 4 chosen in another category gives 47 + 4 = 51.
        count += isAllData_0 ? totalSize_0 - selectPhone_0.keySet().size() : selectPhone_0.keySet().size();
        count += isAllData_1 ? totalSize_1 - selectPhone_1.keySet().size() : selectPhone_1.keySet().size();
        count += isAllData_2 ? totalSize_2 - selectPhone_2.keySet().size() : selectPhone_2.keySet().size();
        count += isAllData_3 ? totalSize_3 - selectPhone_3.keySet().size() : selectPhone_3.keySet().size();
        count += isAllData_4 ? totalSize_4 - selectPhone_4.keySet().size() : selectPhone_4.keySet().size();
        count += isAllData_5 ? totalSize_5 - selectPhone_5.keySet().size() : selectPhone_5.keySet().size();
        count += inputPhone.size();
        count += addressListPhone.size();
        return count;
    }

    /**
     * Shown by sendAllMess when the needed segments exceed the balance. Confirming opens the
     * purchase screen under 1057, which refreshes the balance on return.
     */
    private void showSMSDialog() {
        alertDialogUtil.showDialog("提示", "短信不足", "取消", null, "前往购买", () -> {
            Intent goumaiDuanxinIntent = new Intent();
            goumaiDuanxinIntent.setClass(this, GoumaiDuanxinActivity.class);
            goumaiDuanxinIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivityForResult(goumaiDuanxinIntent, 1057);
        });
    }

    /**
     * Checks in order: recipients, body, sign, then balance. The first check that fails shows its
     * message and nothing is sent; only when all pass is the request posted.
     */
    private void sendAllMess() {
        long sendMessCount = getSendMessCount();
        // Reads the balance again from model at send time, so a purchase refreshed through 1057
        // counts without reopening the screen.
        long freeSMS = ModelUtil.getLongValue(model, "freeSMS");
        if (freeSMS == -1) {
            freeSMS = 0;
        }
        long paidSMS = ModelUtil.getLongValue(model, "paidSMS");
        if (paidSMS == -1) {
            paidSMS = 0;
        }
        long sendPhoneCount = getSendPhoneCount();
        if (sendPhoneCount == 0) {
            UIHelper.showToast(this, "请选择手机号码");
        } else if (TextUtils.isEmpty(messContent)) {
            UIHelper.showToast(this, "请添加短信内容");
        } else if (TextUtils.isEmpty(messSign)) {
            UIHelper.showToast(this, "请添加短信签名");
        } else if (sendMessCount > freeSMS + paidSMS) {
            showSMSDialog();
        } else {
            // The progress dialog is closed in the startSuccess callback of the send request.
            UIHelper.showProgress(this, null, "努力提交中...");
            // All-mode categories are sent as type codes with their excluded member codes, leaving
            // the server to expand the members. Other categories send their chosen phone numbers
            // directly in mobiles, as do typed numbers and contacts.
            List<String> memberSearchTypes = new ArrayList<>();
            Set<String> excludeCodes = new HashSet<>();
            List mobiles = new ArrayList<>();
            //参数
            if (isAllData_0) {
                // Each type code matches the category index 0 to 5 used in the fields and chip
                // ids.
                memberSearchTypes.add("0");
                excludeCodes.addAll(selectPhone_0.keySet());
            } else {
                mobiles.addAll(selectPhone_0.values());
            }
            if (isAllData_1) {
                memberSearchTypes.add("1");
                excludeCodes.addAll(selectPhone_1.keySet());
            } else {
                mobiles.addAll(selectPhone_1.values());
            }
            if (isAllData_2) {
                memberSearchTypes.add("2");
                excludeCodes.addAll(selectPhone_2.keySet());
            } else {
                mobiles.addAll(selectPhone_2.values());
            }
            if (isAllData_3) {
                memberSearchTypes.add("3");
                excludeCodes.addAll(selectPhone_3.keySet());
            } else {
                mobiles.addAll(selectPhone_3.values());
            }
            if (isAllData_4) {
                memberSearchTypes.add("4");
                excludeCodes.addAll(selectPhone_4.keySet());
            } else {
                mobiles.addAll(selectPhone_4.values());
            }
            if (isAllData_5) {
                memberSearchTypes.add("5");
                excludeCodes.addAll(selectPhone_5.keySet());
            } else {
                mobiles.addAll(selectPhone_5.values());
            }
            // Typed and contact numbers go into mobiles unchanged and are not checked against the
            // member phones, so a number may appear more than once.
            mobiles.addAll(inputPhone);
            mobiles.addAll(addressListPhone);
            // Lists and sets are turned into strings by ModelUtil.splitList and splitSet before
            // being added as request parameters.
            HttpParamModel paramModel = new HttpParamModel();
            paramModel.add("memberSearchTypes", ModelUtil.splitList(memberSearchTypes));
            paramModel.add("excludeCodes", ModelUtil.splitSet(excludeCodes));
            paramModel.add("mobiles", ModelUtil.splitList(mobiles));
            paramModel.add("content", messContent);
            paramModel.add("sign", messSign);
            // Code 1001 opens the success result screen and 1009 and 1010 pass msgCN to their own
            // handlers. Any other code opens the failure screen with the server message.
            httpUtil.post(this, getClass().getName(), "https://api.merchant-sms.example/mkt/sms/send.htm", paramModel, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject content) {
                    // Skips all UI work once the view bindings are gone, for example after the
                    // activity has been finished.
                    if (contentLayout != null) {
                        if (ModelUtil.getIntValue(content, "code") == 1001) {
                            gotoResult(1, "");
                        } else if (ModelUtil.getIntValue(content, "code") == 1009) {
                            gotoQuanxian(ModelUtil.getStringValue(content, "msgCN"));
                        } else if (ModelUtil.getIntValue(content, "code") == 1010) {
                            gotoGaoji(ModelUtil.getStringValue(content, "msgCN"));
                        } else {
                            gotoResult(0, ModelUtil.getStringValue(content, "msgCN"));
                        }
                    }
                }

                // startSuccess closes the progress dialog opened before the post.
                @Override
                public void startSuccess(int tag) {
                    UIHelper.hideProgress();
                }
            });
        }
    }

    /**
     * type is 1 for success and 0 for failure. Closing the screen with result 2000 under request
     * 1059 resets the form through initDataView.
     */
    private void gotoResult(int type, String msg) {
        Intent resultIntent = new Intent();
        resultIntent.setClass(this, YingxiaoResultActivity.class);
        resultIntent.putExtra("type", type);
        resultIntent.putExtra("msg", msg);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(resultIntent, 1059);
    }

    /**
     * Clears the body, sign, all six category trios and both phone lists, then shows the spinner
     * and fetches the balance. This is used on first open and again after a successful send.
     */
    private void initDataView() {
        messContent = "";
        messSign = "";
        //系统客户 0
        isAllData_0 = false;
        selectPhone_0.clear();
        totalSize_0 = 0;
        //系统客户 1
        isAllData_1 = false;
        selectPhone_1.clear();
        totalSize_1 = 0;
        //系统客户 2
        isAllData_2 = false;
        selectPhone_2.clear();
        totalSize_2 = 0;
        //系统客户 3
        isAllData_3 = false;
        selectPhone_3.clear();
        totalSize_3 = 0;
        //系统客户 4
        isAllData_4 = false;
        selectPhone_4.clear();
        totalSize_4 = 0;
        //系统客户 5
        isAllData_5 = false;
        selectPhone_5.clear();
        totalSize_5 = 0;
        //输入号码
        inputPhone.clear();
        //通讯录
        addressListPhone.clear();

        // Clears the preview and resets the content counts to 0 with the cleared fields.
        updateMessContent("");

        // Hides the content and shows the spinner until the balance request reaches startSuccess.
        showProgress();
        getData();
    }

    /**
     * Fetches the merchant SMS info through postNoVail. Code 1001 stores it in model and calls
     * initData, 1004 sends the user to login, and 1009 switches to the no-permission panel; any
     * other code shows msgCN as a toast.
     */
    private void getData() {
        HttpParamModel paramModel = new HttpParamModel();
        httpUtil.postNoVail(this, getClass().getName(), "https://api.merchant-sms.example/merchantinfo/sms.htm", paramModel, new HttpResponseHandler() {
            @Override
            public void startSuccess(int tag) {
                // Shows the content again before the result is handled; a 1009 reply then hides it
                // once more.
                if (contentLayout != null) {
                    hideProgress();
                }
            }

            @Override
            public void onFailure(Object t, int strMsg) {
                if (contentLayout != null) {
                    UIHelper.showToast(YingxiaoActivity.this, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onError() {
                if (contentLayout != null) {
                    UIHelper.showToast(YingxiaoActivity.this, "数据异常");
                }
            }

            @Override
            public void onSuccess(JSONObject content) {
                if (contentLayout != null) {
                    if (ModelUtil.getIntValue(content, "code") == 1001) {
                        model = content;
                        if (model != null) {
                            initData();
                        } else {
                            UIHelper.showToast(YingxiaoActivity.this, "数据异常");
                        }
                    } else if (ModelUtil.getIntValue(content, "code") == 1004) {
                        UIHelper.gotoLogin(YingxiaoActivity.this);
                    } else if (ModelUtil.getIntValue(content, "code") == 1009) {
                        // Shows the server's permission message and hides the content, the
                        // spinner, the confirm button and the menu, so this screen offers no
                        // further action.
                        quanxianLayout.setVisibility(View.VISIBLE);
                        quanxianTxt.setText(ModelUtil.getStringValue(content, "msgCN"));

                        contentLayout.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        commitBtn.setVisibility(View.GONE);
                        menuBtn.setVisibility(View.GONE);
                    } else {
                        UIHelper.showToast(YingxiaoActivity.this, ModelUtil.getStringValue(content, "msgCN"));
                    }
                }
            }
        });
    }

    /**
     * Pairs with hideProgress: only one of the content layout and the spinner is visible at a
     * time.
     */
    private void showProgress() {
        contentLayout.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        contentLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    /**
     * Case 1 matches the request code given to PermissionsUtil.showJurisdiction. The contacts
     * screen opens only if the first result was granted; a denial does nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoAddressList();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Back and Menu both run the return button's click, which finishes the activity. Focus and
     * Camera are swallowed so they do nothing here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each child screen signals success with result code 2000. Apart from 1057, every case ignores
     * other codes and null data, so backing out of a child changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //选择发送内容
            case 1052:
                // A null sign becomes "" before the content is redrawn, because updateMessContent
                // and the send checks expect a non-null sign.
                if (resultCode == 2000 && data != null) {
                    messSign = data.getStringExtra("messSign");
                    if (messSign == null) {
                        messSign = "";
                    }
                    updateMessContent(data.getStringExtra("messContent"));
                    updateMessCount();
                }
                break;
            //菜单
            case 1056:
                if (resultCode == 2000 && data != null) {
                    // Type 1 opens the send history and 2 the usage notice; any other value,
                    // including the default 0, does nothing.
                    int type = data.getIntExtra("type", 0);
                    switch (type) {
                        case 1:
                            //发送记录
                            Intent yingxiaoHistoryIntent = new Intent();
                            yingxiaoHistoryIntent.setClass(this, YingxiaoHistoryActivity.class);
                            yingxiaoHistoryIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            startActivity(yingxiaoHistoryIntent);
                            break;
                        case 2:
                            //使用须知
                            Intent webViewIntent = new Intent();
                            webViewIntent.setClass(this, WebViewActivity.class);
                            webViewIntent.putExtra("title", "使用须知");
                            webViewIntent.putExtra("url", "https://m.merchant-sms.example/smsnotice.html");
                            webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            startActivity(webViewIntent);
                            break;
                    }
                }
                break;
            //选择系统会员
            case 1053:
                // Replaces all six trios with the picker's values instead of merging them. Missing
                // booleans become false and missing totals 0, which turns off all mode for that
                // category.
                if (resultCode == 2000 && data != null) {
                    //系统客户 0
                    isAllData_0 = data.getBooleanExtra("isAllData_0", false);
                    selectPhone_0 = ModelUtil.jsonToMap(ModelUtil.getModel(data.getStringExtra("selectPhone_0")));
                    totalSize_0 = data.getLongExtra("totalSize_0", 0);
                    //系统客户 1
                    isAllData_1 = data.getBooleanExtra("isAllData_1", false);
                    selectPhone_1 = ModelUtil.jsonToMap(ModelUtil.getModel(data.getStringExtra("selectPhone_1")));
                    totalSize_1 = data.getLongExtra("totalSize_1", 0);
                    //系统客户 2
                    isAllData_2 = data.getBooleanExtra("isAllData_2", false);
                    selectPhone_2 = ModelUtil.jsonToMap(ModelUtil.getModel(data.getStringExtra("selectPhone_2")));
                    totalSize_2 = data.getLongExtra("totalSize_2", 0);
                    //系统客户 3
                    isAllData_3 = data.getBooleanExtra("isAllData_3", false);
                    selectPhone_3 = ModelUtil.jsonToMap(ModelUtil.getModel(data.getStringExtra("selectPhone_3")));
                    totalSize_3 = data.getLongExtra("totalSize_3", 0);
                    //系统客户 4
                    isAllData_4 = data.getBooleanExtra("isAllData_4", false);
                    selectPhone_4 = ModelUtil.jsonToMap(ModelUtil.getModel(data.getStringExtra("selectPhone_4")));
                    totalSize_4 = data.getLongExtra("totalSize_4", 0);
                    //系统客户 5
                    isAllData_5 = data.getBooleanExtra("isAllData_5", false);
                    selectPhone_5 = ModelUtil.jsonToMap(ModelUtil.getModel(data.getStringExtra("selectPhone_5")));
                    totalSize_5 = data.getLongExtra("totalSize_5", 0);
                    updateTagPhone();
                    updateMessCount();
                }
                break;
            //输入手机号码
            case 1054:
                if (resultCode == 2000 && data != null) {
                    // Merges the returned numbers into inputPhone and skips numbers already
                    // present. The check is a linear contains, so adding the same list twice
                    // changes nothing.
                    List<String> phones = (List<String>) (List) ModelUtil.jsonToList(data.getStringExtra("phones"));
                    for (String phone : phones) {
                        if (!inputPhone.contains(phone)) {
                            inputPhone.add(phone);
                        }
                    }
                    updateTagPhone();
                    updateMessCount();
                }
                break;
            //获取通讯录手机号码
            case 1055:
                if (resultCode == 2000 && data != null) {
                    // The contacts screen returns its picks under "selectPhone"; they are merged
                    // into addressListPhone without duplicates, like typed numbers.
                    List<String> phones = (List<String>) (List) ModelUtil.jsonToList(data.getStringExtra("selectPhone"));
                    for (String phone : phones) {
                        if (!addressListPhone.contains(phone)) {
                            addressListPhone.add(phone);
                        }
                    }
                    updateTagPhone();
                    updateMessCount();
                }
                break;
            //购买短信
            case 1057:
                //刷新短信数据
                showProgress();
                // Refetches the balance whatever the purchase screen returned, since the balance
                // may have changed. Recipients and content are kept because initDataView is not
                // called.
                getData();
                break;
            //重置界面
            case 1059:
                // Only a result of 2000 from the result screen resets the form. Backing out
                // another way keeps the recipients and content for another try.
                if (resultCode == 2000) {
                    initDataView();
                }
                break;
        }
    }
}
