/*
 * Shows a paged, searchable list of goods fetched from the server, and keeps a separate array of
 * picked goods, tempDatas, drawn as editable rows in shangpinLayout. Clicking a list item toggles
 * its isSelect flag and adds it to tempDatas or removes it by goodCode. Each pick row lets its
 * count, fenshu, be changed, or the row be removed. Every server page is merged with tempDatas so
 * picked goods stay marked after a refresh or a new search. Picks arrive as a JSON string in the
 * "data" extra and leave the same way with result code 2000, either from the confirm button or
 * straight after the scan screen returns them.
 */
package com.gardetix.shangkatong.ui.shouyin;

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
import com.gardetix.shangkatong.filter.TextChange;
import com.gardetix.shangkatong.ui.adapter.ShouyinShangpinAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.zxing.activity.ShangpinCaptureActivity;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.IntegerUtil;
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

public class ShouyinShangpinActivity extends BaseActivity {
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
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.shouyin_shangpin_layout)
    LinearLayout shangpinLayout;
    //查找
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
    @BindView(R.id.bottom)
    LinearLayout bottom;

    /**
     * 1-based number of the last page asked for. It is reset to 1 for a fresh load and stepped
     * back when a load-more request brings nothing.
     */
    private int pageindex = 1;
    /**
     * Goods shown in the list: all pages loaded so far, in order.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Picked goods, each with a goodCode and a count, fenshu. Its order gives the row indexes used
     * by updateShangpinViews.
     */
    private JSONArray tempDatas = new JSONArray();
    private ShouyinShangpinAdapter adapter;
    private ListView listview;
    /**
     * Loading row under the list, shown while a further page is requested.
     */
    private View footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shangpin);
        unbinder = ButterKnife.bind(this);
        // Seeds the picks from the caller's "data" extra. initData then sets up the views and
        // starts the first page request before the null fallback below runs.
        tempDatas = ModelUtil.getArray(getIntent().getStringExtra("data"));
        initData();
        if(tempDatas == null) {
            tempDatas = new JSONArray();
        }
        // Draws the passed-in picks into the still empty shangpinLayout.
        updateShangpinViews();
    }

    /**
     * Clicks on body_layout are bound too, but they reach the default case and do nothing.
     */
    @OnClick({R.id.title_return_btn, R.id.title_commit_btn, R.id.body_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            // Hands the current picks back to the caller as a JSON string under "data", with
            // result code 2000.
            case R.id.title_commit_btn:
                Intent intent = new Intent();
                intent.putExtra("data", tempDatas.toString());
                setResult(2000, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void initData() {
        titleTxt.setText("选择商品");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("确定");
        // Any of these keyboard actions starts a new search from page 1 with the text in findEdit.
        // Returning true consumes the action.
        findEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                UIHelper.hideSoftInputMethod(ShouyinShangpinActivity.this, findEdit.getApplicationWindowToken());
                pageindex = 1;
                headerPro.setVisibility(View.VISIBLE);
                getDatas(true);
                return true;
            }
            return false;
        });
        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while there is search text.
                if (!TextUtils.isEmpty(findEdit.getText().toString())) {
                    findClear.setVisibility(View.VISIBLE);
                } else {
                    findClear.setVisibility(View.GONE);
                }
            }
        });
        findClear.setOnClickListener(view -> findEdit.setText(""));
        headerPro.setVisibility(View.GONE);
        // Camera permission is asked with request code 1, the same code onRequestPermissionsResult
        // checks. On refusal, a dialog offers to open the settings screen.
        saomiaoBtn.setOnClickListener(view -> PermissionsUtil.showJurisdiction(ShouyinShangpinActivity.this, android.Manifest.permission.CAMERA, new PermissionsHandler() {
            @Override
            public void onSuccess() {
                startCapture();
            }

            @Override
            public void onError() {
                alertDialogUtil.showDialog(Config.PERMISSION.CAMERA_TITLE, Config.PERMISSION.CAMERA_CONTEXT, "取消", null, "去设置", ()-> PermissionsUtil.gotoSetting(ShouyinShangpinActivity.this));
            }
        }, 1));
        noDataTxt.setVisibility(View.GONE);
        adapter = new ShouyinShangpinAdapter(this);
        // The footer is added before the adapter is set.
        listview = pulllistview.getRefreshableView();
        addFooterView();
        listview.setAdapter(adapter);
        listview.setOnItemClickListener((parent, view1, position, id) -> {
            // Click positions include the list's header views, so they are shifted to index into
            // datas. Clicks on a header or the footer fall outside the range and are ignored.
            position = position - listview.getHeaderViewsCount();
            if (datas.length() > 0 && position >= 0 && position < datas.length()) {
                JSONObject model = ModelUtil.getModel(datas, position);
                // Clicking a picked item unpicks it: tempDatas is rebuilt without any entry that
                // has the same goodCode, then the rows are redrawn.
                if (ModelUtil.getIntValue(model, "isSelect") == 1) {
                    ModelUtil.setModelValue(model, "isSelect", 0);
                    JSONArray obj = new JSONArray();
                    for (int i = 0; i < tempDatas.length(); i++) {
                        JSONObject temp = ModelUtil.getModel(tempDatas, i);
                        if (!ModelUtil.getStringValue(temp, "goodCode").equals(ModelUtil.getStringValue(model, "goodCode"))) {
                            obj.put(temp);
                        }
                    }
                    tempDatas = obj;
                    shangpinLayout.removeAllViews();
                    updateShangpinViews();
                } else {
                    ModelUtil.setModelValue(model, "isSelect", 1);
                    tempDatas.put(model);
                    shangpinLayout.removeAllViews();
                    updateShangpinViews();
                }
                adapter.notifyDataSetChanged(datas);
            }
        });
        // Any change of scroll state hides the keyboard.
        pulllistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
                if (findEdit != null) {
                    UIHelper.hideSoftInputMethod(ShouyinShangpinActivity.this, findEdit.getApplicationWindowToken());
                }
            }

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
            }
        });
        // Pull-to-refresh reloads from page 1, replacing datas.
        pulllistview.setOnRefreshListener(refreshView -> {
            pageindex = 1;
            getDatas(true);
        });
        pulllistview.setOnLastItemVisibleListener(() -> {
            // More is only requested while every page asked for came back full (20 each). With
            // fewer, the list is already complete.
            if (datas != null && pageindex * 20 <= datas.length()) {
                // Example: after an empty page 2, pageindex drops back to 1 while datas still
                // holds 20 items. Since 20 <= 20, reaching the end asks for page 2 again.
                pageindex++;
                getDatas(false);
                footer.setVisibility(View.VISIBLE);
            }
        });
        // The bottom panel is set to a third of the window height when that exceeds 206; for
        // example, a window height of 1920 gives 640. Smaller results keep the layout's own
        // height.
        float height = UIHelper.getWindowHeight(this)/3f;
        if (height > 206f) {
            UIHelper.setViewHeight(bottom, (int)height, this);
        }
        // The full-screen spinner hides the list and the header until the first response arrives.
        showProgress();
        pageindex = 1;
        getDatas(true);
    }
    
    /**
     * Appends one row per pick to shangpinLayout, so callers clear the layout first or rows would
     * repeat. The panel is hidden when there are no picks.
     */
    private void updateShangpinViews() {
        if (tempDatas.length() > 0) {
            shangpinLayout.setVisibility(View.VISIBLE);
        } else {
            shangpinLayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < tempDatas.length(); i++) {
            JSONObject model = ModelUtil.getModel(tempDatas, i);
            View view = getLayoutInflater().inflate(R.layout.activity_shouyin_shangpin_item, null);
            TextView nameTxt = view.findViewById(R.id.shangpin_item_name);
            ViewHoder viewHoder = new ViewHoder();
            viewHoder.txt = view.findViewById(R.id.shangpin_item_price);
            viewHoder.edit = view.findViewById(R.id.shangpin_item_number);
            viewHoder.delBtn = view.findViewById(R.id.shangpin_item_del);
            // The row remembers its position in tempDatas. Every change to the size of tempDatas
            // redraws all rows, so the stored index stays in step with the array.
            viewHoder.index = i;
            ImageButton jianBtn = view.findViewById(R.id.shangpin_item_number_jian_btn);
            ImageButton jiaBtn = view.findViewById(R.id.shangpin_item_number_jia_btn);
            // A missing or non-positive fenshu is shown as 1.
            int fenshu = ModelUtil.getIntValue(model, "fenshu") > 0 ? ModelUtil.getIntValue(model, "fenshu") : 1;
            viewHoder.edit.setText(fenshu + "");
            nameTxt.setText(ModelUtil.getStringValue(model, "goodName"));
            // The row price comes from DoubleUtil.getGoodPrice, using goodPrice and the count.
            viewHoder.txt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model, "goodPrice"), fenshu));
            jianBtn.setTag(viewHoder);
            jianBtn.setOnClickListener(view1 -> {
                ViewHoder vh = (ViewHoder)view1.getTag();
                JSONObject model1 = ModelUtil.getModel(tempDatas, vh.index);
                int count = IntegerUtil.parseInt(vh.edit.getText().toString());
                // The minus button never takes the count below 1. For example, 3 becomes 2 and the
                // price is recalculated for 2; at 1 a press changes nothing.
                if (count > 1) {
                    count--;
                    vh.edit.setText(count+"");
                    vh.txt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model1, "goodPrice"), count));
                    ModelUtil.setModelValue(model1, "fenshu", count);
                }
                UIHelper.hideSoftInputMethod(ShouyinShangpinActivity.this, vh.edit.getWindowToken());
            });
            viewHoder.edit.setTag(viewHoder);
            // Typed counts update the price text and fenshu of the pick at this row's index.
            viewHoder.edit.addTextChangedListener(new TextChange(viewHoder.edit, editText -> {
                ViewHoder vh = (ViewHoder)editText.getTag();
                if (vh != null && vh.edit != null) {
                    JSONObject model1 = ModelUtil.getModel(tempDatas, vh.index);
                    // A typed count is stored as parsed; the field takes four digits at most and an
                    // empty or zero count parses as 1, the bounds of the buttons.
                    int count = IntegerUtil.parseInt(vh.edit.getText().toString());
                    vh.txt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model1, "goodPrice"), count));
                    ModelUtil.setModelValue(model1, "fenshu", count);
                }
            }));
            jiaBtn.setTag(viewHoder);
            jiaBtn.setOnClickListener(view12 -> {
                ViewHoder vh = (ViewHoder)view12.getTag();
                JSONObject model12 = ModelUtil.getModel(tempDatas, vh.index);
                int count = IntegerUtil.parseInt(vh.edit.getText().toString());
                // The plus button stops at 9999: 9998 becomes 9999, and a further press changes
                // nothing.
                if (count < 9999) {
                    count++;
                    vh.edit.setText(count+"");
                    vh.txt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model12, "goodPrice"), count));
                    ModelUtil.setModelValue(model12, "fenshu", count);
                }
                UIHelper.hideSoftInputMethod(ShouyinShangpinActivity.this, vh.edit.getWindowToken());
            });
            viewHoder.delBtn.setTag(viewHoder);
            viewHoder.delBtn.setOnClickListener(view13 -> {
                ViewHoder vh = (ViewHoder)view13.getTag();
                UIHelper.hideSoftInputMethod(ShouyinShangpinActivity.this, vh.edit.getWindowToken());
                // Removes the pick at this row's index at once.
                showCanhuizheDialog(vh.index);
            });
            shangpinLayout.addView(view);
        }
    }

    /**
     * 移除已选商品
     */
    private void showCanhuizheDialog(int position) {
        // Unmarks the first listed item with the same goodCode. It then rebuilds tempDatas without
        // the entry at position and redraws all rows, which renumbers their indexes.
        JSONObject model = ModelUtil.getModel(tempDatas, position);
        for (int i = 0; i < datas.length(); i++) {
            JSONObject temp = ModelUtil.getModel(datas, i);
            if (ModelUtil.getStringValue(temp, "goodCode").equals(ModelUtil.getStringValue(model, "goodCode"))) {
                ModelUtil.setModelValue(temp, "isSelect", 0);
                break;
            }
        }
        adapter.notifyDataSetChanged(datas);
        JSONArray obj = new JSONArray();
        for (int i = 0; i < tempDatas.length(); i++) {
            if (i != position) {
                obj.put(ModelUtil.getModel(tempDatas, i));
            }
        }
        tempDatas = obj;
        shangpinLayout.removeAllViews();
        updateShangpinViews();
    }

    /**
     * 获取数据
     */
    private void getDatas(boolean firstLoad) {
        // Requests page pageindex at 20 records per page, filtered by the current search text.
        // When firstLoad is true the response replaces datas; when false it is appended.
        if (findEdit != null) {
            HttpParamModel param = new HttpParamModel();
            param.add("recordFrom", PageUtil.getRecordFrom(pageindex));
            param.add("recordSize", 20);
            param.add("searchCode", findEdit.getText().toString());

            httpUtil.post(ShouyinShangpinActivity.this, getClass().getName(), "https://api.cashier-demo.example/cashier/goods.htm", param, new HttpResponseHandler() {

                // Ends all loading indicators. The pulllistview check skips this once the views
                // have been unbound.
                @Override
                public void startSuccess(int type) {
                    if (pulllistview != null) {
                        hideProgress();
                        headerPro.setVisibility(View.GONE);
                        pulllistview.onRefreshComplete();
                    }
                }

                @Override
                public void onSuccess(JSONObject res) {
                    // Code 1001 carries the page in "data". Other codes send the user to login,
                    // pass msgCN to gotoQuanxian or gotoGaoji, or show msgCN as a toast.
                    if (ModelUtil.getIntValue(res, "code") == 1001) {
                        JSONArray datatemp = ModelUtil.getArrayValue(res, "data");
                        if (datatemp != null) {
                            if (datatemp.length() <= 0) {
                                // An empty load-more page steps pageindex back so the page count
                                // matches datas again. An empty first load shows the no-data text
                                // instead.
                                if (!firstLoad) {
                                    pageindex--;
                                    UIHelper.showToast(ShouyinShangpinActivity.this, "无更多数据");
                                    footer.setVisibility(View.GONE);
                                } else {
                                    noDataTxt.setVisibility(View.VISIBLE);
                                }
                            } else {
                                noDataTxt.setVisibility(View.GONE);
                            }
                            if (firstLoad) {
                                datas = new JSONArray();
                            }
                            // Each incoming item that matches a pick by goodCode is marked as
                            // picked and given that pick's count, or 1, before it is added. This
                            // keeps selections across paging and new searches.
                            for (int i = 0; i < datatemp.length(); i++) {
                                JSONObject model = ModelUtil.getModel(datatemp, i);
                                for (int j = 0; j < tempDatas.length(); j++) {
                                    JSONObject temp = ModelUtil.getModel(tempDatas, j);
                                    if (ModelUtil.getStringValue(model, "goodCode").equals(ModelUtil.getStringValue(temp, "goodCode"))) {
                                        ModelUtil.setModelValue(model, "isSelect", 1);
                                        ModelUtil.setModelValue(model, "fenshu", ModelUtil.getIntValue(temp, "fenshu")>0?ModelUtil.getIntValue(temp, "fenshu"):1);
                                    }
                                }
                            }
                            for (int i = 0; i < datatemp.length(); i++) {
                                datas.put(ModelUtil.getModel(datatemp, i));
                            }
                            adapter.notifyDataSetChanged(datas);
                        } else {
                            // With no "data" array, a load-more still rolls back pageindex.
                            if (!firstLoad) {
                                pageindex--;
                            }
                        }
                    } else if (ModelUtil.getIntValue(res, "code") == 1004) {
                        UIHelper.gotoLogin(ShouyinShangpinActivity.this);
                    } else if (ModelUtil.getIntValue(res, "code") == 1009) {
                        gotoQuanxian(ModelUtil.getStringValue(res, "msgCN"));
                    } else if (ModelUtil.getIntValue(res, "code") == 1010) {
                        gotoGaoji(ModelUtil.getStringValue(res, "msgCN"));
                    } else {
                        // Error codes undo a load-more's page step and hide the footer, so the
                        // next scroll to the end retries the same page.
                        if (!firstLoad) {
                            pageindex--;
                            footer.setVisibility(View.GONE);
                        }
                        UIHelper.showToast(ShouyinShangpinActivity.this, ModelUtil.getStringValue(res, "msgCN"));
                    }
                }

                @Override
                public void onFailure(Object error, int type) {
                    // A failed load-more is rolled back the same way; a failed first load leaves
                    // datas as it was.
                    if (!firstLoad) {
                        pageindex--;
                        footer.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the camera permission asked for by the scan button. Scanning starts
        // only when it is granted.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意
                startCapture();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 开始扫描
     */
    final void startCapture() {
        // The scan screen receives the current picks as JSON and is started with request code
        // 1050, which onActivityResult matches.
        Intent intent = new Intent();
        intent.setClass(this, ShangpinCaptureActivity.class);
        intent.putExtra("data", tempDatas.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(intent, 1050);
    }

    private void addFooterView() {
        // Only the inner footer_view is kept for toggling visibility, while the whole inflated row
        // is added as the list footer.
        View v = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = v.findViewById(R.id.footer_view);
        listview.addFooterView(v);
    }

    /**
     * showProgress and hideProgress swap the full-screen spinner with the list and the search
     * header.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back and menu keys act like the return button, closing without a result. Focus and
            // camera keys are consumed and do nothing.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                returnBtn.performClick();
                return true;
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
        if(requestCode == 1050) {
            // A scan that returns code 2000 replaces the picks, and they are passed straight back
            // to this screen's caller with the same code, without waiting for the confirm button.
            if (resultCode == 2000 && data != null) {
                tempDatas = ModelUtil.getArray(data.getStringExtra("data"));
                Intent intent = new Intent();
                intent.putExtra("data", tempDatas.toString());
                setResult(2000, intent);
                finish();
            }
        }
    }

    /**
     * Links a pick row's price text, count field and delete button to the row's index in
     * tempDatas. The row's buttons and count field carry the holder as their tag.
     */
    class ViewHoder {
        TextView txt;
        EditText edit;
        ImageButton delBtn;
        int index;
    }
}
