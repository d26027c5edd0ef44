/*
 * Shows a list of card rules and, according to the "type" extra, lets the user edit, add and
 * delete rules, pick one rule to hand back, or move a member's card to another rule on the server.
 * onCreate reads the extras, then initData builds the adapter with three tap handlers and either
 * shows the list passed in "data" or fetches it through getDatas. The add and edit screens start
 * with request code 1015, and a 2000 result from them reloads the list. Deleting runs checkDel,
 * then showDelDialog, then delKaguize, then a reload. Each server reply is dispatched on its
 * "code": 1001 handles the data, 1004 goes to login, 1009 and 1010 pass msgCN to the base-class
 * helpers, and anything else shows msgCN as a toast.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.adapter.KaguizeAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class KaguizeActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_add_btn)
    ImageButton addBtn;
    @BindView(R.id.no_data_tishi_txt)
    TextView tishiTxt;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Replaced by the "data" extra or by the server list. Its toString is the list returned to the
     * caller in select mode.
     */
    private JSONArray datas = new JSONArray();
    private KaguizeAdapter adapter;
    private int type;//0：查看、编辑    1：选择    2:换卡
    /**
     * Sent with the change-rule request in mode 2 to say which member card moves.
     */
    private String cardCode;
    /**
     * After a fetch, the row whose cardRuleCode equals this value becomes the selected row.
     */
    private String cardRuleCode;
    /**
     * Index of the highlighted row. It starts from the "selectIndex" extra (default 0), is updated
     * by getDatas and, in mode 1, by a row tap.
     */
    private int selectIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaguize);
        unbinder = ButterKnife.bind(this);

        // Read before initData because the adapter receives type and selectIndex when it is built.
        type = getIntent().getIntExtra("type", 0);
        String content = getIntent().getStringExtra("data");
        datas = ModelUtil.getArray(content);
        selectIndex = getIntent().getIntExtra("selectIndex", 0);
        cardRuleCode = getIntent().getStringExtra("cardRuleCode");
        cardCode = getIntent().getStringExtra("cardCode");
        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.title_add_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_add_btn: {//新增卡规则
                Intent intent = new Intent();
                intent.setClass(this, KaguizeAddActivity.class);
                // Marks this launch as not user-initiated, so onUserLeaveHint is not called on
                // this activity when the child screen opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, 1015);
                break;
            }
            case R.id.title_return_btn:
                // In mode 0 the screen closes with no result. In mode 1 it returns the current
                // selection and the whole list even without a tap. In mode 2 it sends 2000 with no
                // extras, unlike a successful change, which carries "data".
                if (type == 0) {
                    finish();
                } else if (type == 1) {
                    Intent data = new Intent();
                    data.putExtra("selectIndex", selectIndex);
                    data.putExtra("data", datas.toString());
                    setResult(2000, data);
                    finish();
                } else if (type == 2) {
                    setResult(2000);
                    finish();
                }
                break;
        }
    }

    private void initData(){
        titleTxt.setText("卡规则");
        returnBtn.setVisibility(View.VISIBLE);
        addBtn.setVisibility(View.VISIBLE);
        // The adapter takes three listeners: edit, delete, and row tap. Edit and delete read the
        // row's JSONObject from the view tag, while the row tap reads an int index.
        adapter = new KaguizeAdapter(this, view -> {//修改卡规则
            JSONObject model = (JSONObject)view.getTag();
            Intent intent = new Intent();
            intent.setClass(this, KaguizeAddActivity.class);
            intent.putExtra("model", model.toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivityForResult(intent, 1015);
        }, view -> {//删除卡规则
            JSONObject model = (JSONObject)view.getTag();
            checkDel(model);
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping the third row in mode 1 sets selectIndex to 2 and returns it
                // with the list. In mode 0 the row tap does nothing.
                if (type == 1) {
                    selectIndex = (int)v.getTag();
                    Intent data = new Intent();
                    data.putExtra("selectIndex", selectIndex);
                    data.putExtra("data", datas.toString());
                    setResult(2000, data);
                    finish();
                } else if (type == 2) {
                    int index = (int)v.getTag();
                    // The chosen rule is kept in model so the success handler can return it as
                    // "data".
                    JSONObject model = ModelUtil.getModel(datas, index);

                    //换卡
                    UIHelper.showProgress(KaguizeActivity.this, null, "提交中...");
                    HttpParamModel params = new HttpParamModel();
                    params.add("cardCode", cardCode);
                    params.add("newCardRuleCode", ModelUtil.getStringValue(model, "cardRuleCode"));
                    httpUtil.post(KaguizeActivity.this, getClass().getName(), "https://api.vendor.example/member/edit/cardrule.htm", params, new HttpResponseHandler() {
                        @Override
                        public void startSuccess(int id) {
                            // The blocking progress dialog is hidden here, in startSuccess, not in
                            // onSuccess.
                            UIHelper.hideProgress();
                        }

                        @Override
                        public void onSuccess(JSONObject data) {
                            if (ModelUtil.getIntValue(data, "code") == 1001) {
                                Intent backIntent = new Intent();
                                backIntent.putExtra("data", model.toString());
                                setResult(2000, backIntent);
                                finish();
                            } else if (ModelUtil.getIntValue(data, "code") == 1004) {
                                UIHelper.gotoLogin(KaguizeActivity.this);
                            } else if (ModelUtil.getIntValue(data, "code") == 1009) {
                                gotoQuanxian(ModelUtil.getStringValue(data, "msgCN"));
                            } else if (ModelUtil.getIntValue(data, "code") == 1010) {
                                gotoGaoji(ModelUtil.getStringValue(data, "msgCN"));
                            } else {
                                UIHelper.showToast(KaguizeActivity.this, ModelUtil.getStringValue(data, "msgCN"));
                            }
                        }
                    });
                }
            }
        }, type, selectIndex);
        listview.setAdapter(adapter);

        // When the caller supplied a non-empty list, the screen makes no network call and keeps
        // the selectIndex from the extras.
        if (datas != null && datas.length() > 0) {//有缓存
            hideProgress();
            adapter.notifyDataSetChanged(datas, selectIndex);
        } else {
            showProgress();
            getDatas();
        }
    }

    //更新页面
    public void updateData() {
        showProgress();
        getDatas();
    }

    //检查能否删除
    private void checkDel(JSONObject model){
        // The server returns a number in "data": 0 shows a dialog saying the rule is in use, and 1
        // opens the delete confirmation. Any other number changes nothing on screen.
        UIHelper.showProgress(this, null, "检查中...");
        HttpParamModel params = new HttpParamModel();
        params.add("searchCode", ModelUtil.getStringValue(model, "cardRuleCode"));
        httpUtil.post(this, getClass().getName(), "https://api.vendor.example/cardrule/candelete.htm", params, new HttpResponseHandler() {
            @Override
            public void startSuccess(int id) {
                UIHelper.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (ModelUtil.getIntValue(data, "code") == 1001) {
                    int number = ModelUtil.getIntValue(data, "data");
                    if (number == 0) {
                        String content = "无法删除！该卡规则已被使用，请删除/转移其下所有会员后再试";
                        alertDialogUtil.showDialog(content);
                    } else if (number == 1) {
                        showDelDialog(model);
                    }
                } else if (ModelUtil.getIntValue(data, "code") == 1004) {
                    UIHelper.gotoLogin(KaguizeActivity.this);
                } else if (ModelUtil.getIntValue(data, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(data, "msgCN"));
                } else if (ModelUtil.getIntValue(data, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(data, "msgCN"));
                } else {
                    UIHelper.showToast(KaguizeActivity.this, ModelUtil.getStringValue(data, "msgCN"));
                }
            }
        });
    }

    private void showDelDialog(JSONObject model) {
        String title = "删除";
        String content = "是否删除该卡规则？（"+ModelUtil.getStringValue(model, "cardRuleName")+"）";
        String btnStr1 = "取消";
        String btnStr2 = "删除";
        // The cancel button has a null action, so only the delete button runs delKaguize.
        alertDialogUtil.showDialog(title, content, btnStr1, null, btnStr2, () -> {
            delKaguize(model);
        });
    }

    private void delKaguize(JSONObject model) {
        UIHelper.showProgress(this, null, "删除中...");
        HttpParamModel params = new HttpParamModel();
        params.add("searchCode", ModelUtil.getStringValue(model, "cardRuleCode"));
        httpUtil.post(this, getClass().getName(), "https://api.vendor.example/cardrule/delete.htm", params, new HttpResponseHandler() {
            @Override
            public void startSuccess(int id) {
                UIHelper.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (ModelUtil.getIntValue(data, "code") == 1001) {
                    // The list is reloaded instead of removing the row locally, so both rows and
                    // selectIndex come from the server.
                    updateData();
                } else if (ModelUtil.getIntValue(data, "code") == 1004) {
                    UIHelper.gotoLogin(KaguizeActivity.this);
                } else if (ModelUtil.getIntValue(data, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(data, "msgCN"));
                } else if (ModelUtil.getIntValue(data, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(data, "msgCN"));
                } else {
                    UIHelper.showToast(KaguizeActivity.this, ModelUtil.getStringValue(data, "msgCN"));
                }
            }
        });
    }

    //获取卡规则列表
    private void getDatas(){
        HttpParamModel params = new HttpParamModel();
        String url;
        // Select and change modes read the member card-rules list, while mode 0 reads the
        // card-rule management list.
        if (type == 1 || type == 2) {
            url = "https://api.vendor.example/member/cardrules.htm";
        } else {
            url = "https://api.vendor.example/cardrule/list.htm";
        }
        httpUtil.post(this, getClass().getName(), url, params, new HttpResponseHandler() {
            @Override
            public void startSuccess(int id) {
                // Skips the view update when the bindings have been cleared, since listview is
                // null after unbind.
                if (listview != null) {
                    hideProgress();
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (ModelUtil.getIntValue(data, "code") == 1001) {
                    // Replacing datas here means a later return in mode 1 sends the freshly
                    // fetched list.
                    datas = ModelUtil.getArrayValue(data, "data");
                    if (!TextUtils.isEmpty(cardRuleCode)) {
                        // The loop has no break, so the last matching row wins. Example: rules A,
                        // B, C with cardRuleCode set to B's code gives selectIndex 1. With no
                        // match, the earlier value stays.
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject model = ModelUtil.getModel(datas, i);
                            if (cardRuleCode.equals(ModelUtil.getStringValue(model, "cardRuleCode"))) {
                                selectIndex = i;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged(datas, selectIndex);
                } else if (ModelUtil.getIntValue(data, "code") == 1004) {
                    UIHelper.gotoLogin(KaguizeActivity.this);
                } else if (ModelUtil.getIntValue(data, "code") == 1009) {
                    gotoQuanxian(ModelUtil.getStringValue(data, "msgCN"));
                } else if (ModelUtil.getIntValue(data, "code") == 1010) {
                    gotoGaoji(ModelUtil.getStringValue(data, "msgCN"));
                } else {
                    UIHelper.showToast(KaguizeActivity.this, ModelUtil.getStringValue(data, "msgCN"));
                }
            }
        });
    }

    /**
     * Hides the list and the empty-data hint while a fetch runs.
     */
    private void showProgress() {
        tishiTxt.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the list again and leaves the empty-data hint as it was.
     */
    private void hideProgress() {
        listview.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 2000 result from the add/edit screen reloads the list. Cancelling there leaves
        // the list unchanged.
        if (requestCode == 1015  && resultCode == 2000) {
            updateData();
        }
    }
}
