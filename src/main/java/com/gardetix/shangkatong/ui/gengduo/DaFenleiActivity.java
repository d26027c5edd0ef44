/*
 * Lists top-level goods categories fetched from the server under a fixed header row, and opens the
 * add or edit screen for them. initData sets up the header, adapter and row clicks, then starts
 * the first load. getDatas posts the request and swaps the adapter data on a code-1001 reply. Each
 * child screen is started with request code 1020, and the list reloads only when one returns
 * result 2000.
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
import com.gardetix.shangkatong.ui.adapter.DaFenleiAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class DaFenleiActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.no_data_tishi_txt)
    TextView noDataTxt;

    /**
     * Replaced wholesale by each load; row clicks read this field, so they always see the most
     * recent list.
     */
    private JSONArray datas = new JSONArray();

    private DaFenleiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dafenlei);
        // Binding must come before initData, which uses the bound views at once.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.title_commit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // Result 2001 is returned on every exit through this button, including back and
                // menu keys routed through onKeyDown.
                setResult(2001);
                finish();
                break;

            case R.id.title_commit_btn:
                Intent intent = new Intent();
                intent.setClass(DaFenleiActivity.this, AddDaFenleiActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // onActivityResult reloads only for request 1020, so both the add and edit screens
                // share it.
                startActivityForResult(intent, 1020);
                break;
        }
    }

    private void initData() {
        titleTxt.setText("商品分类");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("新增大类");
        noDataTxt.setText("暂无商品类别数据");
        // The header is added before setAdapter, the order older ListView versions require.
        addHeaderView();
        adapter = new DaFenleiAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                int pos = position;
                // Row positions count the header, so with one header a tap at position 3 maps to
                // datas index 2 and a tap on the header gives -1.
                pos = pos - listview.getHeaderViewsCount();
                // The bounds check drops header taps and any position outside the current array.
                if (datas.length() > 0 && pos >= 0 && pos < datas.length()) {
                    Intent intent = new Intent();
                    intent.setClass(DaFenleiActivity.this, EditDaFenleiActivity.class);
                    intent.putExtra("data", ModelUtil.getModel(datas, pos).toString());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivityForResult(intent, 1020);
                }
            }
        });
        // The list is hidden until the first reply; hideProgress shows it again.
        showProgress();
        getDatas();
    }

    private void addHeaderView() {
        View v = getLayoutInflater().inflate(R.layout.activity_dafenlei_header, null);
        listview.addHeaderView(v);
    }

    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        httpUtil.post(DaFenleiActivity.this, getClass().getName(), "https://api.store-app.example/goodscategory/parent/list.htm", params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject result) {
                // Only code 1001 updates the list; 1004, 1009 and 1010 each route to their own
                // helper, and any other code shows the server's msgCN text as a toast.
                if (ModelUtil.getIntValue(result, "code") == 1001) {
                    datas = ModelUtil.getArrayValue(result, "data");
                    // The binding's unbind nulls noDataTxt, so a reply that lands after unbinding
                    // skips the empty-state toggle.
                    if (noDataTxt != null) {
                        if (datas.length() > 0) {
                            noDataTxt.setVisibility(View.GONE);
                        } else {
                            noDataTxt.setVisibility(View.VISIBLE);
                        }
                    }
                    adapter.notifyDataSetChanged(datas);
                } else if (ModelUtil.getIntValue(result, "code") == 1004) {
                    UIHelper.gotoLogin(DaFenleiActivity.this);
                } else if (ModelUtil.getIntValue(result, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(result, "msgCN"));
                } else if(ModelUtil.getIntValue(result, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(result, "msgCN"));
                } else {
                    UIHelper.showToast(DaFenleiActivity.this, ModelUtil.getStringValue(result, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int code) {
                // listview is nulled on unbind, so this check skips the progress swap once the
                // views are gone.
                if (listview != null) {
                    hideProgress();
                }
            }
        });
    }

    private void showProgress() {
        // The empty hint is hidden during loading; onSuccess decides whether to show it again.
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
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // Back and menu both act as the return button, so they also set result 2001 and
                // finish.
                returnBtn.performClick();
                return true;
            // Focus and camera keys are consumed and do nothing here.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2000 comes from a child screen that changed data; any other result keeps the
        // current list.
        if (requestCode == 1020 && resultCode == 2000) {
            showProgress();
            getDatas();
        }
    }

}
