/*
 * Lists entries fetched from a server endpoint and opens a detail screen for the tapped one.
 * initData wires the adapter, item clicks and pull-to-refresh, then shows a spinner and runs the
 * first fetch. getDatas posts the request and acts on the response code: it either replaces the
 * list data or hands off to login, one of two other flows, or a toast. When the detail screen
 * returns result 2000, the list refreshes again.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.adapter.QuanxianAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuanxianActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.listview)
    PullToRefreshListView pulllistview;

    private ListView listview;
    private QuanxianAdapter adapter;

    /**
     * Starts empty so item taps before the first response do nothing. Each successful response
     * replaces it whole rather than appending.
     */
    private JSONArray datas = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanxian);
        unbinder = ButterKnife.bind(this);

        initData();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
        }
    }

    private void initData() {
        titleTxt.setText("权限管理");
        returnBtn.setVisibility(View.VISIBLE);

        adapter = new QuanxianAdapter(this);
        listview = pulllistview.getRefreshableView();
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Row positions count any header views, so they are subtracted first. With one
                // header, tapping position 3 maps to data index 2.
                position = position - listview.getHeaderViewsCount();
                // The bounds check drops taps on headers or footers, and taps while datas is out
                // of step with what is shown.
                if (datas.length() > 0 && position >= 0 && position < datas.length()) {
                    JSONObject model = ModelUtil.getModel(datas, position);
                    Intent intent = new Intent();
                    intent.setClass(QuanxianActivity.this, QuanxianDetailActivity.class);
                    intent.putExtra("name", ModelUtil.getStringValue(model, "name"));
                    intent.putExtra("code", ModelUtil.getStringValue(model, "code"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // Request code 1037 is matched in onActivityResult to decide whether to
                    // reload.
                    startActivityForResult(intent, 1037);
                }
            }
        });

        // Pull-to-refresh reruns the same fetch; there is no paging, the whole array is replaced.
        pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getDatas();
            }
        });

        // The list stays hidden behind the spinner until the first response callback calls
        // hideProgress.
        showProgress();
        getDatas();
    }

    private void getDatas() {
        HttpParamModel param = new HttpParamModel();

        httpUtil.post(this, getClass().getName(), "https://api.vendor.example/permission/employees.htm", param, new HttpResponseHandler() {
            @Override
            public void startSuccess(int tag) {
                // Ends both the initial spinner and any pull-refresh animation. The null check
                // skips this when the views have been unbound before the response arrives.
                if (pulllistview != null) {
                    hideProgress();
                    pulllistview.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Only code 1001 updates the list. Codes 1004, 1009 and 1010 each route elsewhere,
                // and any other code shows the server's msgCN text and leaves the current data as
                // it is.
                if (ModelUtil.getIntValue(response, "code") == 1001) {
                    datas = ModelUtil.getArrayValue(response, "data");
                    adapter.notifyDataSetChanged(datas);
                } else if (ModelUtil.getIntValue(response, "code") == 1004) {
                    UIHelper.gotoLogin(QuanxianActivity.this);
                } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                } else if (ModelUtil.getIntValue(response, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                } else {
                    UIHelper.showToast(QuanxianActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                }
            }

        });

    }

    private void showProgress() {
        listview.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        listview.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    /**
     * Focus and camera keys are consumed and ignored. Back and menu both go through the return
     * button's click, so they finish the screen the same way a tap does.
     */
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

        // Reloads only for the detail screen's request with result 2000; any other result leaves
        // the list unchanged.
        if ((requestCode == 1037) && (resultCode == 2000)) {
            pulllistview.setRefreshing();
        }
    }
}
