/*
 * Shows one product's details, fetched by the code passed in the "data" extra, lets the user edit
 * its code, name, stock or sale price in a separate editor screen, and offers a menu to start a
 * sale or take the product off shelf. onCreate hides the body and shows a progress dialog, then
 * getDatas posts the code; on success the JSON goes into model and updateData fills the views and
 * reveals the body and the menu button. Row clicks open the editor with request 1024, and
 * onActivityResult passes a returned label and value to updateValue, which changes both the text
 * view and model. Each exit through the return button, the back or menu key, or a successful
 * off-shelf request finishes with result 2000.
 */
package com.gardetix.shangkatong.ui.shangpin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.shouyin.ShouyinActivity;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

public class EditShangpinActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_menu_btn)
    ImageButton menuBtn;
    @BindView(R.id.dafenlei_value_txt)
    TextView daleiTxt;
    @BindView(R.id.xiaofenlei_value_txt)
    TextView xiaoleiTxt;
    @BindView(R.id.shangpin_code_value_txt)
    TextView codeTxt;
    @BindView(R.id.shangpin_name_value_txt)
    TextView nameTxt;
    @BindView(R.id.shangpin_kucun_value_txt)
    TextView kucunTxt;
    @BindView(R.id.shangpin_shoujia_value_txt)
    TextView xiaoshoujiaTxt;
    @BindView(R.id.shangpin_jinhuo_value_txt)
    TextView jinhuojiaTxt;
    @BindView(R.id.body_layout)
    LinearLayout bodyLayout;
    @BindView(R.id.menu_layout)
    RelativeLayout menuLayout;//菜单

    private String searchCode;//查询条件
    /**
     * Product JSON from the detail response; it is null until getDatas succeeds, and updateData
     * and updateValue do nothing while it is null. The menu button is only made visible once this
     * is set.
     */
    private JSONObject model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangpin_edit);
        unbinder = ButterKnife.bind(this);
        // This code keys both the detail and the take-off-shelf requests; a code edit replaces it.
        searchCode = getIntent().getStringExtra("data");

        // Needs the views bound above. It hides the menu button, so the menu cannot be opened
        // before the product loads.
        initData();
        // The body stays hidden until updateData runs, so a failed or non-1001 response leaves an
        // empty screen behind the toast or redirect.
        bodyLayout.setVisibility(View.GONE);
        UIHelper.showProgress(this, null, "努力加载中...");
        getDatas();
    }

    /**
     * Every listed view routes here. The code, name, stock and price rows open the editor with the
     * current value, and the two menu entries hide the overlay before they act.
     */
    @OnClick({R.id.title_return_btn, R.id.title_menu_btn, R.id.shangpin_code_layout, R.id.shangpin_name_layout, R.id.shangpin_kucun_layout,
            R.id.shangpin_shoujia_layout, R.id.menu_xiaoshou_layout, R.id.menu_xiajia_layout, R.id.menu_layout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // 2000 is also the result this screen accepts from the editor in onActivityResult.
                // It is set on every return, whether or not anything was edited.
                setResult(2000);
                finish();
                break;
            case R.id.title_menu_btn:
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    menuLayout.setVisibility(View.GONE);
                } else {
                    menuLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Tapping the overlay itself dismisses the menu.
            case R.id.menu_layout:
                menuLayout.setVisibility(View.GONE);
                break;
            case R.id.shangpin_code_layout:
                // The code row reads the text view, while the other rows read model. So stock is
                // offered as the raw goodCount, without the 件 suffix shown in kucunTxt.
                gotoDetailEdit("商品编码", codeTxt.getText().toString());
                break;
            case R.id.shangpin_name_layout:
                gotoDetailEdit("商品名称", ModelUtil.getStringValue(model, "goodName"));
                break;
            case R.id.shangpin_kucun_layout:
                gotoDetailEdit("商品库存", ModelUtil.getStringValue(model, "goodCount"));
                break;
            case R.id.shangpin_shoujia_layout:
                // The stored long goodPrice is formatted the same way updateData displays it, so
                // the editor starts from the shown price text.
                gotoDetailEdit("销售单价", DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model, "goodPrice")));
                break;
            case R.id.menu_xiaoshou_layout:
                menuLayout.setVisibility(View.GONE);
                xiaoshouData();
                break;
            case R.id.menu_xiajia_layout:
                menuLayout.setVisibility(View.GONE);
                showDelDialog();
                break;
            default:
                break;
        }
    }


    private void showDelDialog() {
        // Cancel has no callback; only confirm sends the off-shelf request.
        this.alertDialogUtil.showDialog("下架", "是否下架商品？已下架商品可在电脑客户端中进行恢复。", "取消", null, "确定", () -> xiajiaData());
    }

    /**
     * Passes the row label as "name", which must come back unchanged in the result so updateValue
     * can match it, along with the current value and the displayed code.
     * FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from counting as the user leaving, so
     * onUserLeaveHint is not called.
     */
    private void gotoDetailEdit(String name, String value) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("value", value);
        intent.putExtra("code", codeTxt.getText().toString());
        intent.setClass(EditShangpinActivity.this, ShangpinDetailEditActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // 1024 is the only request code onActivityResult acts on.
        this.startActivityForResult(intent, 1024);
    }

    /**
     * 获取商品详情
     */
    private void getDatas() {
        // Posts searchCode, and the response code picks the branch. 1001 with a data object stores
        // it and refreshes the views. 1001 without data, or any unlisted code, toasts msgCN. 1004
        // goes to login, and 1009 and 1010 pass msgCN to the base-class handlers.
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("searchCode", this.searchCode);
        httpUtil.post(this, this.getClass().getName(), "https://api.shop.example/goods/detail.htm", paramModel, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                if (ModelUtil.getIntValue(response, "code") == 1001) {
                    JSONObject result = ModelUtil.getModel(response, "data");
                    if (result != null) {
                        model = result;
                        updateData();
                    } else {
                        UIHelper.showToast(EditShangpinActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                    }
                } else if (ModelUtil.getIntValue(response, "code") == 1004) {
                    UIHelper.gotoLogin(EditShangpinActivity.this);
                } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                } else if (ModelUtil.getIntValue(response, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                } else {
                    UIHelper.showToast(EditShangpinActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int state) {
                // Closes the progress dialog opened in onCreate.
                UIHelper.hideProgress();
            }
        });
    }

    private void initData() {
        titleTxt.setText("商品详情");
        returnBtn.setVisibility(View.VISIBLE);
        menuBtn.setVisibility(View.GONE);
    }

    /**
     * 下架商品
     */
    private void xiajiaData() {
        // Unlike getDatas, this opens its own progress dialog, since it runs on demand after the
        // user confirms.
        UIHelper.showProgress(this, null, "提交中...");
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("searchCode", this.searchCode);
        httpUtil.post(this, this.getClass().getName(), "https://api.shop.example/goods/offshelves.htm", paramModel, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                if (ModelUtil.getIntValue(response, "code") == 1001) {
                    // Reuses the return button, so a successful removal finishes with result 2000
                    // just like a normal exit.
                    returnBtn.performClick();
                } else if (ModelUtil.getIntValue(response, "code") == 1004) {
                    UIHelper.gotoLogin(EditShangpinActivity.this);
                } else if (ModelUtil.getIntValue(response, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                } else if (ModelUtil.getIntValue(response, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                } else {
                    UIHelper.showToast(EditShangpinActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int state) {
                UIHelper.hideProgress();
            }
        });
    }

    private void updateData() {
        if (model != null) {
            // The menu button and body are revealed only here, once a model exists.
            menuBtn.setVisibility(View.VISIBLE);
            bodyLayout.setVisibility(View.VISIBLE);
            daleiTxt.setText(ModelUtil.getStringValue(model, "parentCategoryName"));
            xiaoleiTxt.setText(ModelUtil.getStringValue(model, "childCategoryName"));
            codeTxt.setText(ModelUtil.getStringValue(model, "goodCode"));
            nameTxt.setText(ModelUtil.getStringValue(model, "goodName"));
            // Stock is shown only for goodType 0; for example, goodCount 12 shows "12件". Any other
            // type leaves the stock field empty.
            if (ModelUtil.getIntValue(model, "goodType") == 0) {
                kucunTxt.setText(String.format("%s件", ModelUtil.getStringValue(model, "goodCount")));
            } else {
                kucunTxt.setText("");
            }
            // Both prices are read as longs and formatted by DoubleUtil.getGoodPrice, the same
            // formatter the price row uses when it opens the editor.
            xiaoshoujiaTxt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model, "goodPrice")));
            jinhuojiaTxt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model, "buyPrice")));
        }
    }

    /**
     * 销售
     */
    private void xiaoshouData() {
        // Hands the whole product to ShouyinActivity as a JSON string in the "shangpin" extra.
        // toString is called on model directly, so this needs a loaded product.
        Intent intent = new Intent();
        intent.setClass(this, ShouyinActivity.class);
        intent.putExtra("shangpin", model.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        this.startActivity(intent);
    }


    /**
     * Matches name against the four labels gotoDetailEdit sends; any other label, or a null model,
     * changes nothing. Each case updates both the text view and the model key, so later editor
     * launches and the sale screen see the edit.
     */
    private void updateValue(String name, String value) {
        if (model != null) {
            switch (name) {
                case "商品编码":
                    codeTxt.setText(value);
                    ModelUtil.setModelValue(model, "goodCode", value);
                    searchCode = value;
                    break;
                case "商品名称":
                    nameTxt.setText(value);
                    ModelUtil.setModelValue(model, "goodName", value);
                    break;
                case "商品库存":
                    kucunTxt.setText(value + "件");
                    ModelUtil.setModelValue(model, "goodCount", value);
                    break;
                case "销售单价":
                    xiaoshoujiaTxt.setText(value);
                    ModelUtil.setModelValue(model, "goodPrice", DoubleUtil.parseDouble(value));
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024) {//修改商品数据
            // Only result 2000 with data is applied; any other result, or no data, leaves the
            // screen as it is.
            if (resultCode == 2000 && data != null) {
                updateValue(data.getStringExtra("name"), data.getStringExtra("newValue"));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back and menu keys take the return button's path, so they also finish with result
        // 2000. The focus and camera keys are consumed and do nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
