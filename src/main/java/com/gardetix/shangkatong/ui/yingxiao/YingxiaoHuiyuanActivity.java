/*
 * Lets the user pick members from six member categories (type 0 to 5). Each category keeps its own
 * selection state: an all-selected flag, a map from card code to phone, and a total count. That
 * state arrives in the launching Intent and is sent back to the caller on commit with result code
 * 2000. The list loads 20 records per page from the server URL for the current type. Choosing a
 * new type in YingxiaoHuiyuanTypeActivity reloads the list. Every read and write of selection
 * state goes through accessors keyed on `type`, so handlers only touch the current category's
 * fields.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.adapter.YingxiaoHuiyuanAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PageUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class YingxiaoHuiyuanActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.no_data_tishi_txt)
    TextView noDataTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pulllistview;
    /**
     * Inner ListView of pulllistview, obtained in initData, which also adds the footer and adapter
     * to it.
     */
    private ListView listview;


    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.yingxiao_header_count_txt)
    TextView countTxt;
    @BindView(R.id.yingxiao_header_check_icon)
    ImageView allCheckIcon;


    private YingxiaoHuiyuanAdapter adapter;
    private View footer;

    /**
     * 1-based page number. It is reset to 1 for a refresh and incremented before loading more. A
     * load-more that returns nothing, returns an error code or fails sets it back, so it matches
     * the last page actually loaded.
     */
    private int pageindex = 1;
    /**
     * Rows of all loaded pages for the current type, in load order. Replaced by a new array when a
     * refresh response arrives.
     */
    private JSONArray datas = new JSONArray();

    /**
     * One group of three fields per type, 0 to 5. When isAllData_n is false, the keys of
     * selectPhone_n are the selected card codes. When it is true, every member counts as selected
     * and the keys are the ones left out. Values are the member's phone, and totalSize_n is the
     * server's total for that type.
     */
    private boolean isAllData_0 = false;
    private Map<String, Object> selectPhone_0 = new HashMap<>();
    private long totalSize_0 = 0;

    private boolean isAllData_1 = false;
    private Map<String, Object> selectPhone_1 = new HashMap<>();
    private long totalSize_1 = 0;

    private boolean isAllData_2 = false;
    private Map<String, Object> selectPhone_2 = new HashMap<>();
    private long totalSize_2 = 0;

    private boolean isAllData_3 = false;
    private Map<String, Object> selectPhone_3 = new HashMap<>();
    private long totalSize_3 = 0;

    private boolean isAllData_4 = false;
    private Map<String, Object> selectPhone_4 = new HashMap<>();
    private long totalSize_4 = 0;

    private boolean isAllData_5 = false;
    private Map<String, Object> selectPhone_5 = new HashMap<>();
    private long totalSize_5 = 0;

    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Chooses which field group the accessors use and which URL is queried. Values outside 0..5
     * fall back to group 0 and the type 0 URL.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局内容
        setContentView(R.layout.activity_yingxiao_huiyuan);
        // Views must be bound before initData, which reads and configures them.
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();

        // Each group is read under the same suffixed keys that the commit branch writes. A missing
        // flag or total defaults to false or 0. The map is parsed from a JSON string through
        // ModelUtil.
        isAllData_0 = intent.getBooleanExtra("isAllData_0", false);
        String mapString_0 = intent.getStringExtra("selectPhone_0");
        selectPhone_0 = ModelUtil.jsonToMap(ModelUtil.getModel(mapString_0));
        totalSize_0 = intent.getLongExtra("totalSize_0", 0);

        isAllData_1 = intent.getBooleanExtra("isAllData_1", false);
        String mapString_1 = intent.getStringExtra("selectPhone_1");
        selectPhone_1 = ModelUtil.jsonToMap(ModelUtil.getModel(mapString_1));
        totalSize_1 = intent.getLongExtra("totalSize_1", 0);

        isAllData_2 = intent.getBooleanExtra("isAllData_2", false);
        String mapString_2 = intent.getStringExtra("selectPhone_2");
        selectPhone_2 = ModelUtil.jsonToMap(ModelUtil.getModel(mapString_2));
        totalSize_2 = intent.getLongExtra("totalSize_2", 0);

        isAllData_3 = intent.getBooleanExtra("isAllData_3", false);
        String mapString_3 = intent.getStringExtra("selectPhone_3");
        selectPhone_3 = ModelUtil.jsonToMap(ModelUtil.getModel(mapString_3));
        totalSize_3 = intent.getLongExtra("totalSize_3", 0);

        isAllData_4 = intent.getBooleanExtra("isAllData_4", false);
        String mapString_4 = intent.getStringExtra("selectPhone_4");
        selectPhone_4 = ModelUtil.jsonToMap(ModelUtil.getModel(mapString_4));
        totalSize_4 = intent.getLongExtra("totalSize_4", 0);

        isAllData_5 = intent.getBooleanExtra("isAllData_5", false);
        String mapString_5 = intent.getStringExtra("selectPhone_5");
        selectPhone_5 = ModelUtil.jsonToMap(ModelUtil.getModel(mapString_5));
        totalSize_5 = intent.getLongExtra("totalSize_5", 0);

        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.title_commit_btn, R.id.yingxiao_header_check_btn, R.id.yingxiao_header_find_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_commit_btn:

                // Packs all six groups, not just the current one, under the keys onCreate reads,
                // with maps serialized to JSON strings. The caller can then reopen this screen
                // with the same state.
                Intent resultIntent = new Intent();

                resultIntent.putExtra("isAllData_0", isAllData_0);
                resultIntent.putExtra("selectPhone_0", ModelUtil.mapToJson(selectPhone_0).toString());
                resultIntent.putExtra("totalSize_0", totalSize_0);

                resultIntent.putExtra("isAllData_1", isAllData_1);
                resultIntent.putExtra("selectPhone_1", ModelUtil.mapToJson(selectPhone_1).toString());
                resultIntent.putExtra("totalSize_1", totalSize_1);

                resultIntent.putExtra("isAllData_2", isAllData_2);
                resultIntent.putExtra("selectPhone_2", ModelUtil.mapToJson(selectPhone_2).toString());
                resultIntent.putExtra("totalSize_2", totalSize_2);

                resultIntent.putExtra("isAllData_3", isAllData_3);
                resultIntent.putExtra("selectPhone_3", ModelUtil.mapToJson(selectPhone_3).toString());
                resultIntent.putExtra("totalSize_3", totalSize_3);

                resultIntent.putExtra("isAllData_4", isAllData_4);
                resultIntent.putExtra("selectPhone_4", ModelUtil.mapToJson(selectPhone_4).toString());
                resultIntent.putExtra("totalSize_4", totalSize_4);

                resultIntent.putExtra("isAllData_5", isAllData_5);
                resultIntent.putExtra("selectPhone_5", ModelUtil.mapToJson(selectPhone_5).toString());
                resultIntent.putExtra("totalSize_5", totalSize_5);

                // The return button and the back key only call finish(), so no result is set on
                // those paths.
                setResult(2000, resultIntent);
                finish();
                break;
            case R.id.yingxiao_header_check_btn:
                // The map is cleared before the flag flips because its keys switch meaning from
                // inclusions to exclusions. Kept keys would invert those rows' selection.
                getSelectPhone().clear();
                if (getIsAllData()) {
                    setIsAllData(false);
                    allCheckIcon.setImageResource(R.drawable.shangpin_check_noselect);
                } else {
                    setIsAllData(true);
                    allCheckIcon.setImageResource(R.drawable.shangpin_check_select);
                }
                adapter.notifyDataSetChanged(datas, getIsAllData(), getSelectPhone().keySet(), type);
                updateData();
                break;
            case R.id.yingxiao_header_find_btn:
                Intent typeIntent = new Intent();
                typeIntent.setClass(this, YingxiaoHuiyuanTypeActivity.class);
                // Request code 1058 is the one matched in onActivityResult.
                startActivityForResult(typeIntent, 1058);
                overridePendingTransition(R.anim.activity_alpha_in, 0);
                break;
        }
    }

    private void initData() {
        titleTxt.setText("选择会员");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("确定");
        noDataTxt.setText("无内容");
        noDataTxt.setVisibility(View.GONE);
        // The row listener reads the row's index from the clicked view's tag and looks up that row
        // in datas. The adapter also receives the current flag, key set and type so it can draw
        // each row's check state.
        adapter = new YingxiaoHuiyuanAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                JSONObject model = ModelUtil.getModel(datas, tag);

                String cardNo = ModelUtil.getStringValue(model, "cardCode");
                String phone = ModelUtil.getStringValue(model, "memberMobile");

                // Tapping a card again removes its key, so each tap toggles. Under select-all this
                // deselects the row; otherwise it selects it. Rows sharing a cardCode share one
                // key.
                if (getSelectPhone().containsKey(cardNo)) {
                    getSelectPhone().remove(cardNo);
                } else {
                    getSelectPhone().put(cardNo, phone);
                }

                adapter.notifyDataSetChanged(datas, getIsAllData(), getSelectPhone().keySet(), type);
                updateData();
            }
        }, getIsAllData(), getSelectPhone().keySet(), type);
        listview = pulllistview.getRefreshableView();
        addFooterView();
        listview.setAdapter(adapter);
        pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh reloads from page 1 but, unlike getData, does not hide the list
                // behind the progress bar.
                pageindex = 1;
                getDatas(true, getServerUrl());
            }
        });
        pulllistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // If a page asked for came back with fewer than 20, there are no more pages, so
                // nothing is requested.
                if (datas == null || pageindex * 20 > datas.length()) {
                    return;
                }
                pageindex++;
                getDatas(false, getServerUrl());
                // The footer shows that more rows are loading. It is hidden again only when a
                // load-more returns an empty page.
                footer.setVisibility(View.VISIBLE);
            }
        });
        getData();
    }

    /**
     * Redraws the header check icon and the count text from the current type's state.
     */
    private void updateData() {
        if (getIsAllData()) {
            allCheckIcon.setImageResource(R.drawable.shangpin_check_select);
            // Under select-all the keys are exclusions. For example, a total of 50 with 3 keys
            // shows 47 selected out of 50.
            countTxt.setText(String.format("已选%s个 | 合计%s个", getTotalSize() - getSelectPhone().keySet().size(), getTotalSize()));
        } else {
            allCheckIcon.setImageResource(R.drawable.shangpin_check_noselect);
            countTxt.setText(String.format("已选%s个 | 合计%s个", getSelectPhone().keySet().size(), getTotalSize()));
        }
    }

    /**
     * Full reload of page 1, with the list and header hidden until startSuccess runs.
     */
    private void getData() {
        pageindex = 1;
        showProgress();
        getDatas(true, getServerUrl());
    }

    /**
     * The setters and getters below route to the current type's field; any other type value uses
     * the type 0 field.
     */
    private void setTotalSize(long totalSize) {
        switch (type) {
            case 0:
                totalSize_0 = totalSize;
                break;
            case 1:
                totalSize_1 = totalSize;
                break;
            case 2:
                totalSize_2 = totalSize;
                break;
            case 3:
                totalSize_3 = totalSize;
                break;
            case 4:
                totalSize_4 = totalSize;
                break;
            case 5:
                totalSize_5 = totalSize;
                break;
            default:
                totalSize_0 = totalSize;
        }
    }

    private long getTotalSize() {
        switch (type) {
            case 0:
                return totalSize_0;
            case 1:
                return totalSize_1;
            case 2:
                return totalSize_2;
            case 3:
                return totalSize_3;
            case 4:
                return totalSize_4;
            case 5:
                return totalSize_5;
            default:
                return totalSize_0;
        }
    }

    private void setIsAllData(boolean isAllData) {
        switch (type) {
            case 0:
                isAllData_0 = isAllData;
                break;
            case 1:
                isAllData_1 = isAllData;
                break;
            case 2:
                isAllData_2 = isAllData;
                break;
            case 3:
                isAllData_3 = isAllData;
                break;
            case 4:
                isAllData_4 = isAllData;
                break;
            case 5:
                isAllData_5 = isAllData;
                break;
            default:
                isAllData_0 = isAllData;
        }
    }

    private boolean getIsAllData() {
        switch (type) {
            case 0:
                return isAllData_0;
            case 1:
                return isAllData_1;
            case 2:
                return isAllData_2;
            case 3:
                return isAllData_3;
            case 4:
                return isAllData_4;
            case 5:
                return isAllData_5;
            default:
                return isAllData_0;
        }
    }

    private Map<String, Object> getSelectPhone() {
        switch (type) {
            case 0:
                return selectPhone_0;
            case 1:
                return selectPhone_1;
            case 2:
                return selectPhone_2;
            case 3:
                return selectPhone_3;
            case 4:
                return selectPhone_4;
            case 5:
                return selectPhone_5;
            default:
                return selectPhone_0;
        }
    }

    /**
     * Starts from the type 0 URL, so a type outside 0..5 queries that URL.
     */
    private String getServerUrl() {
        String server = "https://api.merchant.example/mkt/members/s/0.htm";
        switch (type) {
            case 0:
                server = "https://api.merchant.example/mkt/members/s/0.htm";
                break;
            case 1:
                server = "https://api.merchant.example/mkt/members/s/1.htm";
                break;
            case 2:
                server = "https://api.merchant.example/mkt/members/s/2.htm";
                break;
            case 3:
                server = "https://api.merchant.example/mkt/members/s/3.htm";
                break;
            case 4:
                server = "https://api.merchant.example/mkt/members/s/4.htm";
                break;
            case 5:
                server = "https://api.merchant.example/mkt/members/s/5.htm";
                break;
        }
        return server;
    }

    /**
     * Requests the page at pageindex from url. isRefresh decides whether the response replaces
     * datas and the total, or is appended as a further page.
     */
    private void getDatas(final boolean isRefresh, String url) {
        HttpParamModel params = new HttpParamModel();
        // recordSize of 20 must match the page size of 20 assumed in onLastItemVisible.
        params.add("recordFrom", PageUtil.getRecordFrom(pageindex));
        params.add("recordSize", 20);
        httpUtil.post(this, getClass().getName(), url, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject response) {
                // Bound views are nulled on unbind, so a response that arrives after the screen is
                // torn down is ignored here.
                if (pulllistview == null)
                    return;
                // A response with code 1001 is read as a page of rows. Any other code goes to the
                // branches below.
                if (ModelUtil.getIntValue(response, "code") == 1001) {
                    JSONArray array = ModelUtil.getArrayValue(response, "data");
                    if (array != null) {
                        // An empty page during load-more rolls back pageindex and hides the
                        // footer. An empty first page shows the no-content text instead.
                        if (array.length() <= 0) {
                            if (!isRefresh) {
                                pageindex--;
                                UIHelper.showToast(YingxiaoHuiyuanActivity.this, "无更多数据");
                                footer.setVisibility(View.GONE);
                            } else {
                                noDataTxt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            noDataTxt.setVisibility(View.GONE);
                        }
                        // Only a refresh resets datas and the stored total. A totalSize of -1 is
                        // stored as 0, so the header never shows a negative count.
                        if (isRefresh) {
                            datas = new JSONArray();
                            long totalSize = ModelUtil.getLongValue(response, "totalSize");
                            if (totalSize == -1) {
                                totalSize = 0;
                            }
                            setTotalSize(totalSize);

                            updateData();
                        }

                        // Rows are appended, so load-more pages extend the list already shown.
                        for (int i = 0; i < array.length(); i++) {
                            datas.put(ModelUtil.getModel(array, i));
                        }
                        adapter.notifyDataSetChanged(datas, getIsAllData(), getSelectPhone().keySet(), type);
                    } else {
                        // A response with no data array still rolls back a load-more, so the next
                        // attempt asks for the same page.
                        if (!isRefresh) {
                            pageindex--;
                        }
                    }
                } else {
                    // Codes 1004, 1009 and 1010 go to the login, permission and advanced-feature
                    // screens, the latter two passing msgCN. Any other code shows msgCN as a toast
                    // and rolls back a load-more.
                    if (ModelUtil.getIntValue(response, "code") == 1004) {
                        UIHelper.gotoLogin(YingxiaoHuiyuanActivity.this);
                    } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                        gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                    } else if (ModelUtil.getIntValue(response, "code") == 1010) {
                        gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                    } else {
                        if (!isRefresh) {
                            pageindex--;
                        }
                        String msg = ModelUtil.getStringValue(response, "msgCN");
                        UIHelper.showToast(YingxiaoHuiyuanActivity.this, msg);
                    }
                }
            }

            @Override
            public void startSuccess(int mStatus) {
                // Hides the full-screen progress and ends the pull-to-refresh animation.
                if (pulllistview == null)
                    return;
                hideProgress();
                pulllistview.onRefreshComplete();
            }

            @Override
            public void onFailure(Object response, int mStatus) {
                // On failure only the page number is restored; datas and the shown list are left
                // as they were.
                if (!isRefresh) {
                    pageindex--;
                }
            }
        });
    }

    /**
     * The footer is inflated with a null parent and kept hidden until a load-more starts.
     */
    private void addFooterView() {
        View footer_view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = footer_view.findViewById(R.id.footer_view);
        listview.addFooterView(footer_view);
    }

    /**
     * Hides the list, header and no-content text so only the progress bar shows until hideProgress
     * runs.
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
     * Back and menu act as the return button, so they finish without a result. Focus and camera
     * keys are consumed and do nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {
            returnBtn.performClick();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2000 from the type picker switches type. Other results and a null
        // Intent leave the list unchanged.
        if (requestCode == 1058 && resultCode == 2000) {
            if (data == null)
                return;
            // The previous type's selection stays in its own fields, so switching back restores
            // it. Only the rows and the total are reloaded.
            type = data.getIntExtra("type", 0);
            getData();
        }
    }
}
