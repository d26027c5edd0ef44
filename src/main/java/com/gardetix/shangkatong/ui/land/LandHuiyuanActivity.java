/*
 * Shows a searchable, paged list of members fetched from the server and returns the chosen card's
 * JSON to the calling activity. onCreate binds the views and calls initData, which wires up the
 * search box, row clicks, pull-to-refresh and last-item loading, then starts the first fetch.
 * Every fetch goes through getDatas, which posts pageindex, a page size of 20 and the search text.
 * Depending on isRefresh, it then either replaces datas or appends to it. A camera scan, guarded
 * by a runtime permission check, can fill the search text and start a fresh search, while back,
 * menu and taps on body_layout all leave through the close button.
 */
package com.gardetix.shangkatong.ui.land;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.app.Config;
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

public class LandHuiyuanActivity extends BaseActivity {

    /**
     * 1-based page counter shared by every fetch path: it is reset to 1 before each refresh and
     * raised before a load-more request. It is lowered again whenever that request yields no rows
     * or fails, so the next scroll to the end retries the same page.
     */
    private int pageindex = 1;

    /**
     * All rows shown so far, in server order; row clicks index into it by position, so it must
     * stay in step with what the adapter was last given.
     */
    private JSONArray datas = new JSONArray();
    private HuiyuanAdapter adapter;
    private ListView listview;
    /**
     * Inner view of the load-more footer; it is shown when a load-more starts and hidden when a
     * page comes back empty.
     */
    private View footer;

    @BindView(R.id.huiyuan_header_find_close)
    ImageButton closeBtn;
    @BindView(R.id.no_data_tishi_txt)
    TextView tishiTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pulllistview;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.huiyuan_header_find_edit)
    EditText findEdit;
    @BindView(R.id.header_progress)
    ProgressBar headerPro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_huiyuan);

        // Binding has to happen before initData, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this);

        initData();
    }

    @OnClick(value = {
            R.id.huiyuan_header_find_close,
            R.id.header_btn,
            R.id.body_layout,
            R.id.content_layout
    })
    public void onclick(final View view) {
        // content_layout is bound here but falls through to default, so a tap on it does nothing.
        switch (view.getId()) {
            case R.id.huiyuan_header_find_close:
                finish();
                break;
            case R.id.header_btn:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Request code 1 must match the check in onRequestPermissionsResult, which
                    // starts the scanner once the user grants the camera from the system prompt.
                    PermissionsUtil.showJurisdiction(LandHuiyuanActivity.this, Manifest.permission.CAMERA, new PermissionsHandler() {
                        @Override
                        public void onSuccess() {
                            startCapture();
                        }

                        @Override
                        public void onError() {
                            // On refusal, shows a dialog whose confirm button opens the app's
                            // settings page.
                            alertDialogUtil.showDialog(Config.PERMISSION.CAMERA_TITLE, Config.PERMISSION.CAMERA_CONTEXT, "取消", null, "去设置", new AlertDialogUtil.AlertDialogCallBack() {
                                @Override
                                public void onClick() {
                                    PermissionsUtil.gotoSetting(LandHuiyuanActivity.this);
                                }
                            });
                        }
                    }, 1);
                } else {
                    startCapture();
                }
                break;
            case R.id.body_layout:
                // Routed through the close button so that every exit path shares its handling.
                closeBtn.performClick();
                break;
            default:
                break;
        }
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

    private void startCapture() {
        Intent intent = new Intent();
        intent.setClass(LandHuiyuanActivity.this, CaptureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Request code 1050 is matched in onActivityResult, which only acts when the result code
        // is 2000.
        startActivityForResult(intent, 1050);
    }

    private void initData() {
        findEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Any of these keyboard actions starts a new search from page 1; returning false
                // for other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND) {

                    UIHelper.hideSoftInputMethod(LandHuiyuanActivity.this, findEdit.getApplicationWindowToken());
                    pageindex = 1;
                    headerPro.setVisibility(ProgressBar.VISIBLE);
                    getDatas(true);

                    return true;
                }
                return false;
            }
        });

        headerPro.setVisibility(ProgressBar.GONE);
        // Each row's clickable view carries its position as its tag, which is used to read the row
        // from datas. Only cards with status 0 can be chosen, and cardType 2 and 4 are still
        // rejected with a toast. Any other type is sent back as a JSON string under "data" with
        // result code 2000, and the screen closes.
        adapter = new HuiyuanAdapter(LandHuiyuanActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                JSONObject data = ModelUtil.getModel(datas, position);
                if(ModelUtil.getIntValue(data, "status") == 0){
                    if(ModelUtil.getIntValue(data, "cardType") == 2) {
                        UIHelper.showToast(LandHuiyuanActivity.this, "暂不支持计次卡");
                    } else if(ModelUtil.getIntValue(data, "cardType") == 4) {
                        UIHelper.showToast(LandHuiyuanActivity.this, "暂不支持包时段卡");
                    } else {
                        Intent it = new Intent();
                        it.putExtra("data", ModelUtil.getModel(datas, position).toString());
                        setResult(2000, it);
                        finish();
                    }
                } else {
                    // 卡有异常
                    String sstr = "";
                    // Statuses 1 to 5 each get their own message; any other nonzero status falls
                    // back to the default message.
                    switch (ModelUtil.getIntValue(data, "status")){
                        case 1:
                            sstr = "该卡已" +"制卡";
                            break;
                        case 2:
                            sstr = "该卡已" +"挂失";
                            break;
                        case 3:
                            sstr = "该卡已" +"锁定";
                            break;
                        case 4:
                            sstr = "该卡已" +"销卡";
                            break;
                        case 5:
                            sstr = "该卡已" +"过期";
                            break;
                        default:
                            sstr = "该卡已" +"故障";
                            break;
                    }
                    UIHelper.showToast(LandHuiyuanActivity.this, sstr);
                }
            }
        });

        listview = pulllistview.getRefreshableView();
        // The footer is added before setAdapter, which older platform versions require for a
        // ListView.
        addFooterView();
        listview.setAdapter(adapter);

        pulllistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Any change of scroll state hides the keyboard.
                UIHelper.hideSoftInputMethod(LandHuiyuanActivity.this, findEdit.getApplicationWindowToken());
            }
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {}
        });

        pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh restarts from page 1 and replaces the rows once the response
                // arrives.
                pageindex = 1;
                getDatas(true);
            }
        });
        pulllistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Loads more only once every page asked for came back with 20 rows. The footer
                // stays visible while the request runs.
                if (datas != null && pageindex * 20 <= datas.length()) {
                    // For example, pageindex 1 with 20 rows gives 20 <= 20, so page 2 is
                    // requested; with 15 rows, 20 <= 15 fails and nothing more loads.
                    pageindex++;
                    getDatas(false);
                    footer.setVisibility(View.VISIBLE);
                }
            }
        });

        // The full-screen progress hides the list until the first response arrives; hideProgress
        // in startSuccess undoes it.
        showProgress();
        pageindex = 1;
        getDatas(true);
    }

    /**
     * isRefresh decides whether the response replaces datas or is appended to it, and whether
     * pageindex is rolled back when the request yields nothing.
     */
    private void getDatas(final boolean isRefresh) {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("recordFrom", PageUtil.getRecordFrom(pageindex));
        paramModel.add("recordSize", 20);
        // The search text is sent as it stands, including when empty.
        paramModel.add("searchCode", findEdit.getText().toString());

        httpUtil.post(LandHuiyuanActivity.this, getClass().getName(), "https://api.service.example/members.htm", paramModel, new HttpResponseHandler() {
            @Override
            public void startSuccess(int statusCode) {
                // The null check skips the view updates once unbind has cleared the bound fields.
                if (pulllistview != null) {
                    hideProgress();
                    headerPro.setVisibility(ProgressBar.GONE);
                    pulllistview.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Only code 1001 counts as success. 1004 sends the user to login, 1009 and 1010
                // hand the server message to base-class handlers, and any other code shows that
                // message as a toast.
                if (ModelUtil.getIntValue(response, "code") == 1001) {
                    JSONArray jsonArray = ModelUtil.getArrayValue(response, "data");
                    if (jsonArray != null) {
                        // 除了刷新这次操作外，其他的情况下（加载更多）如果获取回来的数据空或等于0，那么不需要再去刷新数据，所以page--
                        if (0 >= jsonArray.length() && !isRefresh) {
                            pageindex--;
                            UIHelper.showToast(LandHuiyuanActivity.this, "无更多数据");
                            footer.setVisibility(View.GONE);
                        }
                        // On refresh the old rows are dropped only at this point, so they stay on
                        // screen until new data arrives.
                        if (isRefresh) {
                            datas = new JSONArray();
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            datas.put(ModelUtil.getModel(jsonArray, i));
                        }
                        adapter.notifyDataSetChanged(datas);
                    } else {
                        // A missing data array on a load-more also rolls the page back.
                        if (!isRefresh) {
                            pageindex--;
                        }
                    }
                } else if (ModelUtil.getIntValue(response, "code") == 1004) {
                    UIHelper.gotoLogin(LandHuiyuanActivity.this);
                } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                } else if (ModelUtil.getIntValue(response, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                } else {
                    UIHelper.showToast(LandHuiyuanActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                }
                // Any non-success code rolls back a load-more page, so the next attempt asks for
                // the same page.
                if (!isRefresh && ModelUtil.getIntValue(response, "code") != 1001) {
                    pageindex--;
                }
            }

            @Override
            public void onFailure(Object response, int statusCode) {
                // A failed load-more likewise restores the page counter, while a failed refresh
                // leaves it at 1.
                if (!isRefresh) {
                    pageindex--;
                }
            }
        });
    }

    private void addFooterView() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent; the whole layout is added to the list, but only the inner
        // footer view is toggled.
        View view = inflater.inflate(R.layout.list_more_footer, null);
        footer = view.findViewById(R.id.footer_view);
        listview.addFooterView(view);
    }

    private void showProgress() {
        tishiTxt.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        progress.setVisibility(ProgressBar.VISIBLE);
    }

    /**
     * tishiTxt is not restored here, so once showProgress has run it stays hidden.
     */
    private void hideProgress() {
        listview.setVisibility(View.VISIBLE);
        progress.setVisibility(ProgressBar.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu both close through the close button; focus and camera keys are consumed so
        // they do nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {

            closeBtn.performClick();

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A scan result fills the search box and starts a new search from page 1, the same way as
        // pressing search on the keyboard.
        if (requestCode == 1050 && resultCode == 2000) {
            findEdit.setText(data.getStringExtra("zxing_code"));

            UIHelper.hideSoftInputMethod(LandHuiyuanActivity.this, findEdit.getApplicationWindowToken());
            pageindex = 1;
            headerPro.setVisibility(ProgressBar.VISIBLE);
            getDatas(true);
        }
    }
}
