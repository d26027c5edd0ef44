/*
 * Shows a paged list of records fetched from the server. Pull-to-refresh reloads the first page,
 * and reaching the end of the list requests the next one. initData builds the list, footer and
 * listeners and starts the first load; getDatas posts one page request, and its handler either
 * replaces or extends the shared datas array. pageindex is shared state: it is set or advanced
 * before a request and stepped back when a later page brings nothing or fails, so the next scroll
 * retries that page. The return button and the back and menu keys all finish the activity.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.content.Intent;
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
import com.gardetix.shangkatong.ui.adapter.YingxiaoHistoryAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PageUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class YingxiaoHistoryActivity extends BaseActivity {

    /**
     * 1-based page number; page 1 is loaded on create and on every pull-to-refresh.
     */
    private int pageindex = 1;
    /**
     * All rows loaded so far across pages; replaced on a first-page load, appended to on later
     * pages, and handed whole to the adapter.
     */
    private JSONArray datas = new JSONArray();

    /**
     * Inner view of the list footer; shown when a later page is requested and hidden when that
     * page comes back empty.
     */
    private View footer;
    private YingxiaoHistoryAdapter adapter;
    private ListView listview;

    @BindView(R.id.listview)
    PullToRefreshListView pulllistview;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.no_data_tishi_txt)
    TextView noDataTxt;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yingxiao_history);
        // Binding must come before initData, which reads the bound views; unbinder is a
        // BaseActivity field.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.title_return_btn)
    public void onclick(View view){
        switch (view.getId()){
            case R.id.title_return_btn:
                finish();
                break;
        }
    }

    private void initData(){
        titleTxt.setText("短信发送记录");
        returnBtn.setVisibility(View.VISIBLE);
        noDataTxt.setText("无内容");
        noDataTxt.setVisibility(View.GONE);
        adapter = new YingxiaoHistoryAdapter(this);
        // The pull-to-refresh widget wraps a plain ListView, and both footer and adapter go on
        // that inner view; the footer is added before setAdapter because older Android versions
        // reject addFooterView after it.
        listview = pulllistview.getRefreshableView();
        addFooterView();
        listview.setAdapter(adapter);

        // A refresh always restarts at page 1 and passes true, so the response replaces datas.
        pulllistview.setOnRefreshListener(refreshView -> {
            pageindex = 1;
            getDatas(true);
        });

        // load the next page only when the last page was full
        pulllistview.setOnLastItemVisibleListener(() -> {
            // The 20 must equal recordSize below. The total held is compared with pageindex full
            // pages, so a partial last page stops further requests.
            if(datas == null || pageindex * 20 > datas.length()) return;
            // Example: after one full page datas holds 20, and 1*20 > 20 is false, so page 2 is
            // requested; with 15 rows, 20 > 15 and nothing is sent. While page 2 is in flight,
            // 2*20 > 20 holds, so a repeated scroll sends no duplicate request.
            pageindex++;
            getDatas(false);
            footer.setVisibility(View.VISIBLE);
        });

        // The first load shows the progress bar in place of the list until startSuccess hides it.
        pageindex = 1;
        showProgress();
        getDatas(true);
    }

    /**
     * type true is a first-page load: its rows replace datas, and an empty result shows the
     * no-data text. False is a later page: its rows are appended, and emptiness or failure steps
     * pageindex back.
     */
    private void getDatas(final boolean type){
        HttpParamModel params = new HttpParamModel();
        // PageUtil derives the offset from pageindex; recordSize must stay equal to the 20 used in
        // the last-item check.
        params.add("recordFrom", PageUtil.getRecordFrom(pageindex));
        params.add("recordSize", 20);
        httpUtil.post(this, getClass().getName(), "https://api.vendor.example//mkt/sms/list.htm", params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {
                // Only code 1001 carries rows; 1004 goes to UIHelper.gotoLogin, 1009 and 1010 pass
                // msgCN to gotoQuanxian and gotoGaoji, and any other code shows msgCN as a toast.
                if(ModelUtil.getIntValue(object, "code") == 1001){
                    JSONArray list = ModelUtil.getArrayValue(object, "data");
                    if(list != null){

                        if(list.length() <= 0){
                            if(!type){
                                // Rolling back means the next scroll to the end asks for this same
                                // page again.
                                pageindex--;
                                UIHelper.showToast(YingxiaoHistoryActivity.this, "无更多数据");
                                footer.setVisibility(View.GONE);
                            }
                            else{
                                noDataTxt.setVisibility(View.VISIBLE);
                            }
                        }
                        else{
                            noDataTxt.setVisibility(View.GONE);
                        }

                        // Runs even when the first page is empty, so the adapter is then given an
                        // empty array and the old rows disappear.
                        if(type){
                            datas = new JSONArray();
                        }

                        for (int i = 0; i < list.length(); i++) {
                            datas.put(ModelUtil.getModel(list, i));
                        }

                        // The adapter always receives the whole accumulated array, not only the
                        // new page.
                        adapter.notifyDataSetChanged(datas);

                    }
                    else{
                        if(!type){
                            pageindex--;
                        }
                    }
                }
                else if (ModelUtil.getIntValue(object, "code") == 1004) {
                    UIHelper.gotoLogin(YingxiaoHistoryActivity.this);
                } else if (ModelUtil.getIntValue(object, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(object, "msgCN"));
                } else if (ModelUtil.getIntValue(object, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(object, "msgCN"));
                }
                else{
                    if(!type){
                        pageindex--;
                    }
                    UIHelper.showToast(YingxiaoHistoryActivity.this, ModelUtil.getStringValue(object, "msgCN"));
                }
            }

            @Override
            public void onFailure(Object obj, int statusCode) {
                if(!type){
                    pageindex--;
                }
            }

            @Override
            public void startSuccess(int statusCode) {
                // The binding's unbind sets pulllistview to null, so this check skips the view
                // updates once bindings are cleared.
                if(pulllistview != null){
                    hideProgress();
                    pulllistview.onRefreshComplete();
                }
            }
        });
    }

    /**
     * The footer layout is inflated without a parent and added whole, but only its footer_view
     * child is kept for toggling visibility.
     */
    private void addFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = footerView.findViewById(R.id.footer_view);
        listview.addFooterView(footerView);
    }

    private void showProgress() {
        noDataTxt.setVisibility(View.GONE);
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
            case KeyEvent.KEYCODE_MENU:
                returnBtn.performClick();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
