/*
 * Edits one top-level goods category received as JSON in the "data" extra and lists its
 * subcategories under an editable header. onCreate parses the model, and initData builds the
 * header, which holds the name field and the add and delete buttons, then loads the children.
 * Renaming, deleting and child changes each go through a server call; the first two finish with
 * result 2000 so the caller reloads. Subcategory screens use request code 1021, and the child list
 * reloads when one returns result 2000.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.ui.adapter.DaFenleiAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditDaFenleiActivity extends BaseActivity {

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
     * Holds the category being edited; its code keys every request and its name is the baseline
     * for detecting a change.
     */
    private JSONObject model = new JSONObject();
    private JSONArray datas = new JSONArray();
    /**
     * Lives in the list header, so it is null until addHeaderView runs.
     */
    private EditText nameEdit;

    private DaFenleiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dafenlei_edit);
        unbinder = ButterKnife.bind(this);
        // Must run before initData, which reads the model's name and code.
        model = ModelUtil.getModel(getIntent().getStringExtra("data"));
        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.title_commit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // Result 2001 tells the caller nothing changed, so it keeps its list.
                setResult(2001);
                finish();
                break;

            case R.id.title_commit_btn:
                // The commit button saves a rename rather than opening another screen.
                commitData();
                break;
        }
    }

    private void initData() {
        titleTxt.setText("编辑大类");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("确定");
        // addHeaderView must precede the nameEdit.setText call below, since it is what assigns
        // nameEdit.
        addHeaderView();
        adapter = new DaFenleiAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Header rows are counted in position, so with one header position 2 selects child
                // index 1.
                int pos = position;
                pos = pos - listview.getHeaderViewsCount();
                if (datas.length() > 0 && pos >= 0 && pos < datas.length()) {
                    Intent intent = new Intent();
                    intent.setClass(EditDaFenleiActivity.this, AddXiaoFenleiActivity.class);
                    // A tapped child gets both the parent and its own JSON, while the header
                    // button sends only the parent.
                    intent.putExtra("parent", model.toString());
                    intent.putExtra("data", ModelUtil.getModel(datas, pos).toString());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // Request 1021 is what onActivityResult checks before reloading children.
                    startActivityForResult(intent, 1021);
                }
            }
        });
        // Prefills the stored name; commitData compares against this same value.
        nameEdit.setText(ModelUtil.getStringValue(model, "goodsCatagoryName"));
        showProgress();
        getDatas();
    }

    private void addHeaderView() {
        View v = getLayoutInflater().inflate(R.layout.activity_dafenlei_edit_header, null);
        listview.addHeaderView(v);
        // The name field and its clear control are looked up inside the inflated header, not the
        // activity layout.
        nameEdit = (EditText) v.findViewById(R.id.edit_name_edit);
        RelativeLayout clearBtn = (RelativeLayout) v.findViewById(R.id.edit_name_edit_clear);
        nameEdit.addTextChangedListener(new TextChangeClear(nameEdit, clearBtn));
        v.findViewById(R.id.add_xiaolei_btn).setOnClickListener((view) -> {
            Intent intent = new Intent();
            intent.setClass(this, AddXiaoFenleiActivity.class);
            intent.putExtra("parent", model.toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivityForResult(intent, 1021);
        });
        v.findViewById(R.id.del_dalei_btn).setOnClickListener((view) -> {
            showDelDialog();
        });
    }

    private void showDelDialog() {
        // Deletion waits for confirmation in the dialog; cancel passes no callback and does
        // nothing.
        alertDialogUtil.showDialog("删除", "删除分类，将导致该分类下的子分类和商品全部删除", "取消", null, "删除分类", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                delDalei();
            }
        });
    }

    private void delDalei() {
        UIHelper.showProgress(EditDaFenleiActivity.this, null, "删除中...");
        HttpParamModel params = new HttpParamModel();
        // The category code is sent as searchCode, the same key getDatas uses.
        params.add("searchCode", ModelUtil.getStringValue(model, "goodsCatagoryCode"));
        httpUtil.post(EditDaFenleiActivity.this, getClass().getName(), "https://api.store-app.example/goodscategory/delete.htm", params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject result) {
                if (ModelUtil.getIntValue(result, "code") == 1001) {
                    UIHelper.showToast(EditDaFenleiActivity.this, "删除大类成功");
                    // Result 2000 makes the caller reload its list after this screen closes.
                    setResult(2000);
                    finish();
                } else if (ModelUtil.getIntValue(result, "code") == 1004) {
                    UIHelper.gotoLogin(EditDaFenleiActivity.this);
                } else if (ModelUtil.getIntValue(result, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(result, "msgCN"));
                } else if(ModelUtil.getIntValue(result, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(result, "msgCN"));
                } else {
                    UIHelper.showToast(EditDaFenleiActivity.this, ModelUtil.getStringValue(result, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int code) {
                // The blocking progress dialog is dismissed here, in the handler's startSuccess
                // callback.
                UIHelper.hideProgress();
            }
        });
    }

    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        // Children are fetched by the parent's code, so an absent code sends whatever
        // getStringValue returns for a missing key.
        params.add("searchCode", ModelUtil.getStringValue(model, "goodsCatagoryCode"));
        httpUtil.post(EditDaFenleiActivity.this, getClass().getName(), "https://api.store-app.example/goodscategory/child/list.htm", params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject result) {
                if (ModelUtil.getIntValue(result, "code") == 1001) {
                    // Each reload replaces the array, so row clicks index into the latest
                    // children.
                    datas = ModelUtil.getArrayValue(result, "data");
                    if (noDataTxt != null) {
                        if (datas.length() > 0) {
                            noDataTxt.setVisibility(View.GONE);
                        } else {
                            noDataTxt.setVisibility(View.VISIBLE);
                        }
                    }
                    adapter.notifyDataSetChanged(datas);
                } else if (ModelUtil.getIntValue(result, "code") == 1004) {
                    UIHelper.gotoLogin(EditDaFenleiActivity.this);
                } else if (ModelUtil.getIntValue(result, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(result, "msgCN"));
                } else if(ModelUtil.getIntValue(result, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(result, "msgCN"));
                } else {
                    UIHelper.showToast(EditDaFenleiActivity.this, ModelUtil.getStringValue(result, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int code) {
                // Skips the view swap after unbind has nulled listview.
                if (listview != null) {
                    hideProgress();
                }
            }
        });
    }

    /**
     * 提交修改
     */
    private void commitData() {
        // Reads the header field, which the user may have edited since the prefill.
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            UIHelper.showToast(EditDaFenleiActivity.this, "请输入大类名称");
        } else if (name.equals(ModelUtil.getStringValue(model, "goodsCatagoryName"))) {
            setResult(2001);
            finish();
        } else {
            // Shows a blocking dialog, so no second commit can start while this one runs.
            UIHelper.showProgress(EditDaFenleiActivity.this, null, "努力提交中...");
            HttpParamModel params = new HttpParamModel();
            // The code identifies which category to rename, and the new name goes alongside it.
            params.add("goodsCatagoryCode", ModelUtil.getStringValue(model, "goodsCatagoryCode"));
            params.add("goodsCatagoryName", name);
            httpUtil.post(EditDaFenleiActivity.this, getClass().getName(), "https://api.store-app.example/goodscategory/edit.htm", params, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (ModelUtil.getIntValue(result, "code") == 1001) {
                        UIHelper.showToast(EditDaFenleiActivity.this, "修改大类成功");
                        // Result 2000 after a rename tells the caller to refetch its list.
                        setResult(2000);
                        finish();
                    } else if (ModelUtil.getIntValue(result, "code") == 1004) {
                        UIHelper.gotoLogin(EditDaFenleiActivity.this);
                    } else if (ModelUtil.getIntValue(result, "code") == 1009) {
                        gotoQuanxian(ModelUtil.getStringValue(result, "msgCN"));
                    } else if(ModelUtil.getIntValue(result, "code") == 1010) {
                        gotoGaoji(ModelUtil.getStringValue(result, "msgCN"));
                    } else {
                        UIHelper.showToast(EditDaFenleiActivity.this, ModelUtil.getStringValue(result, "msgCN"));
                    }
                }

                @Override
                public void startSuccess(int code) {
                    UIHelper.hideProgress();
                }
            });
        }
    }

    private void showProgress() {
        // Only the child list and hint are hidden; the header rides inside the list, so it hides
        // too.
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
            // Back and menu act as the return button, so leaving by key also sets result 2001.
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
        // Only a child screen started with 1021 that returns 2000 triggers a reload of the
        // subcategories.
        if (requestCode == 1021 && resultCode == 2000) {
            showProgress();
            getDatas();
        }
    }

}
