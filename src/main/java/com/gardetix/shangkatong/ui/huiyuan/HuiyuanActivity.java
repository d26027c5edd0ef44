/*
 * Shows a paged member list and searches it. onCreate binds the views, then initData wires the
 * search box, scan button, pull-to-refresh and load-more, and fetches page one. Every fetch goes
 * through getDatas, which posts pageindex, a page size of 20 and the search box text to whatever
 * serverUrl holds at that moment. The search-option clicks set serverUrl to a search endpoint,
 * while any edit or tap on the search box resets it to the plain list endpoint. The response
 * handler replaces datas on a fresh load, appends to it on load-more, and rolls pageindex back
 * when a load-more brings nothing.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.gardetix.shangkatong.utils.ImeiUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PageUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsUtil;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuiyuanActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_add_btn)
    ImageButton addBtn;
    @BindView(R.id.no_data_tishi_txt)
    TextView noDataTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pulllistview;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.quanxian_layout)
    LinearLayout quanxianLayout;
    @BindView(R.id.quanxian_txt)
    TextView quanxianTxt;
    @BindView(R.id.huiyuan_header_find_edit)
    EditText findEdit;
    @BindView(R.id.huiyuan_header_find_edit_clear)
    RelativeLayout findClear;
    @BindView(R.id.header_progress)
    ProgressBar headerPro;
    @BindView(R.id.header_btn)
    ImageButton saomiaoBtn;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.huiyuan_header_find_txt_layout)
    LinearLayout findTxt;
    @BindView(R.id.huiyuan_header_find_card)
    TextView findCardTxt;
    @BindView(R.id.huiyuan_header_find_phone)
    TextView findPhoneTxt;
    @BindView(R.id.huiyuan_header_find_name)
    TextView findNameTxt;
    /**
     * Renders datas; built in initData with a row click handler that reads the row position from
     * the clicked view's tag.
     */
    private HuiyuanAdapter adapter;
    private ListView listview;
    /**
     * Inner view of the inflated footer; load-more shows it and an empty load-more page hides it.
     */
    private View footer;

    /**
     * Last parsed server response, overwritten by each successful reply.
     */
    private JSONObject data;
    /**
     * 1-based number of the last requested page; load-more increments it before its request, and a
     * failure or empty result decrements it again, so the next scroll asks for the same page.
     */
    private int pageindex = 1;
    /**
     * All rows loaded so far across pages; a fresh load replaces it with a new array and load-more
     * appends to it.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Endpoint for the next getDatas call. onclick swaps in the name, mobile or card-code search
     * endpoint and the search box listeners reset it, so refresh and load-more keep using
     * whichever was set last.
     */
    private String serverUrl = "https://api.cardshop.example/members.htm";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyuan);
        // Binding must come before initData, which uses the bound views at once.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    /**
     * Opens the add screen with request code 1005; onActivityResult then opens the detail screen
     * for the returned cardCode.
     */
    private void gotoAdd(){
        Intent intent = new Intent();
        intent.setClass(HuiyuanActivity.this, HuiyuanAddActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent, 1005);
    }

    /**
     * Each search option sets its endpoint before calling findData, because getDatas reads
     * serverUrl when it builds the request.
     */
    @OnClick({R.id.huiyuan_header_find_card, R.id.huiyuan_header_find_phone, R.id.title_return_btn, R.id.huiyuan_header_find_name, R.id.title_add_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.huiyuan_header_find_name:
                serverUrl = "https://api.cardshop.example/members/s/name.htm";
                findData();
                break;
            case R.id.huiyuan_header_find_phone:
                serverUrl = "https://api.cardshop.example/members/s/mobile.htm";
                findData();
                break;
            case R.id.huiyuan_header_find_card:
                serverUrl = "https://api.cardshop.example/members/s/cardcode.htm";
                findData();
                break;
            case R.id.title_add_btn:
                gotoAdd();
                break;
            default:
                break;
        }
    }


    /**
     * Starts a search from page one: hides the keyboard and the option row, shows the header
     * spinner, which startSuccess clears, and reloads with isnew true so datas is replaced.
     */
    private void findData() {
        if (findEdit != null) {
            UIHelper.hideSoftInputMethod(HuiyuanActivity.this, findEdit.getApplicationWindowToken());
            findTxt.setVisibility(View.GONE);
            pageindex = 1;
            headerPro.setVisibility(View.VISIBLE);
            getDatas(true);
        }
    }


    private void initData() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("会员");
        findEdit.addTextChangedListener(new TextChangeClear(findEdit, findClear));
        // Tapping the box and every text change do the same work: reset to the list endpoint, then
        // show the three search options with the typed text, or hide and blank them when the box
        // is empty.
        findEdit.setOnClickListener(view -> {
            String code = findEdit.getText().toString();
            serverUrl = "https://api.cardshop.example/members.htm";
            if (!TextUtils.isEmpty(code)) {
                findTxt.setVisibility(View.VISIBLE);
                findCardTxt.setText(String.format("搜索卡号：%s", code));
                findPhoneTxt.setText(String.format("搜索手机：%s", code));
                findNameTxt.setText(String.format("搜索姓名：%s", code));
            } else {
                findTxt.setVisibility(View.GONE);
                findCardTxt.setText("");
                findPhoneTxt.setText("");
                findNameTxt.setText("");
            }
        });
        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = findEdit.getText().toString();
                serverUrl = "https://api.cardshop.example/members.htm";
                if (!TextUtils.isEmpty(code)) {
                    findTxt.setVisibility(View.VISIBLE);
                    findCardTxt.setText(String.format("搜索卡号：%s", code));
                    findPhoneTxt.setText(String.format("搜索手机：%s", code));
                    findNameTxt.setText(String.format("搜索姓名：%s", code));
                } else {
                    findTxt.setVisibility(View.GONE);
                    findCardTxt.setText("");
                    findPhoneTxt.setText("");
                    findNameTxt.setText("");
                }
            }
        });
        // Send, done, search and go keyboard actions all run a search on the current serverUrl;
        // returning true consumes the action, and other actions fall through to default handling.
        findEdit.setOnEditorActionListener((view, actionId, event) -> {
            if ((actionId == EditorInfo.IME_ACTION_SEND)
                    || (actionId == EditorInfo.IME_ACTION_DONE)
                    || (actionId == EditorInfo.IME_ACTION_SEARCH)
                    || (actionId == EditorInfo.IME_ACTION_GO)) {
                findData();
                return true;
            }
            return false;
        });
        headerPro.setVisibility(View.GONE);
        // Asks for the camera permission with request code 1; on success opens the scanner, on
        // refusal shows a dialog whose second button leads to the app settings.
        saomiaoBtn.setOnClickListener(view -> PermissionsUtil.showJurisdiction(HuiyuanActivity.this, Manifest.permission.CAMERA, new PermissionsHandler() {
            @Override
            public void onSuccess() {
                startCapture();
            }

            @Override
            public void onError() {
                alertDialogUtil.showDialog(Config.PERMISSION.CAMERA_TITLE, Config.PERMISSION.CAMERA_CONTEXT, "取消",null,
                        "去设置", () -> PermissionsUtil.gotoSetting(HuiyuanActivity.this));
            }
        }, 1));
        noDataTxt.setVisibility(View.GONE);
        addBtn.setVisibility(View.VISIBLE);
        quanxianLayout.setVisibility(View.GONE);
        // The clicked view's tag holds the list position, used to look up the row in datas and
        // open its detail with request code 1006.
        adapter = new HuiyuanAdapter(HuiyuanActivity.this, view -> {
            int position = (int) view.getTag();
            JSONObject data = ModelUtil.getModel(datas, position);
            Intent intent = new Intent();
            intent.putExtra("cardCode", ModelUtil.getStringValue(data, "cardCode"));
            intent.setClass(HuiyuanActivity.this, HuiyuanDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivityForResult(intent, 1006);
        });
        listview = pulllistview.getRefreshableView();
        // Added before setAdapter, since older Android versions only accept footers added before
        // the adapter is set.
        addFooterView();
        listview.setAdapter(adapter);
        pulllistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (findEdit != null) {
                    UIHelper.hideSoftInputMethod(HuiyuanActivity.this, findEdit.getApplicationWindowToken());
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        // Reloads page one and replaces datas, keeping the current serverUrl and search text.
        pulllistview.setOnRefreshListener(refreshView -> {
            if (findEdit != null) {
                pageindex = 1;
                getDatas(true);
            }
        });
        pulllistview.setOnLastItemVisibleListener(() -> {
            // Load-more only runs while every page asked for came back full (20 each). The footer
            // stays visible until an empty page hides it.
            if (datas != null && pageindex * 20 <= datas.length()) {
                pageindex++;
                getDatas(false);
                footer.setVisibility(View.VISIBLE);
            }
        });
        listview.post(()-> listview.setSelection(0));
        // The full-screen spinner hides list and header until startSuccess calls hideProgress.
        showProgress();
        pageindex = 1;
        getDatas(true);
    }

    /**
     * setRefreshing fires the refresh listener, which reloads page one; used when the detail
     * screen returns result 2000.
     */
    public void updateData() {
        if (pulllistview != null) {
            pulllistview.setRefreshing();
            listview.setSelection(0);
        }
    }


    /**
     * Posts one page request. isnew true is a reload from page one that replaces datas; false is a
     * load-more that appends and must undo the pageindex increment if it yields nothing. The
     * search text is read from the box when the request is built.
     */
    private void getDatas(boolean isnew) {
        HttpParamModel params = new HttpParamModel();
        params.add("recordFrom", PageUtil.getRecordFrom(pageindex));
        params.add("recordSize", 20);
        String code = findEdit.getText().toString();
        params.add("searchCode", code);
        params.add("deviceCode", ImeiUtil.getImei(HuiyuanActivity.this));
        params.add("timestamp", System.currentTimeMillis());
        httpUtil.postNoVail(HuiyuanActivity.this, this.getClass().getName(), serverUrl, params, new HttpResponseHandler() {
            @Override
            public void startSuccess(int code) {
                if (pulllistview != null) {
                    hideProgress();
                    headerPro.setVisibility(View.GONE);
                    pulllistview.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(Object response, int statusCode) {
                if (pulllistview != null) {
                    if (!isnew) {
                        pageindex = pageindex - 1;
                    }
                    UIHelper.showToast(HuiyuanActivity.this, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onError() {
                if (pulllistview != null) {
                    UIHelper.showToast(HuiyuanActivity.this, "数据异常");
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (pulllistview != null) {
                    data = response;
                    // Code 1001 carries rows in "data"; 1004 sends the user to login; 1009 hides
                    // header, list, spinner and add button and shows msgCN in the quanxian layout;
                    // any other code shows msgCN and undoes a load-more's page increment.
                    if (ModelUtil.getIntValue(data, "code") == 1001) {
                        JSONArray datasArray = ModelUtil.getArrayValue(data, "data");
                        if (datasArray != null) {
                            // On load-more an empty page undoes the increment, reports no more
                            // data and hides the footer; on a fresh load it shows the no-data
                            // text.
                            if (datasArray.length() <= 0) {
                                if (!isnew) {
                                    pageindex = pageindex - 1;
                                    UIHelper.showToast(HuiyuanActivity.this, "无更多数据");
                                    footer.setVisibility(View.GONE);
                                } else {
                                    noDataTxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                noDataTxt.setVisibility(View.GONE);
                            }
                            // A fresh load starts a new datas before the loop, so the incoming
                            // rows replace the old list rather than follow it.
                            if (isnew) {
                                datas = new JSONArray();
                                if (TextUtils.isEmpty(code)) {
                                    findEdit.setText("");
                                }
                            }
                            for (int i = 0; i < datasArray.length(); i++) {
                                datas.put(ModelUtil.getModel(datasArray, i));
                            }
                            adapter.notifyDataSetChanged(datas);
                        } else {
                            if (!isnew) {
                                pageindex = pageindex - 1;
                            }
                        }
                    } else if (ModelUtil.getIntValue(data, "code") == 1004) {
                        UIHelper.gotoLogin(HuiyuanActivity.this);
                    } else if (ModelUtil.getIntValue(data, "code") == 1009) {
                        header.setVisibility(View.GONE);
                        quanxianLayout.setVisibility(View.VISIBLE);
                        quanxianTxt.setText(ModelUtil.getStringValue(data, "msgCN"));
                        noDataTxt.setVisibility(View.GONE);
                        listview.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        addBtn.setVisibility(View.GONE);
                    } else {
                        if (!isnew) {
                            pageindex = pageindex - 1;
                        }
                        UIHelper.showToast(HuiyuanActivity.this, ModelUtil.getStringValue(data, "msgCN"));
                    }
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens the scanner with request code 1050; a 2000 result carries the scanned text under
     * "zxing_code".
     */
    final void startCapture(){
        Intent intent = new Intent();
        intent.setClass(HuiyuanActivity.this, CaptureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent, 1050);
    }


    /**
     * The whole inflated view is attached to the list, while only its inner footer_view is kept
     * for load-more to show and hide.
     */
    private void addFooterView() {
        View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = view.findViewById(R.id.footer_view);
        listview.addFooterView(view);
    }


    /**
     * hideProgress restores list and header but not the no-data text, which the response handler
     * decides.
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
     * Same navigation as the adapter's row click, but taking the row object directly.
     */
    public void gotoDetail(JSONObject data) {
        Intent intent = new Intent();
        intent.putExtra("cardCode", ModelUtil.getStringValue(data, "cardCode"));
        intent.setClass(HuiyuanActivity.this, HuiyuanDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent, 1006);
    }


    /**
     * Back and menu keys go through the return button, so they finish the screen like a tap; focus
     * and camera keys are consumed and do nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1006) {
            if (resultCode == 2000) {
                updateData();
            }
        } else if (requestCode == 1005) {
            if (resultCode == 2000 && data != null) {
                Intent intent = new Intent();
                intent.putExtra("cardCode", data.getStringExtra("cardCode"));
                intent.setClass(HuiyuanActivity.this, HuiyuanDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, 1006);
            }
        } else if(requestCode == 1050){
            if (resultCode == 2000) {
                // setText fires afterTextChanged, which resets serverUrl to the list endpoint, so
                // a scan searches the plain list rather than a previously chosen search endpoint.
                findEdit.setText(data.getStringExtra("zxing_code"));
                UIHelper.hideSoftInputMethod(HuiyuanActivity.this, findEdit.getApplicationWindowToken());
                pageindex = 1;
                headerPro.setVisibility(View.VISIBLE);
                getDatas(true);
            }
        }
    }
}
