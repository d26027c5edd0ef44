/*
 * Runs a landscape checkout screen. Products are picked from category pages or a paged search
 * list, or an amount is typed on a calculator keypad, and the sale is handed to
 * LandJiesuanActivity for settlement. Picked products live in shangpinItems as JSON objects:
 * updateShop adds to it, updateData redraws the member panel and item rows, and updateJine turns
 * the cart or keypad amount plus the chosen member card into the subtotal, amount due, discount
 * label and points. A member chosen in LandHuiyuanActivity returns through onActivityResult, and
 * so does a finished sale, which clears the cart and may send receipt lines to the printer.
 * Bottom-bar toggles and the last chosen tab are kept in SPUtils, so the screen reopens the same
 * way.
 */
package com.gardetix.shangkatong.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.app.ShangkatongApp;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.filter.TextChange;
import com.gardetix.shangkatong.ui.adapter.LandShopAdapter;
import com.gardetix.shangkatong.ui.adapter.LandShopPageFragmentAdapter;
import com.gardetix.shangkatong.ui.gengduo.QuanxianErrorActivity;
import com.gardetix.shangkatong.ui.gesture.GestureVerifyActivity;
import com.gardetix.shangkatong.ui.land.LandHuiyuanActivity;
import com.gardetix.shangkatong.ui.land.LandJiesuanActivity;
import com.gardetix.shangkatong.ui.shouyin.GotoGaojibanActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.BluetoothUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ImeiUtil;
import com.gardetix.shangkatong.utils.IntegerUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PageUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.ThreadPrintLoader;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.utils.http.HttpUtil;
import com.gardetix.shangkatong.view.pageindicator.TabPageIndicator;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushServiceV3;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainLandActivity extends FragmentActivity {

    /**
     * Bottom buttons 1 to 3 switch between the three content panels: category pages, keypad and
     * search. Their icon and text views below are recoloured so that only the active tab shows the
     * selected look.
     */
    @BindView(R.id.land_bottom_btn1)
    LinearLayout bottomBtn1;

    @BindView(R.id.land_bottom_btn2)
    LinearLayout bottomBtn2;

    @BindView(R.id.land_bottom_btn3)
    LinearLayout bottomBtn3;

    @BindView(R.id.land_bottom_icon1)
    ImageView bottomIcon1;
    @BindView(R.id.land_bottom_icon2)
    ImageView bottomIcon2;
    @BindView(R.id.land_bottom_icon3)
    ImageView bottomIcon3;

    @BindView(R.id.land_bottom_txt1)
    TextView bottomTxt1;
    @BindView(R.id.land_bottom_txt2)
    TextView bottomTxt2;
    @BindView(R.id.land_bottom_txt3)
    TextView bottomTxt3;

    /**
     * Calculator display. The keypad branches of onclick build and rewrite its text, and
     * updateNumberTxt reads it back as a number.
     */
    @BindView(R.id.land_num_txt)
    TextView numTxt;

    @BindView(R.id.land_bottom_icon5)
    ImageView bottomIcon5;

    @BindView(R.id.land_bottom_txt5)
    TextView bottomTxt5;

    /**
     * Remark panel, toggled by bottom button 7. The text in beizhuEdit inside it is sent as the
     * order comment.
     */
    @BindView(R.id.land_right_beizhu_layout)
    LinearLayout beizhuLayout;

    /**
     * Flags for the settlement screen to send an SMS and to print. Each is sent as 1 or 0 with the
     * order, and initUi seeds both from SPUtils.
     */
    private boolean isSmsCheck = false;
    private boolean isPrintCheck = false;

    @BindView(R.id.land_bottom_icon6)
    ImageView bottomIcon6;

    @BindView(R.id.land_bottom_txt6)
    TextView bottomTxt6;

    @BindView(R.id.land_bottom_icon7)
    ImageView bottomIcon7;

    @BindView(R.id.land_bottom_txt7)
    TextView bottomTxt7;

    @BindView(R.id.shouyin_beizhu_edit)
    EditText beizhuEdit;

    @BindView(R.id.land_bottom_icon8)
    ImageView bottomIcon8;

    @BindView(R.id.shouyin_huiyuan_item_name)
    TextView huiyuanName;

    @BindView(R.id.shouyin_huiyuan_item_phone)
    TextView huiyuanPhone;

    @BindView(R.id.shouyin_huiyuan_item_yue)
    TextView huiyuanYue;

    @BindView(R.id.shouyin_huiyuan_item_jifen)
    TextView huiyuanJifen;

    /**
     * Whole member area, shown or hidden by bottom button 8. The huiyuanContent block inside it is
     * made visible only once a member is loaded.
     */
    @BindView(R.id.shouyin_huiyuan_layout)
    LinearLayout huiyuanlayout;

    @BindView(R.id.land_bottom_txt8)
    TextView bottomTxt8;

    /**
     * The three content panels are kept exclusive: each tab branch makes one VISIBLE and the other
     * two GONE.
     */
    @BindView(R.id.land_content_shop_select)
    LinearLayout shopSelectLayout;

    @BindView(R.id.land_content_number)
    RelativeLayout numberLayout;

    @BindView(R.id.land_content_shop_find)
    LinearLayout shopFindLayout;

    /**
     * Supplies category pages to shopPage. getShopType hands it the category array, and titlePage
     * follows the same pager.
     */
    private LandShopPageFragmentAdapter pageAdapter;

    @BindView(R.id.land_titlePage)
    TabPageIndicator titlePage;

    @BindView(R.id.land_pager)
    ViewPager shopPage;

    /**
     * Category list from getShopType. The products tab fetches again only while this is empty.
     */
    private JSONArray shopSeldatas = new JSONArray();

    @BindView(R.id.land_shop_find_listView)
    PullToRefreshListView shopFindListView;

    /**
     * All four click listeners given to this adapter route the tapped product into updateShop.
     */
    private LandShopAdapter adapter;

    @BindView(R.id.land_shop_find_progress)
    ProgressBar shopFindPro;

    @BindView(R.id.land_shop_find_head_edit)
    EditText shopHeadEdit;

    @BindView(R.id.land_shop_find_head_progress)
    ProgressBar shopHeadPro;

    /**
     * The inner list of shopFindListView, with a footer row that is shown while a further page
     * loads.
     */
    private ListView listview;
    private View footer;
    /**
     * tempDatas collects every search result received for the current query, page by page, and
     * datas is the regrouped copy given to the adapter. pageindex is the 1-based page last
     * requested and is stepped back whenever a further page adds nothing.
     */
    private JSONArray datas = new JSONArray();
    private JSONArray tempDatas = new JSONArray();
    private int pageindex = 1;

    /**
     * Keypad calculator state. oldNumber is the running result and newNumber the operand just
     * read. type is the pending operation: 0 none, 1 add, 2 subtract, 3 multiply, 4 divide. isEdit
     * means the next digit or dot starts a new entry instead of extending the shown one.
     */
    private double oldNumber = 0;
    private double newNumber = 0;
    private boolean isEdit = false;
    private int type = 0;

    @BindView(R.id.shouyin_huiyuan_content)
    LinearLayout huiyuanContent;

    @BindView(R.id.land_huiyuan_content_line)
    View huiyuanContentLine;

    /**
     * Member card chosen through LandHuiyuanActivity, or null for a sale without a member. Its
     * cardType, cardDiscount, cardTypeCode and cardPointRule drive the pricing in updateJine.
     */
    private JSONObject huiyuanModel = null;

    @BindView(R.id.shouyin_shangpin_layout)
    LinearLayout shangpinLayout;

    /**
     * Right-hand totals. xiaofeiEdit holds the subtotal before discounts, yingshouTxt the amount
     * due, yingshouZhekouTxt the discount label and jifenTxt the points earned. The order button
     * reads all of them back from these views rather than from fields.
     */
    @BindView(R.id.land_xiaofei_jine)
    TextView xiaofeiEdit;
    @BindView(R.id.shouyin_yingshoujine_txt)
    TextView yingshouTxt;
    @BindView(R.id.shouyin_yingshoujine_zhekou_txt)
    TextView yingshouZhekouTxt;
    @BindView(R.id.land_xiaofei_jifen)
    TextView jifenTxt;

    /**
     * The cart: one JSON object per product, with its quantity in the fenshu field. Row views find
     * their entry by position, so any removal must rebuild every row.
     */
    public JSONArray shangpinItems = new JSONArray();

    /**
     * Amount that updateJine last stored, starting at -1. The order button compares the shown
     * subtotal with it and, when they differ, reruns updateJine(false) before reading the totals.
     */
    public long tempxiaofeijine = -1;

    /**
     * Request codes that onActivityResult uses to tell the member picker's result from the
     * settlement result.
     */
    static final int REQUEST_LAND_HUIYUAN = 1010;
    static final int REQUEST_LAND_JIESUAN = 1035;

    protected ShangkatongApp app;
    protected Unbinder unbinder;
    /**
     * Shared HTTP helper. Both posts here pass the class name as their tag, which is the tag
     * onDestroy cancels.
     */
    protected HttpUtil httpUtil;
    protected AlertDialogUtil alertDialogUtil;

    /**
     * Shows the permission-error screen with the server message and closes this screen. The server
     * responses use this for code 1009.
     */
    protected void gotoQuanxian(String msg) {
        gotoQuanxian(msg, true);
    }

    /**
     * Passing false for isfinishOldActivity keeps this screen on the back stack under the error
     * screen.
     */
    protected void gotoQuanxian(String msg, boolean isfinishOldActivity) {
        Intent intent = new Intent();
        intent.setClass(this, QuanxianErrorActivity.class);
        intent.putExtra("msg", msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        if (isfinishOldActivity) {
            finish();
        }
    }

    /**
     * Shows the upgrade screen with the server message and closes this screen. The server
     * responses use this for code 1010.
     */
    protected void gotoGaoji(String msg) {
        gotoGaoji(true, msg);
    }

    protected void gotoGaoji(boolean isfinish, String msg) {
        Intent intent = new Intent();
        intent.setClass(this, GotoGaojibanActivity.class);
        intent.putExtra("msg", msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        if (isfinish) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_main);
        // Views must be bound before initUi, which reads and writes them straight away.
        unbinder = ButterKnife.bind(this);
        httpUtil = HttpUtil.getHttpUtil();
        alertDialogUtil = new AlertDialogUtil(this);
        UIHelper.initSystemBar(this);
        // Records in SPUtils that the landscape checkout is the main screen in use.
        SPUtils.setShareIsLand(MainLandActivity.this, true);
        initUi();

        // Adds this screen to the application's list, and onDestroy removes it again.
        app = (ShangkatongApp) getApplication();
        app.addActivity(this);


        // 基础统计API
        StatService.setDebugOn(false);
        registerPush(this);


        // Reopens the tab used last. performClick runs the same onclick branch as a tap, so icons,
        // panel visibility and the first data load all come from one place. Each tab branch acts
        // only while its panel is hidden, and a saved index other than 0 to 2 falls back to the
        // products tab.
        int landindex = SPUtils.getShareLandIndex(MainLandActivity.this);
        switch (landindex) {
            case 0: //商品
                bottomBtn1.performClick();
                break;
            case 1: //快速收银
                bottomBtn2.performClick();
                break;
            case 2: //搜索
                bottomBtn3.performClick();
                break;
            default://商品
                bottomBtn1.performClick();
                break;
        }
    }

    /** 信鸽推送注册, on both main screens: MessageReceiver stores the token as channelid. */
    static void registerPush(Activity activity) {
        // Both push callbacks are empty, so the registration result is not acted on here. Any
        // exception is printed and swallowed, so a push failure does not stop onCreate.
        try {
            XGIOperateCallback xgIOperateCallback = new XGIOperateCallback() {
                @Override
                public void onSuccess(Object o, int i) {

                }

                @Override
                public void onFail(Object o, int i, String s) {

                }
            };
            // Registers with the value from ImeiUtil.getImei, then starts the push service through
            // the application context rather than the screen.
            XGPushManager.registerPush(activity.getApplicationContext(), ImeiUtil.getImei(activity), xgIOperateCallback);
            Intent service = new Intent(activity.getApplicationContext(), XGPushServiceV3.class);
            activity.getApplicationContext().startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the sale after a settlement succeeds: it drops the member and the cart, redraws
     * through updateData and empties the remark. The recalculation that updateData posts runs
     * later and zeroes every total, because the cart is then empty.
     */
    public void clearData() {
        huiyuanModel = null;
        shangpinItems = new JSONArray();
        updateData();
        tempxiaofeijine = 0;
        beizhuEdit.setText("");
    }

    @OnClick({R.id.title_land_btn,
            R.id.land_bottom_btn1, R.id.land_bottom_btn2, R.id.land_bottom_btn3, R.id.land_bottom_btn4,
            R.id.land_bottom_btn5, R.id.land_bottom_btn6, R.id.land_bottom_btn7, R.id.land_bottom_btn8,
            R.id.shouyin_huiyuan_btn,
            R.id.land_number_0_btn, R.id.land_number_1_btn, R.id.land_number_2_btn,
            R.id.land_number_3_btn, R.id.land_number_4_btn, R.id.land_number_5_btn,
            R.id.land_number_6_btn, R.id.land_number_7_btn, R.id.land_number_8_btn, R.id.land_number_9_btn,
            R.id.land_number_jia_btn, R.id.land_number_jian_btn, R.id.land_number_cheng_btn, R.id.land_number_chu_btn,
            R.id.land_number_dian_btn, R.id.land_number_clear_btn, R.id.land_number_submit_btn,
            R.id.land_xiadan_btn, R.id.land_right_xiaofei_layout})
    public void onclick(View v) {
        // One handler serves every button in the annotation, and the view id picks the branch.
        switch (v.getId()) {
            case R.id.land_xiadan_btn:
                // Order button. If the shown subtotal differs from tempxiaofeijine, the totals are
                // first recomputed by the keypad rule of updateJine, which applies only the member
                // card discount to the shown amount.
                if (DoubleUtil.parseDouble(xiaofeiEdit.getText().toString()) != tempxiaofeijine) {
                    updateJine(false);
                }

                long yingshoujine = DoubleUtil.parseDouble(yingshouTxt.getText().toString());
                // An order is sent only if the amount due parses above zero; otherwise a toast is
                // the only result.
                if (yingshoujine > 0) { //下单
                    UIHelper.hideSoftInputMethod(this, xiaofeiEdit.getApplicationWindowToken());

                    long xiaofeijine = DoubleUtil.parseDouble(xiaofeiEdit.getText().toString());
                    long jifen = DoubleUtil.parseLong(jifenTxt.getText().toString());
                    Intent intent = new Intent();
                    // Without a member, ishuiyuan is 0, cardType -1 and needPassword 0. The cart
                    // goes as its JSON text, and the amounts and points as parsed from the views.
                    intent.putExtra("cardCode", ModelUtil.getStringValue(huiyuanModel, "cardCode"));
                    intent.putExtra("memberName", ModelUtil.getStringValue(huiyuanModel, "memberName"));
                    intent.putExtra("ishuiyuan", huiyuanModel == null ? 0 : 1);
                    intent.putExtra("sendSms", isSmsCheck ? 1 : 0);
                    intent.putExtra("shangpinData", shangpinItems.toString());
                    intent.putExtra("amount", xiaofeijine);
                    intent.putExtra("receivedAmount", yingshoujine);
                    intent.putExtra("scorePoints", jifen);
                    intent.putExtra("cardType", huiyuanModel == null ? -1 : ModelUtil.getIntValue(huiyuanModel, "cardType"));
                    intent.putExtra("needPassword", huiyuanModel == null ? 0 : ModelUtil.getIntValue(huiyuanModel, "needPassword"));
                    intent.putExtra("comment", beizhuEdit.getText().toString());
                    intent.putExtra("isPrint", isPrintCheck ? 1 : 0);
                    intent.setClass(MainLandActivity.this, LandJiesuanActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivityForResult(intent, REQUEST_LAND_JIESUAN);

                    // The print choice is saved only when an order is placed, and initUi reads it
                    // back on the next start.
                    SPUtils.setShouyinPrintCheckBox(this, isPrintCheck);
                } else {
                    UIHelper.showToast(MainLandActivity.this, "应收金额错误");
                }

                break;
            case R.id.land_number_submit_btn: //确定
                // Equals applies the pending operation with newtype 0. On success it clears both
                // operands, so the next operator takes its left operand freshly from the display.
                // After a division by zero nothing is cleared.
                if (updateNumberTxt(0)) {
                    oldNumber = 0;
                    newNumber = 0;
                }
                break;
            case R.id.land_number_jia_btn: //加
                // All four operator keys follow the pattern shown here for add. With nothing
                // pending, the display becomes the left operand and type is set. With an operation
                // already pending, updateNumberTxt folds it in and leaves the new one pending, so
                // 12, +, 3, - shows 15 and waits for the next operand. An empty display ignores
                // the key.
                if (!TextUtils.isEmpty(numTxt.getText().toString())) {
                    if (type == 0) {
                        oldNumber = DoubleUtil.parseDouble2(numTxt.getText().toString());
                        isEdit = true;
                        type = 1;
                    } else {
                        updateNumberTxt(1);
                    }
                }
                break;
            case R.id.land_number_jian_btn: //减

                if (!TextUtils.isEmpty(numTxt.getText().toString())) {
                    if (type == 0) {
                        oldNumber = DoubleUtil.parseDouble2(numTxt.getText().toString());
                        isEdit = true;
                        type = 2;
                    } else {
                        updateNumberTxt(2);
                    }
                }

                break;
            case R.id.land_number_cheng_btn: //乘
                if (!TextUtils.isEmpty(numTxt.getText().toString())) {
                    if (type == 0) {
                        oldNumber = DoubleUtil.parseDouble2(numTxt.getText().toString());
                        isEdit = true;
                        type = 3;
                    } else {
                        updateNumberTxt(3);
                    }
                }
                break;
            case R.id.land_number_chu_btn: //除

                if (!TextUtils.isEmpty(numTxt.getText().toString())) {
                    if (type == 0) {
                        oldNumber = DoubleUtil.parseDouble2(numTxt.getText().toString());
                        isEdit = true;
                        type = 4;
                    } else {
                        updateNumberTxt(4);
                    }
                }

                break;
            case R.id.land_number_clear_btn: //清除
                // Clear resets the whole calculator, including any pending operation.
                isEdit = false;
                type = 0;
                oldNumber = 0;
                newNumber = 0;
                numTxt.setText("");
                break;
            case R.id.land_number_dian_btn: //.
                // After an operator or a result, the dot starts a new entry. On an empty display
                // it becomes 0. so the text still parses as a number.
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }

                if (TextUtils.isEmpty(numTxt.getText().toString())) {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "0."));
                } else {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "."));
                }
                break;
            case R.id.land_number_9_btn: //9
                // Each digit key follows this pattern. After an operator or a result, the display
                // is cleared first. A lone 0 is replaced rather than extended, so 0 then 9 shows
                // 9, not 09.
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
            case R.id.land_number_8_btn://8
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
            case R.id.land_number_7_btn://7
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
            case R.id.land_number_6_btn://6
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
            case R.id.land_number_5_btn://5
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
            case R.id.land_number_4_btn://4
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
            case R.id.land_number_3_btn://3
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
            case R.id.land_number_2_btn://2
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
            case R.id.land_number_1_btn: //1
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }

                if ("0".equals(numTxt.getText().toString())) {
                    numTxt.setText(String.format("%s", "1"));
                } else {
                    numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "1"));
                }
                break;
            case R.id.land_number_0_btn://0
                // Zero has no lone-0 check and is always appended.
                if (isEdit) {
                    isEdit = false;
                    numTxt.setText("");
                }
                numTxt.setText(String.format("%s%s", numTxt.getText().toString(), "0"));
                break;
            case R.id.land_bottom_btn1: //商品
                // Products tab. It saves index 0, marks only its own icon and text as selected and
                // shows the category panel. It loads categories behind a progress dialog only when
                // none are held yet.
                if (shopSelectLayout.getVisibility() == View.GONE) {

                    SPUtils.setShareLandIndex(MainLandActivity.this, 0);

                    bottomIcon1.setImageResource(R.drawable.land_bottom_sel_icon1);
                    bottomTxt1.setTextColor(Color.parseColor("#339ee2"));

                    bottomIcon2.setImageResource(R.drawable.land_bottom_icon2);
                    bottomTxt2.setTextColor(Color.parseColor("#444444"));

                    bottomIcon3.setImageResource(R.drawable.land_bottom_icon3);
                    bottomTxt3.setTextColor(Color.parseColor("#444444"));

                    shopSelectLayout.setVisibility(View.VISIBLE);
                    shopFindLayout.setVisibility(View.GONE);
                    numberLayout.setVisibility(View.GONE);

                    if (shopSeldatas != null && shopSeldatas.length() > 0) {

                    } else {
                        UIHelper.showProgress(this, null, "努力提交中...");
                        getShopType();
                    }
                }


                break;
            case R.id.land_bottom_btn5: //短信
                // SMS toggle flips the flag and its icon. This branch does not write the choice to
                // SPUtils.
                if (isSmsCheck) {
                    isSmsCheck = false;

                    bottomIcon5.setImageResource(R.drawable.land_bottom_icon5);
                    bottomTxt5.setTextColor(Color.parseColor("#444444"));
                } else {
                    isSmsCheck = true;
                    bottomIcon5.setImageResource(R.drawable.land_bottom_sel_icon5);
                    bottomTxt5.setTextColor(Color.parseColor("#339ee2"));
                }
                break;
            case R.id.land_bottom_btn6: //打印
                // Print toggle. Turning it off always works. Turning it on needs the receipt-print
                // setting enabled and Bluetooth on; otherwise a toast asks the user to check the
                // printer.
                if (isPrintCheck) {
                    isPrintCheck = false;
                    bottomIcon6.setImageResource(R.drawable.land_bottom_icon6);
                    bottomTxt6.setTextColor(Color.parseColor("#444444"));
                } else {
                    if (SPUtils.getPrintShouyinIsOpen(MainLandActivity.this) && BluetoothUtil.isOpen()) {
                        isPrintCheck = true;
                        bottomIcon6.setImageResource(R.drawable.land_bottom_sel_icon6);
                        bottomTxt6.setTextColor(Color.parseColor("#339ee2"));
                    } else {
                        UIHelper.showToast(MainLandActivity.this, "请检查蓝牙打印机是否设置异常");
                    }
                }

                break;
            case R.id.land_bottom_btn7: //备注
                // Remark toggle saves its state. Hiding the panel also empties the text, so a
                // hidden remark is never sent with an order.
                if (beizhuLayout.getVisibility() == View.VISIBLE) {
                    SPUtils.setShareIsRemark(MainLandActivity.this, false);
                    beizhuLayout.setVisibility(View.GONE);
                    beizhuEdit.setText("");

                    bottomIcon7.setImageResource(R.drawable.land_bottom_icon7);
                    bottomTxt7.setTextColor(Color.parseColor("#444444"));
                } else {
                    SPUtils.setShareIsRemark(MainLandActivity.this, true);
                    beizhuLayout.setVisibility(View.VISIBLE);
                    bottomIcon7.setImageResource(R.drawable.land_bottom_sel_icon7);
                    bottomTxt7.setTextColor(Color.parseColor("#339ee2"));
                }
                break;
            case R.id.land_bottom_btn8: //会员卡
                // Member-panel toggle saves its state. Showing the panel does not load a member;
                // that happens through the member search button.
                if (huiyuanlayout.getVisibility() == View.VISIBLE) {
                    SPUtils.setShareIsHuiyuan(MainLandActivity.this, false);
                    huiyuanlayout.setVisibility(View.GONE);
                    huiyuanContent.setVisibility(View.GONE);

                    bottomIcon8.setImageResource(R.drawable.land_bottom_icon8);
                    bottomTxt8.setTextColor(Color.parseColor("#444444"));
                    // Turning the member panel off drops the loaded card and recomputes the totals
                    // without it.
                    huiyuanModel = null;
                    updateJine(shangpinItems.length() > 0);
                } else {
                    SPUtils.setShareIsHuiyuan(MainLandActivity.this, true);
                    huiyuanlayout.setVisibility(View.VISIBLE);
                    bottomIcon8.setImageResource(R.drawable.land_bottom_sel_icon8);
                    bottomTxt8.setTextColor(Color.parseColor("#339ee2"));
                }
                break;
            // Tapping the subtotal area opens the keypad panel exactly like bottom button 2. The
            // branch does nothing if the keypad is already shown.
            case R.id.land_right_xiaofei_layout: //消费
            case R.id.land_bottom_btn2: //快速收银

                if (numberLayout.getVisibility() == View.GONE) {
                    SPUtils.setShareLandIndex(MainLandActivity.this, 1);

                    bottomIcon1.setImageResource(R.drawable.land_bottom_icon1);
                    bottomTxt1.setTextColor(Color.parseColor("#444444"));

                    bottomIcon2.setImageResource(R.drawable.land_bottom_sel_icon2);
                    bottomTxt2.setTextColor(Color.parseColor("#339ee2"));

                    bottomIcon3.setImageResource(R.drawable.land_bottom_icon3);
                    bottomTxt3.setTextColor(Color.parseColor("#444444"));

                    shopSelectLayout.setVisibility(View.GONE);
                    shopFindLayout.setVisibility(View.GONE);
                    numberLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.land_bottom_btn3: //搜索查询

                if (shopFindLayout.getVisibility() == View.GONE) {
                    SPUtils.setShareLandIndex(MainLandActivity.this, 2);

                    bottomIcon1.setImageResource(R.drawable.land_bottom_icon1);
                    bottomTxt1.setTextColor(Color.parseColor("#444444"));

                    bottomIcon2.setImageResource(R.drawable.land_bottom_icon2);
                    bottomTxt2.setTextColor(Color.parseColor("#444444"));

                    bottomIcon3.setImageResource(R.drawable.land_bottom_sel_icon3);
                    bottomTxt3.setTextColor(Color.parseColor("#339ee2"));

                    shopSelectLayout.setVisibility(View.GONE);
                    shopFindLayout.setVisibility(View.VISIBLE);
                    numberLayout.setVisibility(View.GONE);

                    if (tempDatas != null && tempDatas.length() > 0) {

                    } else {
                        showProgress();
                        pageindex = 1;
                        getDatas(true);
                    }

                }


                break;
            case R.id.shouyin_huiyuan_btn://会员查找

                Intent intent = new Intent();
                intent.setClass(this, LandHuiyuanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, REQUEST_LAND_HUIYUAN);
                break;
            case R.id.title_land_btn: //返回

                Intent intent1 = new Intent();
                intent1.setClass(MainLandActivity.this, MainActivity.class);
                startActivity(intent1);
                finish();
                break;
        }
    }

    /**
     * Applies the pending operation to oldNumber, using the display as the right operand. It shows
     * the result on the keypad and as the subtotal, reruns the keypad pricing of updateJine and
     * leaves newtype pending. It returns false only for a division by zero, leaving the display
     * and state untouched. Example: entering 12, +, 3 and then equals gives 15 through type 1, and
     * 15000 is passed to getGoodPrice for both views.
     */
    private boolean updateNumberTxt(int newtype) {
        newNumber = DoubleUtil.parseDouble2(numTxt.getText().toString());

        switch (type) {
            // With no operation pending, the display value itself becomes the result.
            case 0:
                oldNumber = DoubleUtil.parseDouble2(numTxt.getText().toString());
                break;
            case 1: //加法
                oldNumber = oldNumber + newNumber;
                break;
            case 2: //减法
                oldNumber = oldNumber - newNumber;
                break;
            case 3: //乘法
                oldNumber = oldNumber * newNumber;
                break;
            case 4: //除法

                if (newNumber == 0) {
                    UIHelper.showToast(MainLandActivity.this, "除数不能为0");
                    return false;
                } else {
                    oldNumber = oldNumber / newNumber;
                }

                break;
        }

        // oldNumber is in yuan; getGoodPrice takes thousandths of a yuan.
        numTxt.setText(DoubleUtil.getGoodPrice(oldNumber * 1000));

        xiaofeiEdit.setText(DoubleUtil.getGoodPrice(oldNumber * 1000));
        updateJine(false);
        // isEdit makes the next digit replace the shown result rather than extend it.
        isEdit = true;
        type = newtype;
        return true;
    }

    /**
     * Builds the category pager and the search list, and restores the bottom-bar toggles from
     * SPUtils. It ends with updateData, so the right-hand panel starts in step with an empty cart.
     */
    private void initUi() {
        pageAdapter = new LandShopPageFragmentAdapter(getSupportFragmentManager());
        shopPage.setAdapter(pageAdapter);
        titlePage.setViewPager(shopPage);

        //短信
        if (SPUtils.getShouyinCheckBox(MainLandActivity.this)) {
            isSmsCheck = true;
            bottomIcon5.setImageResource(R.drawable.land_bottom_sel_icon5);
            bottomTxt5.setTextColor(Color.parseColor("#339ee2"));
        } else {
            isSmsCheck = false;
            bottomIcon5.setImageResource(R.drawable.land_bottom_icon5);
            bottomTxt5.setTextColor(Color.parseColor("#444444"));
        }

        //打印
        if (SPUtils.getPrintShouyinIsOpen(MainLandActivity.this) && BluetoothUtil.isOpen() && SPUtils.getShouyinPrintCheckBox(MainLandActivity.this)) {
            // Printing starts selected only when the print setting, Bluetooth and the last saved
            // choice all allow it.
            isPrintCheck = true;
            bottomIcon6.setImageResource(R.drawable.land_bottom_sel_icon6);
            bottomTxt6.setTextColor(Color.parseColor("#339ee2"));
        } else {
            isPrintCheck = false;
            bottomIcon6.setImageResource(R.drawable.land_bottom_icon6);
            bottomTxt6.setTextColor(Color.parseColor("#444444"));
        }

        //备注
        if (SPUtils.getShareIsRemark(MainLandActivity.this)) {
            beizhuLayout.setVisibility(View.VISIBLE);
            bottomIcon7.setImageResource(R.drawable.land_bottom_sel_icon7);
            bottomTxt7.setTextColor(Color.parseColor("#339ee2"));

            beizhuEdit.setText("");
        } else {
            beizhuLayout.setVisibility(View.GONE);
            beizhuEdit.setText("");

            bottomIcon7.setImageResource(R.drawable.land_bottom_icon7);
            bottomTxt7.setTextColor(Color.parseColor("#444444"));
        }

        //会员卡
        if (SPUtils.getShareIsHuiyuan(MainLandActivity.this)) {
            // Both branches start without a member. Showing the panel only restores its
            // visibility.
            huiyuanlayout.setVisibility(View.VISIBLE);
            bottomIcon8.setImageResource(R.drawable.land_bottom_sel_icon8);
            bottomTxt8.setTextColor(Color.parseColor("#339ee2"));
            huiyuanModel = null;
        } else {
            huiyuanlayout.setVisibility(View.GONE);
            huiyuanContent.setVisibility(View.GONE);

            bottomIcon8.setImageResource(R.drawable.land_bottom_icon8);
            bottomTxt8.setTextColor(Color.parseColor("#444444"));
            huiyuanModel = null;
        }

        shopHeadEdit.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search, done, send and go actions all rerun the search from page 1.
            // They use the small header spinner instead of the full-list one.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_GO) {
                UIHelper.hideSoftInputMethod(MainLandActivity.this, shopHeadEdit.getApplicationWindowToken());
                pageindex = 1;
                shopHeadPro.setVisibility(View.VISIBLE);
                getDatas(true);
                return true;
            }
            return false;
        });


        listview = shopFindListView.getRefreshableView();

        // Every one of the four listeners reads the product from the clicked view's tag and passes
        // it to updateShop.
        adapter = new LandShopAdapter(this, v -> updateShop((JSONObject) v.getTag()),
                v -> updateShop((JSONObject) v.getTag()),
                v -> updateShop((JSONObject) v.getTag()),
                v -> updateShop((JSONObject) v.getTag()));

        // The footer is added before setAdapter, because older ListView versions refuse
        // addFooterView once an adapter is set.
        addFooterView();

        listview.setAdapter(adapter);

        shopFindListView.setOnLastItemVisibleListener(() -> {
            // More pages are requested only while every page asked for came back full (20 items).
            // A page that comes back short stops paging.
            if (tempDatas != null && pageindex * 20 <= tempDatas.length()) {
                pageindex++;
                getDatas(false);
                footer.setVisibility(View.VISIBLE);
            }

        });

        // Pull-to-refresh reloads page 1, which replaces the held results.
        shopFindListView.setOnRefreshListener(refreshView -> {
            pageindex = 1;
            getDatas(true);
        });

        updateData();

    }


    /**
     * Posts one page of the product search for the text in the header box. With isrefresh the held
     * results are replaced; otherwise the page is appended. When loading further pages, any
     * outcome that adds nothing steps pageindex back, so the same page is requested next time.
     */
    private void getDatas(final boolean isrefresh) {
        HttpParamModel model = new HttpParamModel();
        // PageUtil turns the 1-based page into a record offset. The page size of 20 matches the
        // full-page check in the last-item listener.
        model.add("recordFrom", PageUtil.getRecordFrom(pageindex));
        model.add("recordSize", 20);
        model.add("searchCode", shopHeadEdit.getText().toString());
        this.httpUtil.post(MainLandActivity.this, getClass().getName(), "https://api.cardshop.example/goods.htm", model, new HttpResponseHandler() {

            @Override
            public void startSuccess(int actionId) {
                // startSuccess hides both spinners and ends the pull-to-refresh animation.
                if (shopFindListView != null) {
                    hideProgress();
                    shopHeadPro.setVisibility(View.GONE);
                    shopFindListView.onRefreshComplete();
                }

            }

            @Override
            public void onSuccess(JSONObject JO) {
                // Code 1001 carries data. 1004 goes to login, 1009 to the permission screen and
                // 1010 to the upgrade screen. Any other code shows msgCN.
                if (ModelUtil.getIntValue(JO, "code") == 1001) {
                    JSONArray JA = ModelUtil.getArrayValue(JO, "data");
                    if (JA != null) {
                        //判断页面是否被加载所有数据
                        if (JA.length() <= 0 && !isrefresh) {
                            pageindex--;
                            UIHelper.showToast(MainLandActivity.this, "无更多数据");
                            footer.setVisibility(View.GONE);
                        }

                        if (isrefresh) {
                            // A refresh starts a new list only here, after a successful response,
                            // so a failed refresh keeps the old results on screen.
                            tempDatas = new JSONArray();
                        }

                        for (int i = 0; i < JA.length(); i++) {
                            JSONObject modelItem = ModelUtil.getModel(JA, i);
                            tempDatas.put(modelItem);
                        }

                        // The adapter gets the full held list regrouped by getSplitArray with 4,
                        // rebuilt from scratch on every page.
                        datas = ModelUtil.getSplitArray(tempDatas, 4);
                        adapter.notifyDataSetChanged(datas);
                    } else {
                        if (!isrefresh) {
                            pageindex--;
                        }
                    }
                } else if (ModelUtil.getIntValue(JO, "code") == 1004) {
                    UIHelper.gotoLogin(MainLandActivity.this);
                } else if (ModelUtil.getIntValue(JO, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(JO, "msgCN"));
                } else if (ModelUtil.getIntValue(JO, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(JO, "msgCN"));
                } else {
                    if (!isrefresh) {
                        pageindex--;
                        footer.setVisibility(View.GONE);
                    }
                    UIHelper.showToast(MainLandActivity.this, ModelUtil.getStringValue(JO, "msgCN"));
                }
            }

            @Override
            public void onFailure(Object error, int actionId) {
                // A network failure while loading more undoes the page step and hides the footer.
                // A failed refresh changes nothing.
                if (!isrefresh) {
                    pageindex--;
                    footer.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * Inflates the loading footer. footer is the inner view that gets shown and hidden, while the
     * whole inflated view stays attached to the list.
     */
    private void addFooterView() {
        View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = view.findViewById(R.id.footer_view);

        listview.addFooterView(view);
    }

    /**
     * During a first load, the full-list spinner replaces the list, and hideProgress in
     * startSuccess brings the list back.
     */
    private void showProgress() {
        listview.setVisibility(View.GONE);
        shopFindPro.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        listview.setVisibility(View.VISIBLE);
        shopFindPro.setVisibility(View.GONE);
    }

    /**
     * Adds one unit of a product to the cart. For a product whose isSelect is 1, the cart entry
     * with the same goodCode has its fenshu raised by one; a stored value below 1 counts as 1, so
     * 0 becomes 2. Otherwise, or when no entry matches, the product is marked selected with fenshu
     * 1 and that same JSON object is appended. Since the cart holds the tapped object itself, the
     * first tap sets isSelect and the second tap finds it.
     */
    public void updateShop(JSONObject shopModel) {
        boolean isFound = false;
        if (ModelUtil.getIntValue(shopModel, "isSelect") == 1) {
            for (int i = 0; i < shangpinItems.length(); i++) {
                JSONObject shangpinItem = ModelUtil.getModel(shangpinItems, i);
                String id = ModelUtil.getStringValue(shangpinItem, "goodCode");
                String shopid = ModelUtil.getStringValue(shopModel, "goodCode");
                if (id.equals(shopid)) {
                    isFound = true;
                    long number = ModelUtil.getLongValue(shangpinItem, "fenshu");
                    if (number < 1) {
                        number = 1;
                    }
                    ModelUtil.setModelValue(shangpinItem, "fenshu", number + 1);
                }
            }
        }
        if (!isFound) {
            ModelUtil.setModelValue(shopModel, "isSelect", 1);
            ModelUtil.setModelValue(shopModel, "fenshu", 1);
            shangpinItems.put(shopModel);
        }

        updateData();
    }

    /**
     * Redraws the member block and every cart row from state. It then queues the total
     * recalculation on xiaofeiEdit's message queue: the subtotal is reset to 0.00, and
     * updateJine(true) prices the cart, or zeroes every total when the cart is empty.
     */
    private void updateData() {
        if (huiyuanModel != null) {

            huiyuanContent.setVisibility(View.VISIBLE);
            huiyuanContentLine.setVisibility(View.VISIBLE);

            huiyuanName.setText(String.format("姓名:%s", ModelUtil.getStringValue(huiyuanModel, "memberName")));
            huiyuanPhone.setText(String.format("手机:%s", ModelUtil.getStringValue(huiyuanModel, "memberMobile")));

            String yue = String.format("余额:¥%s", DoubleUtil.getGoodPrice(ModelUtil.getLongValue(huiyuanModel, "cardBalance")));
            // The first three characters, the label and its colon, keep normal size and the
            // default text colour. From the currency sign on, the text is 1.2 times larger and in
            // the second colour.
            SpannableStringBuilder builder = new SpannableStringBuilder(yue);
            builder.setSpan(new RelativeSizeSpan(1.0f), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(1.2f), 3, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f75949")), 3, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            huiyuanYue.setText(builder);

            huiyuanJifen.setText(String.format("积分:%s", ModelUtil.getStringValue(huiyuanModel, "cardPoint")));

        } else {
            huiyuanContent.setVisibility(View.GONE);
            huiyuanContentLine.setVisibility(View.GONE);

            huiyuanName.setText("");
            huiyuanPhone.setText("");
            huiyuanYue.setText("");
            huiyuanJifen.setText("");
        }


        if (shangpinItems.length() > 0) {

            // All rows are removed and rebuilt, so each row's stored index again matches its cart
            // position.
            shangpinLayout.removeAllViews();
            updateShangpinViews();
        } else {
            shangpinLayout.removeAllViews();
        }

        // Posting runs this after the current click or result handling has finished, still on the
        // UI thread.
        xiaofeiEdit.post(() -> {
            xiaofeiEdit.setText("0.00");
            updateJine(true);
        });

    }

    /**
     * Inflates one row per cart entry. A row's minus, plus, delete and quantity controls share a
     * ViewHoder whose index points back into shangpinItems. The listeners fetch the product by
     * that index, update fenshu and the row price, then call updateJine(true).
     */
    private void updateShangpinViews() {
        for (int i = 0; i < shangpinItems.length(); i++) {
            JSONObject shangpinItem = ModelUtil.getModel(shangpinItems, i);
            View view1 = getLayoutInflater().inflate(R.layout.activity_land_sel_shangpin_item, null);
            TextView shangpinName = (TextView) view1.findViewById(R.id.shangpin_item_name);
            final ViewHoder viewHoder = new ViewHoder();
            viewHoder.txt = (TextView) view1.findViewById(R.id.shangpin_item_price);
            viewHoder.edit = (EditText) view1.findViewById(R.id.shangpin_item_number);
            viewHoder.delBtn = (ImageButton) view1.findViewById(R.id.shangpin_item_del);
            viewHoder.index = i;
            ImageButton jianBtn = (ImageButton) view1.findViewById(R.id.shangpin_item_number_jian_btn);
            ImageButton jiaBtn = (ImageButton) view1.findViewById(R.id.shangpin_item_number_jia_btn);

            // A missing or non-positive quantity is stored as 1 before the row is drawn.
            if (ModelUtil.getIntValue(shangpinItem, "fenshu") <= 0) {
                ModelUtil.setModelValue(shangpinItem, "fenshu", 1);
            }
            int number = ModelUtil.getIntValue(shangpinItem, "fenshu");
            // The field is filled before its text watcher is attached, so this first fill does not
            // trigger a recalculation.
            viewHoder.edit.setText(String.format("%s", number));
            shangpinName.setText(ModelUtil.getStringValue(shangpinItem, "goodName"));
            viewHoder.txt.setText(DoubleUtil.getGoodPrice(Long.valueOf(ModelUtil.getLongValue(shangpinItem, "goodPrice")), number));

            jianBtn.setTag(viewHoder);
            // Minus stops at 1; taking a product out is left to the delete button.
            jianBtn.setOnClickListener(v -> {
                ViewHoder tag = (ViewHoder) v.getTag();
                JSONObject shop = ModelUtil.getModel(shangpinItems, tag.index);
                int tenpNumber = IntegerUtil.parseInt(tag.edit.getText().toString());
                if (tenpNumber > 1) {
                    tenpNumber -= 1;
                    tag.edit.setText(String.format("%s", tenpNumber));
                    tag.txt.setText(DoubleUtil.getGoodPrice(Long.valueOf(ModelUtil.getLongValue(shop, "goodPrice")), tenpNumber));

                    ModelUtil.setModelValue(shop, "fenshu", tenpNumber);

                    updateJine(true);
                }
                UIHelper.hideSoftInputMethod(MainLandActivity.this, tag.edit.getWindowToken());
            });

            viewHoder.edit.setTag(viewHoder);
            // A typed quantity is parsed, written back into the field and stored as fenshu. No
            // lower or upper bound is applied in this listener.
            viewHoder.edit.addTextChangedListener(new TextChange(viewHoder.edit, editText -> {
                ViewHoder tag = (ViewHoder) editText.getTag();
                if (tag != null && tag.edit != null) {
                    JSONObject shop = ModelUtil.getModel(shangpinItems, tag.index);
                    int tenpNumber = IntegerUtil.parseInt(tag.edit.getText().toString());
                    tag.edit.setText(String.format("%s", tenpNumber));
                    tag.txt.setText(DoubleUtil.getGoodPrice(Long.valueOf(ModelUtil.getLongValue(shop, "goodPrice")), tenpNumber));

                    ModelUtil.setModelValue(shop, "fenshu", tenpNumber);

                    updateJine(true);
                }
            }));

            jiaBtn.setTag(viewHoder);
            // Plus stops at 9999.
            jiaBtn.setOnClickListener(v -> {
                ViewHoder tag = (ViewHoder) v.getTag();
                JSONObject shop = ModelUtil.getModel(shangpinItems, tag.index);
                int tenpNumber = IntegerUtil.parseInt(tag.edit.getText().toString());
                if (tenpNumber < 9999) {
                    tenpNumber = tenpNumber + 1;
                    tag.edit.setText(String.format("%s", tenpNumber));
                    tag.txt.setText(DoubleUtil.getGoodPrice(Long.valueOf(ModelUtil.getLongValue(shop, "goodPrice")), tenpNumber));

                    ModelUtil.setModelValue(shop, "fenshu", tenpNumber);

                    updateJine(true);
                }
                UIHelper.hideSoftInputMethod(MainLandActivity.this, tag.edit.getWindowToken());
            });

            viewHoder.delBtn.setTag(viewHoder);
            // Delete hides the keyboard, then removes this row's product by its index.
            viewHoder.delBtn.setOnClickListener(v -> {
                ViewHoder hoder = (ViewHoder) v.getTag();
                UIHelper.hideSoftInputMethod(MainLandActivity.this, hoder.edit.getWindowToken());
                showCanhuizheDialog(hoder.index);
            });

            shangpinLayout.addView(view1);
        }
    }

    /**
     * Removes the cart entry at index by copying every other entry into a new array. It then
     * rebuilds all rows, so the remaining entries get fresh indexes, and reprices. Example:
     * deleting index 1 of three entries turns the old entries 0 and 2 into the new 0 and 1.
     */
    private void showCanhuizheDialog(int index) {

        JSONArray tempArray = new JSONArray();
        for (int i = 0; i < shangpinItems.length(); i++) {
            if (i != index) {
                tempArray.put(ModelUtil.getModel(shangpinItems, i));
            }
        }

        shangpinItems = tempArray;

        if (shangpinItems.length() <= 0) {
            shangpinLayout.removeAllViews();
        } else {
            shangpinLayout.removeAllViews();
            updateShangpinViews();
        }

        updateJine(true);
    }

    /**
     * Computes subtotal, amount due, discount label and points into the right-hand views and
     * updates tempxiaofeijine. Money values are longs in the units getGoodPrice formats. With
     * isJifen true the cart is priced. With isJifen false the amount already in xiaofeiEdit is
     * used, which is how keypad sales are priced.
     */
    private void updateJine(boolean isJifen) {
        //计算小计,积分,应收
        long xiaojixiaofeiyingshou = 0;
        // Cart mode with an empty cart: every total becomes zero.
        if (isJifen && shangpinItems.length() <= 0) {
            jifenTxt.setText(String.format("%s", 0L));

            xiaofeiEdit.setText(DoubleUtil.getGoodPrice(0L));

            yingshouTxt.setText(DoubleUtil.getGoodPrice(xiaojixiaofeiyingshou));

            tempxiaofeijine = 0;

            yingshouZhekouTxt.setText("(" + DoubleUtil.getZhekou(0L, 0L) + ")");

        } else {
            // Cart mode. Each entry adds price times quantity to the subtotal. The amount due adds
            // that same amount when there is no member or the card has cardType 3, and a
            // discounted amount otherwise.
            if (shangpinItems.length() > 0 && isJifen) { //累加计算
                long xiaojixiaofei = 0;
                double jifen = 0;
                for (int i = 0; i < shangpinItems.length(); i++) { //循环计算条目
                    JSONObject shangpinItem = ModelUtil.getModel(shangpinItems, i);
                    // A quantity of 0 or less counts as 1, and a price of -1 counts as 0.
                    int count = ModelUtil.getIntValue(shangpinItem, "fenshu") <= 0 ? 1 : ModelUtil.getIntValue(shangpinItem, "fenshu");
                    long price = ModelUtil.getLongValue(shangpinItem, "goodPrice") == -1 ? 0 : ModelUtil.getLongValue(shangpinItem, "goodPrice");
                    long itemyingshou = price * count;
                    xiaojixiaofei += itemyingshou;

                    if (huiyuanModel == null) {
                        xiaojixiaofeiyingshou += itemyingshou;

                        jifen += 0;
                    } else {
                        if (ModelUtil.getIntValue(huiyuanModel, "cardType") == 3) { //充值卡
                            xiaojixiaofeiyingshou += itemyingshou;
                        } else {
                            // An entry whose comma-separated cardTypeCodes contains the member's
                            // cardTypeCode applies its own goodDiscount first, and the card
                            // discount only when discounts is 1. Any other entry takes just the
                            // card discount. Discounts are percentages where -1 means 100, and
                            // integer division drops fractions. Example: 10000 with goodDiscount
                            // 80 gives 8000, and cardDiscount 90 then gives 7200; an unmatched
                            // entry gives 9000.
                            String cardTypeCodes = ModelUtil.getStringValue(shangpinItem, "cardTypeCodes");
                            String[] codes = cardTypeCodes.split(",");
                            String types = ModelUtil.getStringValue(huiyuanModel, "cardTypeCode");
                            boolean isBaoliu = false;
                            for (String code : codes) {
                                if (!TextUtils.isEmpty(types) && code.equals(types)) {
                                    isBaoliu = true;
                                }
                            }

                            //特价优先
                            if (isBaoliu) { //商品打折,  会员卡打折优惠   会员卡依旧折扣计算优惠
                                int goodDiscount = ModelUtil.getIntValue(shangpinItem, "goodDiscount") == -1 ? 100 : ModelUtil.getIntValue(shangpinItem, "goodDiscount");
                                itemyingshou = itemyingshou * goodDiscount / 100;

                                int jifenkouBoolean = ModelUtil.getIntValue(shangpinItem, "discounts") == -1 ? 0 : ModelUtil.getIntValue(shangpinItem, "discounts");
                                int cardDiscount = ModelUtil.getIntValue(huiyuanModel, "cardDiscount") == -1 ? 100 : ModelUtil.getIntValue(huiyuanModel, "cardDiscount");
                                if (jifenkouBoolean == 1) {
                                    itemyingshou = itemyingshou * cardDiscount / 100;
                                }
                            } else { //会员卡折扣优惠
                                int cardDiscount = ModelUtil.getIntValue(huiyuanModel, "cardDiscount") == -1 ? 100 : ModelUtil.getIntValue(huiyuanModel, "cardDiscount");
                                itemyingshou = itemyingshou * cardDiscount / 100;
                            }
                            xiaojixiaofeiyingshou += itemyingshou;
                        }


                        //1.商品积分量>=0 积分累加
                        //2.商品积分量<0，会员卡积分
                        if (ModelUtil.getLongValue(shangpinItem, "goodPoint") >= 0) {
                            // Points are counted only while a member is loaded. Each unit earns
                            // goodPoint when goodPoint is 0 or more; otherwise the item's amount
                            // is divided by a positive cardPointRule. Example: 7200 with a rule of
                            // 100 earns 72.
                            jifen += ModelUtil.getLongValue(shangpinItem, "goodPoint") * count;
                        } else {
                            // For a cardType 3 card, itemyingshou here is still the undiscounted
                            // amount.
                            long cardPointRule = ModelUtil.getLongValue(huiyuanModel, "cardPointRule");
                            if (cardPointRule > 0) {
                                jifen += (double) itemyingshou / cardPointRule;
                            }
                        }

                    }
                }

                // Fractional points are summed as a double and truncated only once at the end, so
                // two items earning 0.5 each give 1.
                jifenTxt.setText(String.format("%s", (long) jifen));


                xiaofeiEdit.setText(DoubleUtil.getGoodPrice(xiaojixiaofei));

                yingshouTxt.setText(DoubleUtil.getGoodPrice(xiaojixiaofeiyingshou));
                // In cart mode, tempxiaofeijine holds the subtotal before discounts.
                tempxiaofeijine = xiaojixiaofei;
                yingshouZhekouTxt.setText("(" + DoubleUtil.getZhekou(xiaojixiaofei, xiaojixiaofeiyingshou) + ")");
            } else {

                if (huiyuanModel == null) {
                    // Keypad mode without a member: the amount due equals the shown subtotal, with
                    // no points, and tempxiaofeijine is left unchanged.
                    yingshouTxt.setText(xiaofeiEdit.getText().toString());
                    jifenTxt.setText("0");
                    yingshouZhekouTxt.setText("(无折扣)");
                } else { //有会员卡
                    // Keypad mode with a member: only cardDiscount applies, and points are the
                    // discounted amount divided by cardPointRule. Here tempxiaofeijine takes the
                    // discounted amount. Example: 10000 at 90 gives 9000 due and, with a rule of
                    // 100, 90 points.
                    long xiaojixiaofei = DoubleUtil.parseDouble(xiaofeiEdit.getText().toString());
                    int cardDiscount = ModelUtil.getIntValue(huiyuanModel, "cardDiscount") == -1 ? 100 : ModelUtil.getIntValue(huiyuanModel, "cardDiscount");
                    xiaojixiaofeiyingshou = xiaojixiaofei * cardDiscount / 100;

                    double jifen = 0;
                    if (ModelUtil.getLongValue(huiyuanModel, "cardPointRule") > 0) {
                        jifen = (double) xiaojixiaofeiyingshou / ModelUtil.getLongValue(huiyuanModel, "cardPointRule");
                    }

                    jifenTxt.setText(String.format("%s", (long) jifen));

                    yingshouTxt.setText(DoubleUtil.getGoodPrice(xiaojixiaofeiyingshou));

                    tempxiaofeijine = xiaojixiaofeiyingshou;
                    yingshouZhekouTxt.setText("(" + DoubleUtil.getZhekou(cardDiscount) + ")");
                }

            }
        }
    }

    /**
     * Handles for one cart row, shared by its controls through view tags. index is the row's
     * position in shangpinItems when the rows were last built.
     */
    class ViewHoder {
        TextView txt;
        EditText edit;
        ImageButton delBtn;
        int index;
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this class name. That is the same tag both posts use,
        // so no callback touches the views after the screen is gone. The screen also leaves the
        // app's list of open screens that onCreate added it to.
        this.httpUtil.cancelRequests(getClass().getName());
        app.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later getIntent calls see it.
        setIntent(intent);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        SPUtils.setShareIsGesture(this, true);
    }

    @Override
    protected void onPause() {
        StatService.onPause(this);
        super.onPause();
    }

    /**
     * Records this screen as the app's current one. When the leave flag is set, a logged-in user
     * exists and a gesture code is saved, it opens GestureVerifyActivity on top.
     */
    @Override
    protected void onResume() {
        ShangkatongApp application = (ShangkatongApp) getApplication();
        application.setCurrentActivity(this);

        User user = SPUtils.getUserInfo(this);
        if (SPUtils.getShareIsGesture(this) && user != null && user.isLogin() && !TextUtils.isEmpty(SPUtils.getShareGestureCode(this))) {
            Intent intent = new Intent();
            intent.setClass(this, GestureVerifyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
        }

        StatService.onResume(this);
        super.onResume();
    }

    /**
     * Loads every product category for the pager. startSuccess closes the progress dialog that the
     * products tab opened. An empty list shows a toast and leaves the pager as it was. Other codes
     * follow the same routing as the search.
     */
    private void getShopType() {
        HttpParamModel model = new HttpParamModel();
        this.httpUtil.post(MainLandActivity.this, getClass().getName(), "https://api.cardshop.example/goodscategory/child/all.htm", model, new HttpResponseHandler() {

            @Override
            public void startSuccess(int actionId) {
                UIHelper.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject JO) {
                if (ModelUtil.getIntValue(JO, "code") == 1001) {
                    shopSeldatas = ModelUtil.getArrayValue(JO, "data");
                    if (shopSeldatas != null && shopSeldatas.length() <= 0) {
                        UIHelper.showToast(MainLandActivity.this, "暂无分类，请添加分类");
                    } else {
                        pageAdapter.notifyDataSetChanged(shopSeldatas);
                        titlePage.notifyDataSetChanged();
                    }
                } else if (ModelUtil.getIntValue(JO, "code") == 1004) {
                    UIHelper.gotoLogin(MainLandActivity.this);
                } else if (ModelUtil.getIntValue(JO, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(JO, "msgCN"));
                } else if (ModelUtil.getIntValue(JO, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(JO, "msgCN"));
                } else {
                    UIHelper.showToast(MainLandActivity.this, ModelUtil.getStringValue(JO, "msgCN"));
                }
            }

        });
    }

    /**
     * Opens WelcomeActivity and closes this screen after 200 ms, posted to the calling thread's
     * looper.
     */
    public void startKa() {
        new Handler().postDelayed(() -> {
            Intent intent = new Intent();
            intent.setClass(MainLandActivity.this, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            finish();
        }, 200);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Focus and camera keys are consumed. Back and menu both ask whether to quit instead of
        // leaving the screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                showDialog();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming finishes this screen and asks the application to exit through exitApp. Cancel
     * just closes the dialog.
     */
    private void showDialog() {
        alertDialogUtil.showDialog("退出", "您是否退出程序?", "取消", null, "确定", () -> {
            finish();
            ((ShangkatongApp) getApplication()).exitApp(MainLandActivity.this);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2000 is acted on for either request; any other code leaves the screen
        // as it is.
        switch (requestCode) {
            case REQUEST_LAND_HUIYUAN: //会员
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // The member comes back as JSON text in the data extra and replaces
                            // any earlier member. updateData then reprices the cart with it.
                            huiyuanModel = ModelUtil.getModel(data.getStringExtra("data"));
                            updateData();
                        }
                        break;
                }
                break;
            case REQUEST_LAND_JIESUAN: //结算
                switch (resultCode) {
                    case 2000:
                        // A completed sale clears the cart before anything is printed. The data
                        // extra is a JSON array of strings, which is handed in order to
                        // ThreadPrintLoader with the saved printer address and the value of
                        // SPUtils.getPrintNumber. Nothing is printed for an empty array.
                        clearData();
                        if (data != null) {
                            List<String> datas = new ArrayList<>();
                            JSONArray JA = ModelUtil.getArray(data.getStringExtra("data"));
                            if (JA != null && JA.length() > 0) {
                                for (int i = 0; i < JA.length(); i++) {
                                    String content = ModelUtil.getStringValue(JA, i);
                                    datas.add(content);
                                }

                                ThreadPrintLoader threadPrintLoader = new ThreadPrintLoader(this, SPUtils.getPrintAddress(this), SPUtils.getPrintNumber(this));
                                threadPrintLoader.execute(datas.toArray());
                            }
                        }
                        break;
                }
                break;
        }
    }
}
