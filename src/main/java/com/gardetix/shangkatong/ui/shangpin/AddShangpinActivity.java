/*
 * Collects a new product's parent category, child category, code, name, stock, sale price and
 * purchase price, then posts them to the goods endpoint. Both category lists are fetched from the
 * server when first needed, and the user picks from them in SystemSelectActivity. The chosen
 * positions live in selectDalei and selectXiaolei and index into daleiData and xiaoleiData;
 * onActivityResult updates all four. Children can only be fetched after a parent is chosen,
 * because that request sends the parent's goodsCatagoryCode. The product code can also be filled
 * in by the barcode scanner, and a successful save resets the form for the next product.
 */
package com.gardetix.shangkatong.ui.shangpin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.app.Config;
import com.gardetix.shangkatong.filter.DecimalTextWatcher;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.ui.SystemSelectActivity;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.zxing.activity.CaptureActivity;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsHandler;
import com.gardetix.shangkatong.utils.permissions.PermissionsUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddShangpinActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.shangpin_add_code_edit)
    EditText codeEdit;
    @BindView(R.id.shangpin_add_code_edit_clear)
    RelativeLayout codeEditClear;
    @BindView(R.id.shangpin_add_name_edit)
    EditText nameEdit;
    @BindView(R.id.shangpin_add_name_edit_clear)
    RelativeLayout nameEditClear;
    @BindView(R.id.shangpin_add_kucun_edit)
    EditText kucunEdit;
    @BindView(R.id.shangpin_add_kucun_edit_clear)
    RelativeLayout kucunEditClear;
    @BindView(R.id.shangpin_add_danjia_edit)
    EditText xiaoshoujiaEdit;
    @BindView(R.id.shangpin_add_danjia_edit_clear)
    RelativeLayout xiaoshoujiaEditClear;
    @BindView(R.id.shangpin_add_jinhuojia_edit)
    EditText jinhuojiaEdit;
    @BindView(R.id.shangpin_add_jinhuojia_edit_clear)
    RelativeLayout jinhuojiaEditClear;
    @BindView(R.id.dafenlei_value_txt)
    TextView daleiValue;
    @BindView(R.id.xiaofenlei_value_txt)
    TextView xiaoleiValue;

    /**
     * Parent category rows from the server; name and code are read from each row's
     * goodsCatagoryName and goodsCatagoryCode. While it is empty, gotoFenlei requests it again.
     */
    private JSONArray daleiData = new JSONArray();
    /**
     * Child categories of the currently chosen parent. It is replaced with an empty array whenever
     * a different parent is picked, which forces a fresh fetch on the next child tap.
     */
    private JSONArray xiaoleiData = new JSONArray();
    /**
     * Position in daleiData of the chosen parent, or -1 when none. The child picker and commitData
     * both refuse to go on while it is -1.
     */
    private int selectDalei = -1;
    /**
     * Position in xiaoleiData of the chosen child, or -1 when none.
     */
    private int selectXiaolei = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shangpin_add);
        // Binding must run after setContentView so the bound views exist, and before initData,
        // which uses them.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.xiaofenlei_layout, R.id.shangpin_add_saomiao_btn, R.id.title_return_btn, R.id.dafenlei_layout, R.id.title_commit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.dafenlei_layout:
                gotoFenlei();
                break;
            case R.id.xiaofenlei_layout:
                // The child request needs the parent's code, so without a parent only a hint is
                // shown.
                if (selectDalei == -1) {
                    UIHelper.showToast(this, "请先选择商品大类");
                } else {
                    // A cached child list is reused. Otherwise it is fetched, and
                    // getXiaofenleiDatas opens the picker once the data arrives.
                    if (xiaoleiData != null && xiaoleiData.length() > 0) {
                        showXiaoleiDialog();
                    } else {
                        UIHelper.showProgress(this, null, "努力加载中...");
                        getXiaofenleiDatas();
                    }
                }
                break;
            case R.id.shangpin_add_saomiao_btn:
                // Request code 1 matches the check in onRequestPermissionsResult. If the
                // permission is refused, onError shows a dialog whose second button opens the
                // app's settings page.
                PermissionsUtil.showJurisdiction(this, Manifest.permission.CAMERA, new PermissionsHandler() {
                    @Override
                    public void onSuccess() {
                        startCapture();
                    }

                    @Override
                    public void onError() {
                        alertDialogUtil.showDialog(Config.PERMISSION.CAMERA_TITLE, Config.PERMISSION.CAMERA_CONTEXT, "取消", null, "去设置", () -> PermissionsUtil.gotoSetting(AddShangpinActivity.this));
                    }
                }, 1);
                break;
            case R.id.title_return_btn:
                // Result 2001 is set on every exit through this button, including the back and
                // menu keys that onKeyDown routes here.
                this.setResult(2001);
                this.finish();
                break;
            case R.id.title_commit_btn:
                commitData();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the camera permission being granted from the system prompt for request code 1,
        // sent from onclick; the scanner then opens straight away.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCapture();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startCapture() {
        Intent intent = new Intent();
        intent.setClass(AddShangpinActivity.this, CaptureActivity.class);
        // Marks the launch as not user-initiated, so this activity's onUserLeaveHint is not called
        // for it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Request code 1050 is handled in onActivityResult, which copies the scanned text into
        // codeEdit.
        AddShangpinActivity.this.startActivityForResult(intent, 1050);
    }

    private void gotoFenlei() {
        if (daleiData != null && daleiData.length() > 0) {
            showDaleiDialog();
        } else {
            // The progress indicator shown here is hidden in the request handler's startSuccess
            // callback.
            UIHelper.showProgress(this, null, "努力加载中...");
            getDafenleiDatas();
        }
    }

    private void getDafenleiDatas() {
        HttpParamModel params = new HttpParamModel();
        httpUtil.post(this, this.getClass().getName(), "https://api.merchant.example/goods/pcategories.htm", params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                // Response code 1001 stores the list and opens the picker. 1004 sends the user to
                // login, 1009 and 1010 pass msgCN to gotoQuanxian and gotoGaoji, and any other
                // code shows msgCN as a toast. The child and commit requests branch the same way.
                if (ModelUtil.getIntValue(response, "code") == 1001) {
                    daleiData = ModelUtil.getArrayValue(response, "data");
                    // An empty list is stored as it is, so the next tap on the parent row requests
                    // it again.
                    if (daleiData != null && daleiData.length() <= 0) {
                        UIHelper.showToast(AddShangpinActivity.this, "暂无分类，请添加分类");
                    } else {
                        showDaleiDialog();
                    }
                } else if (ModelUtil.getIntValue(response, "code") == 1004) {
                    UIHelper.gotoLogin(AddShangpinActivity.this);
                } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                } else if (ModelUtil.getIntValue(response, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                } else {
                    UIHelper.showToast(AddShangpinActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int startType) {
                UIHelper.hideProgress();
            }
        });
    }

    private void showDaleiDialog() {
        // The picker receives only the names, as a JSON string. The position it returns therefore
        // lines up with daleiData.
        JSONArray data = new JSONArray();
        for (int i = 0; i < daleiData.length(); i++) {
            data.put(ModelUtil.getStringValue(ModelUtil.getModel(daleiData, i), "goodsCatagoryName"));
        }
        Intent intent = new Intent();
        intent.setClass(this, SystemSelectActivity.class);
        intent.putExtra("data", data.toString());
        // The current selection is passed as index, -1 when nothing has been chosen yet.
        intent.putExtra("index", selectDalei);
        intent.putExtra("title", "选择商品大类");
        startActivityForResult(intent, 1041);
        overridePendingTransition(0, R.anim.activity_alpha_in);
    }

    private void getXiaofenleiDatas() {
        HttpParamModel params = new HttpParamModel();
        // selectDalei is a real position here, because onclick only reaches this method when it is
        // not -1.
        params.add("searchCode", ModelUtil.getStringValue(ModelUtil.getModel(daleiData, selectDalei), "goodsCatagoryCode"));
        httpUtil.post(this, this.getClass().getName(), "https://api.merchant.example/goods/ccategories.htm", params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                if (ModelUtil.getIntValue(response, "code") == 1001) {
                    xiaoleiData = ModelUtil.getArrayValue(response, "data");
                    if (xiaoleiData != null && xiaoleiData.length() <= 0) {
                        UIHelper.showToast(AddShangpinActivity.this, "暂无分类，请添加分类");
                    } else {
                        showXiaoleiDialog();
                    }
                } else if (ModelUtil.getIntValue(response, "code") == 1004) {
                    UIHelper.gotoLogin(AddShangpinActivity.this);
                } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                } else if (ModelUtil.getIntValue(response, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                } else {
                    UIHelper.showToast(AddShangpinActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int startType) {
                UIHelper.hideProgress();
            }
        });
    }

    private void showXiaoleiDialog() {
        JSONArray data = new JSONArray();
        for (int i = 0; i < xiaoleiData.length(); i++) {
            data.put(ModelUtil.getStringValue(ModelUtil.getModel(xiaoleiData, i), "goodsCatagoryName"));
        }
        Intent intent = new Intent();
        intent.setClass(this, SystemSelectActivity.class);
        intent.putExtra("data", data.toString());
        intent.putExtra("index", selectXiaolei);
        intent.putExtra("title", "选择商品小类");
        startActivityForResult(intent, 1042);
        overridePendingTransition(0, R.anim.activity_alpha_in);
    }

    private void initData() {
        titleTxt.setText("新增商品");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("确认");
        // Both price fields get a DecimalTextWatcher with argument 9; the stock field does not.
        xiaoshoujiaEdit.addTextChangedListener(new DecimalTextWatcher(9));
        jinhuojiaEdit.addTextChangedListener(new DecimalTextWatcher(9));
        // Each TextChangeClear pairs an input with its own clear control.
        codeEdit.addTextChangedListener(new TextChangeClear(codeEdit, codeEditClear));
        nameEdit.addTextChangedListener(new TextChangeClear(nameEdit, nameEditClear));
        kucunEdit.addTextChangedListener(new TextChangeClear(kucunEdit, kucunEditClear));
        xiaoshoujiaEdit.addTextChangedListener(new TextChangeClear(xiaoshoujiaEdit, xiaoshoujiaEditClear));
        jinhuojiaEdit.addTextChangedListener(new TextChangeClear(jinhuojiaEdit, jinhuojiaEditClear));
    }

    private void clearData() {
        xiaoshoujiaEdit.setText("");
        jinhuojiaEdit.setText("");
        codeEdit.setText("");
        nameEdit.setText("");
        kucunEdit.setText("");
        xiaoshoujiaEdit.setText("");
        jinhuojiaEdit.setText("");

        // With selectDalei back at -1, the next parent pick always differs from it, so
        // onActivityResult throws away the child list left from the previous product. daleiData is
        // kept and reused.
        selectDalei = -1;
        daleiValue.setText("");
        selectXiaolei = -1;
        xiaoleiValue.setText("");
    }

    private void commitData() {
        String code = codeEdit.getText().toString();
        String name = nameEdit.getText().toString();
        String kucun = kucunEdit.getText().toString();
        String xiaoshoujia = xiaoshoujiaEdit.getText().toString();
        String jinhuojia = jinhuojiaEdit.getText().toString();
        // Checks run in this order and stop at the first failure, showing its toast; nothing is
        // sent unless all seven pass. For example, with a parent chosen but no child, the child
        // prompt appears even if every text field is empty.
        if (selectDalei == -1) {
            UIHelper.showToast(this, "请选择商品大类");
        } else if (selectXiaolei == -1) {
            UIHelper.showToast(this, "请选择商品小类");
        } else if (TextUtils.isEmpty(code)) {
            UIHelper.showToast(this, "请输入商品编码");
        } else if (TextUtils.isEmpty(name)) {
            UIHelper.showToast(this, "请输入商品名称");
        } else if (TextUtils.isEmpty(kucun)) {
            UIHelper.showToast(this, "请输入商品库存");
        } else if (TextUtils.isEmpty(xiaoshoujia)) {
            UIHelper.showToast(this, "请输入销售单价");
        } else if (TextUtils.isEmpty(jinhuojia)) {
            UIHelper.showToast(this, "请输入进货单价");
        } else {
            UIHelper.showProgress(this, null, "努力提交中...");
            HttpParamModel params = new HttpParamModel();
            // Category codes are looked up in the cached rows by the chosen positions.
            params.add("parentCategoryCode", ModelUtil.getStringValue(ModelUtil.getModel(daleiData, selectDalei), "goodsCatagoryCode"));
            params.add("childCategoryCode", ModelUtil.getStringValue(ModelUtil.getModel(xiaoleiData, selectXiaolei), "goodsCatagoryCode"));
            params.add("code", code);
            params.add("name", name);
            // Stock is sent as the raw text, while both prices go through DoubleUtil.parseDouble.
            params.add("inventory", kucun);
            params.add("salePrice", DoubleUtil.parseDouble(xiaoshoujia));
            params.add("buyPrice", DoubleUtil.parseDouble(jinhuojia));
            httpUtil.post(this, this.getClass().getName(), "https://api.merchant.example/goods/new.htm", params, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (ModelUtil.getIntValue(response, "code") == 1001) {
                        UIHelper.showToast(AddShangpinActivity.this, "添加商品成功");
                        // Only a 1001 reply clears the form. On any other reply the entered values
                        // stay so they can be corrected.
                        clearData();
                    } else if (ModelUtil.getIntValue(response, "code") == 1004) {
                        UIHelper.gotoLogin(AddShangpinActivity.this);
                    } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                        gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                    } else if (ModelUtil.getIntValue(response, "code") == 1010) {
                        gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                    } else {
                        UIHelper.showToast(AddShangpinActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                    }
                }

                @Override
                public void startSuccess(int startType) {
                    UIHelper.hideProgress();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1050:
                // 扫码后
                if (resultCode == 2000) {
                    codeEdit.setText(data.getStringExtra("zxing_code"));
                    UIHelper.hideSoftInputMethod(this, codeEdit.getApplicationWindowToken());
                }
                break;
            case 1041:
                if (resultCode == 2000 && data != null) {
                    // The picker returns the chosen position in the data extra.
                    int index = data.getIntExtra("data", 1);
                    // Picking the same parent again keeps the loaded children and the child
                    // choice. Picking a different one, such as position 0 after 2, empties
                    // xiaoleiData, resets selectXiaolei and its label, and the next child tap
                    // fetches children with daleiData[0]'s code.
                    if (selectDalei != index) {
                        xiaoleiData = new JSONArray();
                        selectXiaolei = -1;
                        xiaoleiValue.setText("");
                        selectDalei = index;
                        JSONObject object = ModelUtil.getModel(daleiData, index);
                        daleiValue.setText(ModelUtil.getStringValue(object, "goodsCatagoryName"));
                    }
                }
                break;
            case 1042:
                if (resultCode == 2000 && data != null) {
                    // Nothing depends on the child choice, so it is stored without comparing it to
                    // the old one.
                    int index = data.getIntExtra("data", 1);
                    selectXiaolei = index;
                    JSONObject object = ModelUtil.getModel(xiaoleiData, index);
                    xiaoleiValue.setText(ModelUtil.getStringValue(object, "goodsCatagoryName"));
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键和菜单键按返回按钮处理，对焦键和拍照键不响应
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
