/*
 * Shows and edits one sub-account's permissions: it loads the account's record and module list,
 * lets the user switch app login on or off and toggle each module, then posts the choices back.
 * onCreate reads the "code" extra, and initUI builds the adapter, header and footer and starts
 * getDatas. A good response fills model and datas, and initData draws them. The header checkbox
 * decides whether module rows and the footer show. comitData reads that checkbox and each module's
 * "opened" flag, and both requests branch the same way on the response "code".
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.adapter.QuanxianDetailAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 权限管理
 */
public class QuanxianDetailActivity extends BaseActivity {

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

    /**
     * Filled only by a successful getDatas response; while null, initData draws nothing and
     * comitData returns at once, so confirming before loading ends does nothing.
     */
    private JSONObject model; //主model
    /**
     * Modules of the account, replaced by the response's "mods" array; items carry "opened",
     * "code" and "comm". The row click handler edits these objects in place and comitData reads
     * them back.
     */
    private JSONArray datas = new JSONArray(); //应用集合
    /**
     * Sub-account code from the launching intent; sent as "searchCode" when loading and as "code"
     * when committing.
     */
    private String code; //子账号

    /**
     * Holds msgTxt; shown only while loginCheck is checked.
     */
    private View footer;

    private TextView nameTxt, msgTxt;
    private CheckBox loginCheck;
    private QuanxianDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanxian_detail);
        unbinder = ButterKnife.bind(this);

        code = getIntent().getStringExtra("code");

        initUI();
    }

    @OnClick({R.id.title_return_btn, R.id.title_commit_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_commit_btn:
                comitData();
                break;
        }
    }

    private void initUI() {
        titleTxt.setText("编辑权限");

        returnBtn.setVisibility(View.VISIBLE);

        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("确定");

        // Each row view carries its index in datas as its tag. A click flips that module's
        // "opened" between 0 and 1, with any non-zero value becoming 0, and redraws from datas.
        adapter = new QuanxianDetailAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) v.getTag();
                JSONObject model = ModelUtil.getModel(datas, i);
                if (ModelUtil.getIntValue(model, "opened") == 0) {
                    ModelUtil.setModelValue(model, "opened", 1);
                } else {
                    ModelUtil.setModelValue(model, "opened", 0);
                }

                adapter.notifyDataSetChanged(datas);
            }
        });

        // Built before the adapter is attached and before loading starts, because initData and the
        // click handlers write to nameTxt, loginCheck, msgTxt and footer.
        addHeaderView();
        addFooterView();

        listview.setAdapter(adapter);

        // The list stays hidden behind the progress bar until the response arrives.
        showProgress();
        getDatas();
    }

    private void initData() {

        // Example: name "A" and code "01" give "A（01）". Only "appOpened" equal to 1 checks the
        // box, and the footer text is each module's "comm" followed by a newline.
        if (model != null) {

            nameTxt.setText(String.format("%s（%s）", ModelUtil.getStringValue(model, "name"), ModelUtil.getStringValue(model, "code")));

            if (ModelUtil.getIntValue(model, "appOpened") == 1) {
                loginCheck.setChecked(true);
            } else {
                loginCheck.setChecked(false);
            }

            String str = "";

            for (int i = 0; i < datas.length(); i++) {
                str += ModelUtil.getStringValue(ModelUtil.getModel(datas, i), "comm");
                str += "\n";
            }

            msgTxt.setText(str);

            // When unchecked the adapter gets an empty array, but datas itself is kept, so the
            // modules' flags are still sent on commit.
            if (loginCheck.isChecked()) {
                adapter.notifyDataSetChanged(datas);
                footer.setVisibility(View.VISIBLE);
            } else {
                adapter.notifyDataSetChanged(new JSONArray());
                footer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 提交数据
     */
    private void comitData() {
        if (model == null) {
            return;
        }
        UIHelper.showProgress(this, null, "努力提交中...");

        HttpParamModel params = new HttpParamModel();
        // Refers to the field code, because the local of the same name is declared only below.
        params.add("code", code);
        params.add("appOpened", loginCheck.isChecked() ? "1" : "0");

        // Joins the codes of modules whose "opened" is 0. Example: A at 0, B at 1 and C at 0 give
        // "A,C,", cut to "A,C". With none, the string stays empty and an empty "disAppMods" is
        // sent.
        String code = "";
        for (int i = 0; i < datas.length(); i++) {
            JSONObject obj = ModelUtil.getModel(datas, i);
            if (ModelUtil.getIntValue(obj, "opened") == 0) {
                code += ModelUtil.getStringValue(obj, "code");
                code += ",";
            }
        }

        if (!TextUtils.isEmpty(code)) {
            code = code.substring(0, code.length() - 1);
        }

        params.add("disAppMods", code);

        // startSuccess hides the dialog. onSuccess branches on "code": 1001 returns result 2000 to
        // the caller and closes, 1004 goes to login, 1009 and 1010 pass "msgCN" to gotoQuanxian
        // and gotoGaoji, and any other value is shown as a toast.
        httpUtil.post(this, getClass().getName(), "https://api.shop-app.example/permission/update.htm", params, new HttpResponseHandler() {
            @Override
            public void startSuccess(int status) {
                UIHelper.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject json) {
                if (ModelUtil.getIntValue(json, "code") == 1001) {
                    setResult(2000);
                    finish();
                } else if (ModelUtil.getIntValue(json, "code") == 1004) {
                    UIHelper.gotoLogin(QuanxianDetailActivity.this);
                } else if (ModelUtil.getIntValue(json, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(json, "msgCN"));
                } else if (ModelUtil.getIntValue(json, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(json, "msgCN"));
                } else {
                    UIHelper.showToast(QuanxianDetailActivity.this, ModelUtil.getStringValue(json, "msgCN"));
                }
            }
        });
    }

    private void addHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.activity_quanxian_detail_header, null);
        nameTxt = (TextView) headerView.findViewById(R.id.quanxian_detail_name_txt);
        loginCheck = (CheckBox) headerView.findViewById(R.id.quanxian_login_checkbox);

        // Tapping the area around the checkbox toggles it with performClick, then shows or hides
        // rows and footer the same way initData does.
        headerView.findViewById(R.id.quanxian_login_checkbox_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginCheck.performClick();
                if (loginCheck.isChecked()) {
                    adapter.notifyDataSetChanged(datas);
                    footer.setVisibility(View.VISIBLE);
                } else {
                    adapter.notifyDataSetChanged(new JSONArray());
                    footer.setVisibility(View.GONE);
                }
            }
        });

        listview.addHeaderView(headerView);
    }

    private void addFooterView() {
        footer = getLayoutInflater().inflate(R.layout.activity_quanxian_detail_footer, null);
        msgTxt = (TextView) footer.findViewById(R.id.quanxian_detail_footer_txt);

        listview.addFooterView(footer);
    }

    /**
     * 获取子账号应用集合
     */
    private void getDatas() {

        HttpParamModel params = new HttpParamModel();
        params.add("searchCode", code);

        // listview is null once the binding's unbind has cleared it, so the progress toggle is
        // skipped then. On 1001 the "data" object becomes model, and its "mods" array replaces
        // datas before initData draws them.
        httpUtil.post(this, getClass().getName(), "https://api.shop-app.example/permission/list.htm", params, new HttpResponseHandler() {
            @Override
            public void startSuccess(int status) {
                if (listview != null) {
                    hideProgress();
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                if (ModelUtil.getIntValue(json, "code") == 1001) {
                    model = ModelUtil.getModel(json, "data");
                    datas = ModelUtil.getArrayValue(model, "mods");
                    initData();
                } else if (ModelUtil.getIntValue(json, "code") == 1004) {
                    UIHelper.gotoLogin(QuanxianDetailActivity.this);
                } else if (ModelUtil.getIntValue(json, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(json, "msgCN"));
                } else if (ModelUtil.getIntValue(json, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(json, "msgCN"));
                } else {
                    UIHelper.showToast(QuanxianDetailActivity.this, ModelUtil.getStringValue(json, "msgCN"));
                }
            }
        });
    }

    /**
     * 显示加载
     */
    private void showProgress() {
        listview.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载
     */
    private void hideProgress() {
        listview.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    /**
     * Back and menu both go through returnBtn's click handler, which closes the screen; focus and
     * camera keys are consumed with no action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 监控/拦截/屏蔽返回键
            case KeyEvent.KEYCODE_MENU:// 监控/拦截菜单键
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS:// 拦截对焦键
            case KeyEvent.KEYCODE_CAMERA:// 拦截拍照键
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
