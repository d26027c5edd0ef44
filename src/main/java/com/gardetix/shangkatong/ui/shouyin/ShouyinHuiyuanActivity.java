/*
 * Shows a paged, searchable list of member cards and returns the card the user picks to the
 * calling screen. onCreate binds the views, then initData wires up the search box, the scan
 * button, the list adapter and the pull-to-refresh listeners, and starts the first load through
 * getDatas. Each request posts findEdit's current text as searchCode to the endpoint held in
 * serverUrl. Typing resets serverUrl to the base list URL, and the card, phone and name search
 * rows switch it to their own URLs. Pages of 20 rows accumulate in datas, with pageindex counting
 * pages and stepping back when a load-more request brings nothing. Tapping a usable card returns
 * its JSON under "data" with result code 2000.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.app.Config;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.ui.adapter.HuiyuanAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.zxing.activity.CaptureActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PageUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsUtil;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收银会员卡页面
 */
public class ShouyinHuiyuanActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.title_return_btn)
    Button returnBtn;

    @BindView(R.id.no_data_tishi_txt)
    TextView noDataTxt;

    @BindView(R.id.listview)
    PullToRefreshListView pulllistview;

    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Search input; its current text is sent as searchCode with each request, whichever endpoint
     * serverUrl points at.
     */
    @BindView(R.id.huiyuan_header_find_edit)
    EditText findEdit;

    @BindView(R.id.huiyuan_header_find_edit_clear)
    RelativeLayout findClear;

    /**
     * Small spinner shown while a search, or a reload started by a scan, is running; startSuccess
     * hides it.
     */
    @BindView(R.id.header_progress)
    ProgressBar headerPro;
    @BindView(R.id.header_btn)
    ImageButton saomiaoBtn;

    @BindView(R.id.header)
    LinearLayout header;

    /**
     * Holds the three search-option rows; shown while the box has text and hidden once a search
     * starts.
     */
    @BindView(R.id.huiyuan_header_find_txt_layout)
    LinearLayout findTxt;

    @BindView(R.id.huiyuan_header_find_card)
    TextView findCardTxt;

    @BindView(R.id.huiyuan_header_find_phone)
    TextView findPhoneTxt;

    @BindView(R.id.huiyuan_header_find_name)
    TextView findNameTxt;

    private HuiyuanAdapter adapter;

    private ListView listview;

    /**
     * One-based page counter, reset to 1 for a fresh list, raised by load-more, and lowered again
     * when that page fails or comes back empty.
     */
    private int pageindex = 1;

    /**
     * All rows loaded so far, in list order; the adapter and the row-click handler both index into
     * it by position.
     */
    private JSONArray datas = new JSONArray();

    /**
     * The view inside the list footer layout whose visibility shows that another page is loading.
     */
    private View footer;

    /**
     * Endpoint for the next request: the base member list by default, or a card, phone or name
     * search URL chosen in onclick; any text change sets it back to the base list.
     */
    private String serverUrl = "https://api.membercards.example/cashier/members.htm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views have to be bound before initData, because initData uses them straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyuan);
        unbinder = ButterKnife.bind(this);
        initData();
    }


    /**
     * Each search row fixes serverUrl for its field and reloads from page 1; the return button
     * finishes without setting a result.
     */
    @OnClick({R.id.title_return_btn, R.id.huiyuan_header_find_card, R.id.huiyuan_header_find_phone, R.id.huiyuan_header_find_name})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.huiyuan_header_find_card:
                serverUrl = "https://api.membercards.example/cashier/members/s/cardcode.htm";
                findData();
                break;
            case R.id.huiyuan_header_find_phone:
                serverUrl = "https://api.membercards.example/cashier/members/s/mobile.htm";
                findData();
                break;
            case R.id.huiyuan_header_find_name:
                serverUrl = "https://api.membercards.example/cashier/members/s/name.htm";
                findData();
                break;
            case R.id.title_return_btn:
                finish();
                break;
        }
    }

    /**
     * Starts a fresh search: hides the keyboard and the option rows, rewinds to page 1 and shows
     * the header spinner until startSuccess hides it; getDatas(true) replaces rows rather than
     * appending them.
     */
    private void findData() {
        UIHelper.hideSoftInputMethod(this, findEdit.getApplicationWindowToken());
        findTxt.setVisibility(View.GONE);
        pageindex = 1;
        headerPro.setVisibility(View.VISIBLE);
        getDatas(true);
    }

    private void initData() {
        titleTxt.setText("选择会员");
        returnBtn.setVisibility(View.VISIBLE);
        findEdit.addTextChangedListener(new TextChangeClear(findEdit, findClear));
        // Tapping the field repeats what the text watcher does, so the option rows come back after
        // a search hid them, even though the text has not changed.
        findEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String findData = findEdit.getText().toString();
                serverUrl = "https://api.membercards.example/cashier/members.htm";
                if (!TextUtils.isEmpty(findData)) {
                    findTxt.setVisibility(View.VISIBLE);
                    findCardTxt.setText(String.format("搜索卡号：%s", findData));
                    findPhoneTxt.setText(String.format("搜索手机：%s", findData));
                    findNameTxt.setText(String.format("搜索姓名：%s", findData));
                } else {
                    findTxt.setVisibility(View.GONE);
                    findCardTxt.setText("");
                    findPhoneTxt.setText("");
                    findNameTxt.setText("");
                }
            }
        });
        // Typing resets serverUrl to the base list so a search field picked earlier does not carry
        // over, and relabels the three options with the current text.
        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String findData = findEdit.getText().toString();
                serverUrl = "https://api.membercards.example/cashier/members.htm";
                if (!TextUtils.isEmpty(findData)) {
                    findTxt.setVisibility(View.VISIBLE);
                    findCardTxt.setText(String.format("搜索卡号：%s", findData));
                    findPhoneTxt.setText(String.format("搜索手机：%s", findData));
                    findNameTxt.setText(String.format("搜索姓名：%s", findData));
                } else {
                    findTxt.setVisibility(View.GONE);
                    findCardTxt.setText("");
                    findPhoneTxt.setText("");
                    findNameTxt.setText("");
                }
            }
        });
        // The done, send, search and go keyboard actions run findData against the current
        // serverUrl, which after any typing is the base list URL.
        findEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO) {
                    findData();
                    return true;
                }
                return false;
            }
        });
        headerPro.setVisibility(View.GONE);
        saomiaoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Jelly Bean on, camera access is checked through PermissionsUtil with
                // request code 1, which onRequestPermissionsResult matches; on older versions the
                // scanner opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    PermissionsUtil.showJurisdiction(ShouyinHuiyuanActivity.this, Manifest.permission.CAMERA,
                            new PermissionsHandler() {
                                @Override
                                public void onSuccess() {
                                    startCapture();
                                }

                                @Override
                                public void onError() {
                                    // When permission is refused, a dialog offers a way to open
                                    // the app's settings through PermissionsUtil.gotoSetting.
                                    alertDialogUtil.showDialog(Config.PERMISSION.CAMERA_TITLE, Config.PERMISSION.CAMERA_CONTEXT, "取消", null, "去设置", new AlertDialogUtil.AlertDialogCallBack() {
                                        @Override
                                        public void onClick() {
                                            PermissionsUtil.gotoSetting(ShouyinHuiyuanActivity.this);
                                        }
                                    });
                                }
                            }, 1);
                } else {
                    startCapture();
                }
            }
        });
        noDataTxt.setVisibility(View.GONE);
        // A row click arrives with the row index in the view's tag. Only cards with status 0 can
        // be chosen, and of those, card types 2 and 4 are refused with a toast; any other card is
        // returned as JSON under "data" with result code 2000, and the screen closes.
        adapter = new HuiyuanAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                JSONObject jsonObject = ModelUtil.getModel(datas, position);
                if (ModelUtil.getIntValue(jsonObject, "status") == 0) {
                    if (ModelUtil.getIntValue(jsonObject, "cardType") == 2) {//计次卡
                        UIHelper.showToast(ShouyinHuiyuanActivity.this, "暂不支持计次卡");
                    } else if (ModelUtil.getIntValue(jsonObject, "cardType") == 4) {//包时段卡
                        UIHelper.showToast(ShouyinHuiyuanActivity.this, "暂不支持包时段卡");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("data", ModelUtil.getModel(datas, position).toString());
                        setResult(2000, intent);
                        finish();
                    }
                } else {
                    // Any other status gives a toast made of a fixed prefix plus a word for
                    // statuses 1 to 5, with a catch-all word for any other value.
                    String str = "该卡已";
                    switch (ModelUtil.getIntValue(jsonObject, "status")) {
                        case 1:
                            str += "制卡";
                            break;
                        case 2:
                            str += "挂失";
                            break;
                        case 3:
                            str += "锁定";
                            break;
                        case 4:
                            str += "销卡";
                            break;
                        case 5:
                            str += "过期";
                            break;
                        default:
                            str += "故障";
                            break;
                    }
                    UIHelper.showToast(ShouyinHuiyuanActivity.this, str);
                }
            }
        });
        // The footer is added to the inner ListView before setAdapter, the order that older
        // Android versions require for addFooterView.
        listview = pulllistview.getRefreshableView();
        addFooterView();
        listview.setAdapter(adapter);
        pulllistview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll hides the keyboard; the null check skips this once unbind has cleared
                // the field.
                if (findEdit != null)
                    UIHelper.hideSoftInputMethod(ShouyinHuiyuanActivity.this, findEdit.getApplicationWindowToken());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh reloads page 1 and replaces the list, keeping the current
                // serverUrl and search text.
                pageindex = 1;
                getDatas(true);
            }
        });
        pulllistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                if (datas != null) {
                    // Requests another page only while every page asked for came back full (20
                    // each), so a short page ends the list and so does a request that comes back
                    // empty.
                    if (pageindex * 20 <= datas.length()) {
                        // Example: with 40 rows loaded and pageindex 2, 2*20 <= 40, so page 3 is
                        // requested; with 35 rows, 40 > 35, so nothing is requested.
                        pageindex++;
                        getDatas(false);
                        footer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The first load hides the list and header behind the full-screen progress bar until
        // startSuccess shows them again.
        showProgress();
        pageindex = 1;
        getDatas(true);
    }

    /**
     * type true means a fresh page 1 whose rows replace datas; false means load-more, which
     * appends. The findEdit null check skips the request once the views are unbound.
     */
    private void getDatas(final boolean type) {
        if (findEdit != null) {
            HttpParamModel params = new HttpParamModel();
            // The 20 here has to match the 20 per page that onLastItemVisible uses to decide
            // whether more pages exist.
            params.add("recordFrom", PageUtil.getRecordFrom(pageindex));
            params.add("recordSize", 20);
            params.add("searchCode", findEdit.getText().toString());
            httpUtil.post(this, getClass().getName(), serverUrl, params, new HttpResponseHandler() {

                @Override
                public void startSuccess(int count) {
                    // Hides both spinners and ends the pull-to-refresh animation; the pulllistview
                    // check skips this after unbind has nulled the views.
                    if (pulllistview != null) {
                        hideProgress();
                        headerPro.setVisibility(View.GONE);
                        pulllistview.onRefreshComplete();
                    }
                }

                @Override
                public void onSuccess(JSONObject jsonobj) {
                    // For load-more, any code other than 1001 undoes the pageindex++ from
                    // onLastItemVisible, so the next scroll to the bottom retries the same page.
                    if (type != true && ModelUtil.getIntValue(jsonobj, "code") != 1001)
                        pageindex--;
                    if (ModelUtil.getIntValue(jsonobj, "code") == 1001) {

                        JSONArray datasLast = ModelUtil.getArrayValue(jsonobj, "data");
                        if (datasLast != null) {
                            // An empty page ends load-more: for example, pageindex 3 drops back to
                            // 2, a toast reports there is no more data and the footer hides. On a
                            // fresh load, the empty-state text shows instead.
                            if (0 >= datasLast.length()) {
                                if (type != true) {
                                    pageindex--;
                                    UIHelper.showToast(ShouyinHuiyuanActivity.this, "无更多数据");
                                    footer.setVisibility(View.GONE);
                                } else {
                                    noDataTxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                noDataTxt.setVisibility(View.GONE);
                            }
                            // A fresh load swaps in a new array only once the response has
                            // arrived, so the old rows stay on screen until then.
                            if (type == true)
                                datas = new JSONArray();

                            for (int i = 0; i < datasLast.length(); i++) {
                                datas.put(ModelUtil.getModel(datasLast, i));
                            }

                            adapter.notifyDataSetChanged(datas);
                        } else if (type != true) {
                            pageindex--;
                        }
                    } else if (ModelUtil.getIntValue(jsonobj, "code") == 1004) {
                        // Code 1004 sends the user to login; 1009 and 1010 pass msgCN to the
                        // inherited gotoQuanxian and gotoGaoji; any other code shows msgCN as a
                        // toast.
                        UIHelper.gotoLogin(ShouyinHuiyuanActivity.this);
                    } else if (ModelUtil.getIntValue(jsonobj, "code") == 1009) {
                        gotoQuanxian(ModelUtil.getStringValue(jsonobj, "msgCN"));
                    } else if (ModelUtil.getIntValue(jsonobj, "code") == 1010) {
                        gotoGaoji(ModelUtil.getStringValue(jsonobj, "msgCN"));
                    } else {
                        UIHelper.showToast(ShouyinHuiyuanActivity.this, ModelUtil.getStringValue(jsonobj, "msgCN"));
                    }
                }

                @Override
                public void onFailure(Object error, int count) {
                    // A failed load-more steps pageindex back so the page can be retried; a failed
                    // fresh load leaves the current rows as they are.
                    if (type != true)
                        pageindex--;
                }

            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the one passed to showJurisdiction; if the first result is a
        // grant, the scanner starts.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startCapture() {
        Intent intent = new Intent();
        intent.setClass(ShouyinHuiyuanActivity.this, CaptureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Request code 1050 is what onActivityResult checks to pick up the scanned code.
        startActivityForResult(intent, 1050);
    }

    private void addFooterView() {
        // The whole inflated layout becomes the list footer, and only its footer_view child has
        // its visibility switched.
        View layout = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = layout.findViewById(R.id.footer_view);
        listview.addFooterView(layout);
    }

    /**
     * Hides everything but the full-screen progress bar; hideProgress shows the list and header
     * again.
     */
    private void showProgress() {
        noDataTxt.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        header.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        listview.setVisibility(View.VISIBLE);
        header.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }


    /**
     * Back and key code 82 go through returnBtn.performClick so they share onclick's finish; key
     * codes 80 and 27 are consumed with no action.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case 82:
                returnBtn.performClick();
                return true;
            case 80:
            case 27:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan result (request 1050, result 2000) is handled. setText fires the text
        // watcher, which resets serverUrl to the base list URL and shows the option rows, and the
        // scanned code is then searched from page 1 as searchCode.
        if (requestCode == 1050 && resultCode == 2000) {
            String zxingCode = data.getStringExtra("zxing_code");
            findEdit.setText(zxingCode);
            UIHelper.hideSoftInputMethod(this, findEdit.getApplicationWindowToken());
            pageindex = 1;
            headerPro.setVisibility(View.VISIBLE);
            getDatas(true);
        }
    }
}
