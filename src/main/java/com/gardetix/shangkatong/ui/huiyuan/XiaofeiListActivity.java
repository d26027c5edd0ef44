/*
 * Consumption record screen for one member card. A pull-to-refresh list shows balance, income and
 * outgo totals in a header above a paged list of transactions. getData first posts the card code
 * to fetch the totals. Only on code 1001 does it store that response in headModel and call
 * getDatas(true), which replaces datas with the first page of 20 rows. Scrolling to the last item
 * raises pageindex and calls getDatas(false) to append the next page. Any failure or empty page
 * rolls pageindex back. updateData pushes headModel and datas into the header views and the
 * adapter after each successful list response.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.adapter.XiaofeiAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PageUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiaofeiListActivity extends BaseActivity {


    private ListView listview;
    private View footer;
    private XiaofeiAdapter adapter;
    /**
     * One-based page number of the last page requested; it is reset to 1 on refresh and
     * decremented when a next-page request fails or comes back empty.
     */
    private int pageindex = 1;
    /**
     * All rows loaded so far. It is replaced on refresh and appended to when paging.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Holds the whole summary response; updateData reads the balance, income and outgo keys from
     * it.
     */
    private JSONObject headModel = new JSONObject();
    private String cardCode;

    /**
     * These come from the header layout inflated in addHeaderView, not from ButterKnife, so they
     * stay set after unbind.
     */
    private TextView yueTxt;
    private TextView zengjiaTxt;
    private TextView jianshaoTxt;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.no_data_tishi_txt)
    TextView tishiTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pulllistview;
    @BindView(R.id.progress)
    ProgressBar progress;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaofei);
        unbinder = ButterKnife.bind(this);

        cardCode = getIntent().getStringExtra("cardCode");

        // initData uses the bound views and must run after ButterKnife.bind.
        initData();
    }

    @OnClick(R.id.title_return_btn)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
        }
    }

    private void initData() {


        titleTxt.setText("消费记录");
        returnBtn.setVisibility(View.VISIBLE);
        adapter = new XiaofeiAdapter(this);
        // The header, footer and adapter all go on the inner ListView wrapped by the
        // pull-to-refresh view.
        listview = pulllistview.getRefreshableView();

        // Header and footer are attached before setAdapter; older ListView versions reject headers
        // added after an adapter is set.
        addHeaderView();
        addFooterView();
        listview.setAdapter(adapter);

        pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull restarts from page 1 and reloads the totals as well as the list.
                pageindex = 1;
                getData();
            }
        });
        // Loads the next page once the last item shows and every page asked for came back full
        pulllistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // A next page is fetched only while every page so far came back full. For example,
                // at page 1 with 20 rows, 20 <= 20 loads page 2. If page 2 adds 15 rows, 40 > 35
                // and paging stops. The 20 must match recordSize in getDatas.
                if (datas != null && pageindex * 20 <= datas.length()) {
                    pageindex++;
                    getDatas(false);
                    // The footer stays visible until an empty page hides it.
                    footer.setVisibility(View.VISIBLE);
                }
            }
        });

        // The list stays hidden behind the spinner until the first response ends the load.
        showProgress();
        pageindex = 1;
        getData();
    }

    private void updateData() {
        if (headModel != null) {
            // Amounts are read as long values and formatted by DoubleUtil.getGoodPrice; a null
            // headModel leaves the previous header text in place.
            yueTxt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(headModel, "balance")));
            zengjiaTxt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(headModel, "income")));
            jianshaoTxt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(headModel, "outgo")));
        }

        // The adapter is handed the current array on every update, because a refresh replaces
        // datas with a new array.
        adapter.notifyDataSetChanged(datas);
    }


    /**
     * 获取数据
     */
    private void getData() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("cardCode", cardCode);

        httpUtil.post(XiaofeiListActivity.this,
                this.getClass().getName(),
                "https://api.cardhub.example/member/trans.htm", paramModel,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(JSONObject model) {
                        // After unbind, pulllistview is null, so a response that arrives after the
                        // views are released does nothing.
                        if (pulllistview != null) {
                            // When the code is not 1001, getDatas is never called and the loading
                            // state ends here. On 1001 it is left for getDatas's startSuccess to
                            // end.
                            if (ModelUtil.getIntValue(model, "code") != 1001) {
                                hideProgress();
                                pulllistview.onRefreshComplete();
                            }
                            if (ModelUtil.getIntValue(model, "code") == 1001) {
                                headModel = model;
                                getDatas(true);
                            } else if (ModelUtil.getIntValue(model, "code") == 1004) {
                                UIHelper.gotoLogin(XiaofeiListActivity.this);
                            } else if (ModelUtil.getIntValue(model, "code") == 1009) {
                                gotoQuanxian(ModelUtil.getStringValue(model, "msgCN"));
                            } else if (ModelUtil.getIntValue(model, "code") == 1010) {
                                gotoGaoji(ModelUtil.getStringValue(model, "msgCN"));
                            } else {
                                UIHelper.showToast(XiaofeiListActivity.this, ModelUtil.getStringValue(model, "msgCN"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object data, int error) {
                        if (pulllistview != null) {
                            hideProgress();
                            pulllistview.onRefreshComplete();
                        }
                    }

                    @Override
                    public void startSuccess(int state) {
                    }
                });

    }

    /**
     * 获取列表
     */
    private void getDatas(final boolean isshuaxin) {
        HttpParamModel paramModel = new HttpParamModel();
        JSONObject json = new JSONObject();
        // The row offset is derived from pageindex by PageUtil, and the page size of 20 matches
        // the last-item check.
        paramModel.add("recordFrom", PageUtil.getRecordFrom(pageindex));
        paramModel.add("recordSize", 20);
        paramModel.add("searchCode", cardCode);


        httpUtil.post(XiaofeiListActivity.this,
                this.getClass().getName(),
                "https://api.cardhub.example/member/trans/list.htm", paramModel,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(JSONObject model) {
                        if (ModelUtil.getIntValue(model, "code") == 1001) {
                            JSONArray jsonArray = ModelUtil.getArrayValue(model, "data");
                            // A refresh discards the old rows and keeps the new page as is, even
                            // when it is empty.
                            if (isshuaxin) {
                                datas = jsonArray;
                            } else {
                                // An empty next page undoes the increment made by the last-item
                                // listener, so the same page is asked for again on the next
                                // scroll.
                                if (jsonArray.length() <= 0) {
                                    pageindex--;
                                    UIHelper.showToast(XiaofeiListActivity.this, "无更多数据");
                                    footer.setVisibility(View.GONE);
                                }

                                // Each row of the new page is appended after the existing rows,
                                // keeping server order.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objectModel = ModelUtil.getModel(jsonArray, i);
                                    datas.put(objectModel);
                                }
                            }
                            updateData();
                        } else if (ModelUtil.getIntValue(model, "code") == 1004) {
                            UIHelper.gotoLogin(XiaofeiListActivity.this);
                        } else if (ModelUtil.getIntValue(model, "code") == 1009) {
                            gotoQuanxian(ModelUtil.getStringValue(model, "msgCN"));
                        } else if (ModelUtil.getIntValue(model, "code") == 1010) {
                            gotoGaoji(ModelUtil.getStringValue(model, "msgCN"));
                        } else {
                            // Only a next-page request rolls back pageindex; a refresh keeps it at
                            // 1.
                            if (!isshuaxin) {
                                pageindex--;
                            }
                            UIHelper.showToast(XiaofeiListActivity.this, ModelUtil.getStringValue(model, "msgCN"));
                        }
                    }

                    @Override
                    public void onFailure(Object data, int error) {
                        // On a failed next-page request, the rollback lets a later scroll retry
                        // the same page.
                        if (!isshuaxin) {
                            pageindex--;
                        }
                    }

                    @Override
                    public void startSuccess(int state) {
                        if (pulllistview != null) {
                            hideProgress();
                            pulllistview.onRefreshComplete();
                        }
                    }
                });

    }


    private void addHeaderView() {
        // Inflated with no parent, so the ListView supplies the layout params when the header is
        // added.
        View headerView = getLayoutInflater().inflate(R.layout.activity_xiaofei_header, null);
        yueTxt = (TextView) headerView.findViewById(R.id.item_yue);
        zengjiaTxt = (TextView) headerView.findViewById(R.id.item_zengjia);
        jianshaoTxt = (TextView) headerView.findViewById(R.id.item_jianshao);
        listview.addHeaderView(headerView);
    }

    private void addFooterView() {
        View footView = getLayoutInflater().inflate(R.layout.list_more_footer,
                null);
        // Only the inner footer_view is toggled; the inflated footer layout itself stays attached
        // to the list.
        footer = footView.findViewById(R.id.footer_view);
        listview.addFooterView(footView);
    }

    private void showProgress() {
        // The no-data hint is hidden here, and hideProgress never shows it again.
        tishiTxt.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        listview.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
