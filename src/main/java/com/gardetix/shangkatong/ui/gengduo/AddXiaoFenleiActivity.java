/*
 * Adds, renames or deletes one child category under a parent, all from a single screen with a name
 * field. onCreate parses the "data" and "parent" intent extras into model and parent. A null model
 * means add mode, and initData and onclick both branch on that test, so the title, the delete
 * button's visibility and the request sent all follow it. Add mode posts the name with the
 * parent's goodsCatagoryCode, edit mode posts the new name with the entry's own code, and delete
 * asks for confirmation and then posts that code. A successful request closes with 2000;
 * cancelling, or saving an unchanged name, closes with 2001.
 */
package com.gardetix.shangkatong.ui.gengduo;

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
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

public class AddXiaoFenleiActivity extends BaseActivity {
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.del_xiaolei_btn)
    Button delBtn;
    @BindView(R.id.add_name_edit)
    EditText nameEdit;
    @BindView(R.id.add_name_edit_clear)
    RelativeLayout nameEditClear;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * After onCreate, null selects add mode; otherwise this holds the entry being edited, from
     * which goodsCatagoryName and goodsCatagoryCode are read.
     */
    private JSONObject model = new JSONObject();
    /**
     * Only its goodsCatagoryCode is used, and only by commitData when adding.
     */
    private JSONObject parent = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaofenlei_add);
        unbinder = ButterKnife.bind(this);
        // Both extras are parsed before initData, which reads model to choose between the add and
        // edit layouts.
        model = ModelUtil.getModel(getIntent().getStringExtra("data"));
        parent = ModelUtil.getModel(getIntent().getStringExtra("parent"));
        initData();
    }

    /**
     * Commit creates a child category when model is null and renames the existing one otherwise.
     * The delete button is set to GONE in add mode, so its case is reached only when editing.
     */
    @OnClick({R.id.title_commit_btn, R.id.title_return_btn, R.id.del_xiaolei_btn})
    public void onclick(View view){
        int id = view.getId();
        switch (id){
            case R.id.title_commit_btn:
                if(model == null){
                    commitData();
                }else {
                    editXiaolei();
                }
                break;
            case R.id.title_return_btn:
                setResult(2001);
                finish();
                break;
            case R.id.del_xiaolei_btn:
                showDelDialog();
                break;
        }
    }

    /**
     * Nothing is sent until the user picks the delete option; the dialog warns that all goods
     * under the category are deleted too. The cancel option gets a null callback.
     */
    private void showDelDialog(){
        alertDialogUtil.showDialog("删除", "删除分类，将导致该分类下的商品全部删除", "取消", null, "删除分类", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                delXiaolei();
            }
        });
    }

    /**
     * The local HttpParamModel shadows the model field, so this.model is needed to read the code
     * of the category being deleted, which is sent as searchCode. Response codes are handled as in
     * commitData, with a deletion message on success.
     */
    private void delXiaolei(){
        UIHelper.showProgress(this, null, "删除中...");
        HttpParamModel model = new HttpParamModel();
        model.add("searchCode", ModelUtil.getStringValue(this.model, "goodsCatagoryCode"));
        httpUtil.post(this, getClass().getName(), "https://api.retail-backend.example/goodscategory/delete.htm", model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                if (ModelUtil.getIntValue(response, "code") == 1001) {
                    UIHelper.showToast(AddXiaoFenleiActivity.this, "删除小类成功");
                    setResult(2000);
                    finish();
                }else if(ModelUtil.getIntValue(response, "code") == 1004){
                    UIHelper.gotoLogin(AddXiaoFenleiActivity.this);
                }else if(ModelUtil.getIntValue(response, "code") == 1009){
                    gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                }else if (ModelUtil.getIntValue(response, "code") == 1010){
                    gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                }else {
                    UIHelper.showToast(AddXiaoFenleiActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                }
            }

            // This still hides the progress dialog shown at the top of delXiaolei, even though it
            // is declared after onSuccess here.
            @Override
            public void startSuccess(int STATUS) {
                UIHelper.hideProgress();
            }
        });
    }

    /**
     * The watcher is attached before setText, so the name pre-filled in edit mode also passes
     * through it.
     */
    private void initData(){
        nameEdit.addTextChangedListener(new TextChangeClear(nameEdit, nameEditClear));

        if(model == null){
            titleTxt.setText("新增小类");
            delBtn.setVisibility(View.GONE);
        }else {
            titleTxt.setText("编辑小类");
            delBtn.setVisibility(View.VISIBLE);
            // The field is pre-filled so editXiaolei can detect an unchanged name.
            nameEdit.setText(ModelUtil.getStringValue(model, "goodsCatagoryName"));
        }
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("确认");
    }


    /**
     * Add mode only. An empty name gets a toast and no request is sent; otherwise the name and the
     * parent's goodsCatagoryCode are posted as parentCatagoryCode.
     */
    private void commitData(){
        String name = nameEdit.getText().toString();
        if(TextUtils.isEmpty(name)){
            UIHelper.showToast(this, "请输入小类名称");
        }else {
            UIHelper.showProgress(this, null, "努力提交中...");
            HttpParamModel model = new HttpParamModel();
            model.add("goodsCatagoryName", name);
            model.add("parentCatagoryCode", ModelUtil.getStringValue(parent, "goodsCatagoryCode"));

            httpUtil.post(this, getClass().getName(), "https://api.retail-backend.example/goodscategory/child/new.htm", model, new HttpResponseHandler() {

                @Override
                public void startSuccess(int STATUS) {
                    UIHelper.hideProgress();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    if (ModelUtil.getIntValue(response, "code") == 1001) {
                        UIHelper.showToast(AddXiaoFenleiActivity.this, "添加小类成功");
                        setResult(2000);
                        finish();
                    }else if(ModelUtil.getIntValue(response, "code") == 1004){
                        UIHelper.gotoLogin(AddXiaoFenleiActivity.this);
                    }else if(ModelUtil.getIntValue(response, "code") == 1009){
                        gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                    }else if (ModelUtil.getIntValue(response, "code") == 1010){
                        gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                    }else {
                        UIHelper.showToast(AddXiaoFenleiActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                    }
                }
            });
        }
    }

    /**
     * Edit mode only, with three outcomes. An empty name shows a toast and the screen stays open.
     * A name equal to the stored goodsCatagoryName closes with 2001 and sends no request, the same
     * as cancelling. Any other name is posted with the entry's code: an entry named "Tea" left as
     * "Tea" closes at once, while "Green tea" is sent to the edit endpoint. The comparison is
     * exact, so "Tea " with a trailing space counts as changed.
     */
    private void editXiaolei(){
        String name = nameEdit.getText().toString();
        if(TextUtils.isEmpty(name)){
            UIHelper.showToast(this, "请输入小类名称");
        }else {
            if(name.equals(ModelUtil.getStringValue(model, "goodsCatagoryName"))){
                setResult(2001);
                finish();
            }else {
                UIHelper.showProgress(this, null, "努力提交中...");
                // This local shadows the model field, hence this.model on the next line.
                HttpParamModel model = new HttpParamModel();
                model.add("goodsCatagoryCode", ModelUtil.getStringValue(this.model, "goodsCatagoryCode"));
                model.add("goodsCatagoryName", name);

                httpUtil.post(this, getClass().getName(), "https://api.retail-backend.example/goodscategory/edit.htm", model, new HttpResponseHandler() {

                    @Override
                    public void startSuccess(int STATUS) {
                        UIHelper.hideProgress();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (ModelUtil.getIntValue(response, "code") == 1001) {
                            UIHelper.showToast(AddXiaoFenleiActivity.this, "修改小类成功");
                            setResult(2000);
                            finish();
                        }else if(ModelUtil.getIntValue(response, "code") == 1004){
                            UIHelper.gotoLogin(AddXiaoFenleiActivity.this);
                        }else if(ModelUtil.getIntValue(response, "code") == 1009){
                            gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                        }else if (ModelUtil.getIntValue(response, "code") == 1010){
                            gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                        }else {
                            UIHelper.showToast(AddXiaoFenleiActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                        }
                    }
                });
            }
        }
    }

    /**
     * Back and menu act like the return button, so leaving by key sets 2001 and never sends a
     * request; focus and camera key presses are swallowed.
     */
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
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
