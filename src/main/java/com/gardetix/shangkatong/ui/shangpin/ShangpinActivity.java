/*
 * Shows a paged, searchable list of goods fetched from a remote endpoint 20 rows at a time. The
 * screen also has a camera-scan shortcut that fills the search box, and links to add and edit
 * screens. initData wires every listener and starts the first load. Every load then goes through
 * getDatas, whose boolean argument says whether it replaces the list (true) or appends the next
 * page (false). pageindex and datas are the shared paging state: searches, pull-to-refresh and
 * scan results reset pageindex to 1, the last-item listener increments it, and failed or empty
 * appends step it back. Child screens are started for a result, and onActivityResult refreshes or
 * searches depending on the request code.
 */
package com.gardetix.shangkatong.ui.shangpin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.gardetix.shangkatong.ui.adapter.ShangpinAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.zxing.activity.CaptureActivity;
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

public class ShangpinActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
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
    @BindView(R.id.shangpin_header_find_edit)
    EditText findEdit;
    @BindView(R.id.shangpin_header_find_edit_clear)
    RelativeLayout findClear;
    @BindView(R.id.header_progress)
    ProgressBar headerPro;
    @BindView(R.id.header_btn)
    ImageButton saomiaoBtn;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.title_return_btn)
    Button returnBtn;

    private ShangpinAdapter adapter;
    private View footer;
    private ListView listview;
    /**
     * 1-based number of the last page requested; the last-item listener compares pageindex*20 with
     * datas.length() to decide whether another page may exist.
     */
    private int pageindex = 1;
    /**
     * Rows accumulated since the last replacing load; a successful replacing load swaps in a new
     * array, and each append adds to it.
     */
    private JSONArray datas = new JSONArray();

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_shangpin);
        unbinder = ButterKnife.bind(this);
        findEdit.setText("");
        initData();
    }

    /**
     * Request code 1022 is the one onActivityResult matches to refresh the list when the add
     * screen returns.
     */
    private void gotoAdd() {
        Intent intent = new Intent();
        intent.setClass(this, AddShangpinActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent, 1022);
    }

    /**
     * Bound by the binding class to both title buttons; the back and menu keys also reach the
     * return case through returnBtn.performClick.
     */
    @OnClick({R.id.title_return_btn, R.id.title_add_btn}) public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_add_btn:
                gotoAdd();
                break;
        }
    }

    /**
     * Must run after ButterKnife.bind, since every listener here reads bound views; it ends by
     * showing the full-screen spinner and requesting page 1 as a replacing load.
     */
    private void initData() {
        titleTxt.setText("商品");
        returnBtn.setVisibility(View.VISIBLE);
        findEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Any of these four editor actions runs a fresh search for the current text from page
            // 1; the header spinner shown here is hidden again in startSuccess.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                UIHelper.hideSoftInputMethod(this, findEdit.getApplicationWindowToken());
                pageindex = 1;
                headerPro.setVisibility(View.VISIBLE);
                getDatas(true);
                return true;
            }
            return false;
        });
        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the box holds text, so clearing the box
                // through findClear also hides the button.
                if (!TextUtils.isEmpty(findEdit.getText().toString())) {
                    findClear.setVisibility(View.VISIBLE);
                } else {
                    findClear.setVisibility(View.GONE);
                }
            }
        });
        findClear.setOnClickListener(view -> findEdit.setText(""));

        headerPro.setVisibility(View.GONE);
        // Request code 1 passed here is the one onRequestPermissionsResult checks, so a grant
        // given in the system prompt also opens the scanner; a refusal offers a dialog that opens
        // the app settings.
        saomiaoBtn.setOnClickListener(v -> PermissionsUtil.showJurisdiction(this, Manifest.permission.CAMERA, new PermissionsHandler() {
            @Override
            public void onSuccess() {
                startCapture();
            }

            @Override
            public void onError() {
                alertDialogUtil.showDialog(Config.PERMISSION.CAMERA_TITLE, Config.PERMISSION.CAMERA_CONTEXT,
                        "取消", null, "去设置", () -> PermissionsUtil.gotoSetting(ShangpinActivity.this));
            }
        }, 1));
        noDataTxt.setVisibility(View.GONE);
        addBtn.setVisibility(View.VISIBLE);
        quanxianLayout.setVisibility(View.GONE);
        adapter = new ShangpinAdapter(this);

        // The pull-to-refresh widget wraps a plain ListView, and the footer and adapter are
        // attached to that inner list.
        listview = pulllistview.getRefreshableView();
        // The footer is added before setAdapter, as older platform versions reject footers added
        // after an adapter is set.
        addFooterView();
        listview.setAdapter(adapter);
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // Positions count header rows, so they are shifted and bounds-checked against datas;
            // with one header and 20 rows, a tap on the footer gives index 20, which fails index <
            // 20 and is ignored.
            int index = position - listview.getHeaderViewsCount();
            if (datas.length() > 0 && index >= 0 && index < datas.length()) {
                JSONObject model = ModelUtil.getModel(datas, index);
                // Only rows whose goodType is 0 open the edit screen, keyed by goodCode, with
                // request code 1023.
                if (ModelUtil.getIntValue(model, "goodType") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, EditShangpinActivity.class);
                    intent.putExtra("data", ModelUtil.getStringValue(model, "goodCode"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivityForResult(intent, 1023);
                }
            }
        });
        pulllistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change hides the keyboard; the null check covers callbacks that
                // arrive after unbind has cleared the field.
                if (findEdit != null) {
                    UIHelper.hideSoftInputMethod(ShangpinActivity.this, findEdit.getApplicationWindowToken());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // A pull resets to page 1 and replaces the list using the current search text.
        pulllistview.setOnRefreshListener(base -> {
            pageindex = 1;

            getDatas(true);
        });
        pulllistview.setOnLastItemVisibleListener(() -> {
            // The next page is requested only while every page asked for came back with 20 rows.
            // 20 must stay equal to the recordSize sent in getDatas.
            if (datas != null && pageindex * 20 <= datas.length()) {
                // For example, after two full pages datas holds 40 rows and 2*20 <= 40, so page 3
                // is requested; if page 3 returns 15 rows, datas holds 55 and 3*20 <= 55 fails, so
                // no further request is made.
                pageindex++;
                getDatas(false);
                // The footer spinner is shown only while an append is in flight. An append
                // result hides it again.
                footer.setVisibility(View.VISIBLE);
            }
        });
        // Posted so the scroll reset runs after the list has been laid out.
        listview.post(() -> listview.setSelection(0));
        showProgress();
        pageindex = 1;
        getDatas(true);
    }

    /**
     * A true type replaces datas with the response (first load, refresh, search, scan); false
     * appends to it. The search text is captured when the request is sent and reused in the
     * callback.
     */
    private void getDatas(boolean type) {
        if (findEdit != null) {
            HttpParamModel model = new HttpParamModel();
            model.add("recordFrom", PageUtil.getRecordFrom(pageindex));
            model.add("recordSize", 20);
            String search = findEdit.getText().toString();
            model.add("searchCode", search);
            // Views are touched in the success and startSuccess callbacks only after null checks,
            // because unbind nulls the fields when the screen is torn down.
            httpUtil.postNoVail(this, getClass().getName(), "https://api.shop-service.example/goods.htm", model,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            if (pulllistview != null && findEdit != null) {
                                // Code 1001 carries rows under data, 1004 sends the user to login,
                                // and 1009 swaps the screen for quanxianLayout with the server's
                                // msgCN; any other code shows msgCN as a toast.
                                if (ModelUtil.getIntValue(response, "code") == 1001) {
                                    JSONArray newData = ModelUtil.getArrayValue(response, "data");
                                    if (newData != null) {
                                        // An empty append means the previous page was the last
                                        // one: pageindex is stepped back so a later scroll to the
                                        // end asks for the same page, and the footer is hidden. An
                                        // empty replacing load shows noDataTxt, and the reset
                                        // below leaves the list empty.
                                        if (newData.length() <= 0) {
                                            if (!type) {
                                                pageindex--;
                                                UIHelper.showToast(ShangpinActivity.this, "无更多数据");
                                                footer.setVisibility(View.GONE);
                                            } else {
                                                noDataTxt.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            noDataTxt.setVisibility(View.GONE);
                                            footer.setVisibility(View.GONE);
                                        }
                                        // The reset comes after the emptiness check but before the
                                        // copy loop, so a replacing load drops every earlier row.
                                        if (type) {
                                            datas = new JSONArray();
                                            if (TextUtils.isEmpty(search)) {
                                                findEdit.setText("");
                                            }
                                        }
                                        for (int i = 0; i < newData.length(); i++) {
                                            datas.put(ModelUtil.getModel(newData, i));
                                        }
                                        // The adapter is handed the whole datas array each time,
                                        // not just the new page.
                                        adapter.notifyDataSetChanged(datas);
                                    } else {
                                        // A response without a data array leaves the list as it
                                        // is; an append only undoes its page increment.
                                        if (!type) {
                                            pageindex--;
                                        }
                                    }
                                } else if (ModelUtil.getIntValue(response, "code") == 1004) {
                                    UIHelper.gotoLogin(ShangpinActivity.this);
                                } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                                    header.setVisibility(View.GONE);
                                    quanxianLayout.setVisibility(View.VISIBLE);
                                    quanxianTxt.setText(ModelUtil.getStringValue(response, "msgCN"));
                                    noDataTxt.setVisibility(View.GONE);
                                    listview.setVisibility(View.GONE);
                                    progress.setVisibility(View.GONE);
                                    addBtn.setVisibility(View.GONE);
                                } else {
                                    if (!type) {
                                        pageindex--;
                                    }
                                    UIHelper.showToast(ShangpinActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Object error, int code) {
                            // A failed append undoes its pageindex increment and hides the footer,
                            // so the next scroll to the end retries the same page.
                            if (!type) {
                                pageindex--;
                                footer.setVisibility(View.GONE);
                            }
                            UIHelper.showToast(ShangpinActivity.this, "网络异常,请稍后再试");
                        }

                        @Override
                        public void onError() {
                            UIHelper.showToast(ShangpinActivity.this, "数据异常");
                        }

                        @Override
                        public void startSuccess(int code) {
                            // Hides the full-screen and header spinners and ends the
                            // pull-to-refresh animation; hideProgress also makes the list and
                            // header visible again.
                            if (pulllistview != null) {
                                hideProgress();
                                headerPro.setVisibility(View.GONE);
                                pulllistview.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result is checked because the request under code 1 asks for the
            // camera permission alone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Request code 1050 is matched in onActivityResult, which takes the scanned text from the
     * zxing_code extra.
     */
    final void startCapture() {
        Intent intent;
        intent = new Intent();
        intent.setClass(this, CaptureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent, 1050);
    }

    private void addFooterView() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent; only the inner footer_view is kept, and its visibility alone
        // shows whether an append is in flight.
        View footerView = inflater.inflate(R.layout.list_more_footer, null);
        footer = footerView.findViewById(R.id.footer_view);
        listview.addFooterView(footerView);
    }

    /**
     * Used for the first load: hides the list, header and empty-state text behind the full-screen
     * spinner until startSuccess calls hideProgress.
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

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        switch (key) {
            // Back and menu both go through the return button's click, so they finish the screen
            // the same way; focus and camera keys are consumed so nothing else reacts to them.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU: {
                returnBtn.performClick();
                return true;
            }
            case KeyEvent.KEYCODE_FOCUS:
                return true;
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return super.onKeyDown(key, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pulllistview is null after unbind, so results delivered after that are ignored.
        if (pulllistview != null) {
            switch (requestCode) {
                case 1022: {
                    // The add screen stays open for several items and always leaves with 2001, so
                    // any return from it refreshes the list.
                    pulllistview.setRefreshing();
                    break;
                }
                case 1023: {
                    // Result 2000 from the edit screen starts a list refresh.
                    if (resultCode == 2000) {
                        pulllistview.setRefreshing();
                    }
                    break;
                }
                case 1050: {
                    // A scan result fills the search box and runs the same fresh page-1 search as
                    // the keyboard search action.
                    if (resultCode == 2000) {
                        findEdit.setText(data.getStringExtra("zxing_code"));
                        UIHelper.hideSoftInputMethod(ShangpinActivity.this, findEdit.getApplicationWindowToken());
                        pageindex = 1;
                        headerPro.setVisibility(View.VISIBLE);
                        getDatas(true);
                    }
                    break;
                }
            }
        }
    }
}
