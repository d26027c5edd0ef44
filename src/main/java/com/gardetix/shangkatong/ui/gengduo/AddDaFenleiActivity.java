/*
 * Shows a single name field and, on confirm, posts that name to the parent-category creation
 * endpoint, closing with result 2000 when the server replies with code 1001. onCreate binds the
 * views, then initData sets the title, shows both title buttons and attaches TextChangeClear to
 * the field. Button clicks go through onclick, either to commitData or to a close with result
 * 2001. The back and menu keys reuse the return button's click, so leaving by key or button
 * reports 2001.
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
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

public class AddDaFenleiActivity extends BaseActivity {
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.add_name_edit)
    EditText nameEdit;
    @BindView(R.id.add_name_edit_clear)
    RelativeLayout nameEditClear;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;


    /**
     * ButterKnife.bind has to follow setContentView, because it looks up views in the layout that
     * was just set; initData then relies on those fields being non-null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dafenlei_add);
        unbinder = ButterKnife.bind(this);
        initData();
    }

    /**
     * Both title buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.title_commit_btn, R.id.title_return_btn})
    public void onclick(View view){
        int id = view.getId();
        switch (id){
            case R.id.title_commit_btn:
                commitData();
                break;
            case R.id.title_return_btn:
                setResult(2001);
                finish();
                break;
        }
    }

    private void initData(){
        titleTxt.setText("新增大类");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("确认");
        nameEdit.addTextChangedListener(new TextChangeClear(nameEdit, nameEditClear));
    }


    /**
     * An empty name is rejected locally with a toast and no request is sent; whitespace-only text
     * is not empty to TextUtils.isEmpty and is posted as typed. Otherwise a progress dialog is
     * shown before the post.
     */
    private void commitData(){
        String name = nameEdit.getText().toString();
        if(TextUtils.isEmpty(name)){
            UIHelper.showToast(this, "请输入大类名称");
        }else {
            UIHelper.showProgress(this, null, "努力提交中...");
            HttpParamModel model = new HttpParamModel();
            model.add("goodsCatagoryName", name);
            httpUtil.post(this, getClass().getName(), "https://api.retail-backend.example/goodscategory/parent/new.htm", model, new HttpResponseHandler() {

                // The progress dialog is dismissed here rather than inside onSuccess, so none of
                // the branches below has to hide it.
                @Override
                public void startSuccess(int STATUS) {
                    UIHelper.hideProgress();
                }

                // The server's code field selects one branch. 1001 shows a success toast, sets
                // result 2000 and finishes; 1004 goes to login; 1009 and 1010 pass msgCN to
                // gotoQuanxian and gotoGaoji. Any other code shows msgCN as a toast and keeps the
                // screen open for another try.
                @Override
                public void onSuccess(JSONObject response) {
                    if (ModelUtil.getIntValue(response, "code") == 1001) {
                        UIHelper.showToast(AddDaFenleiActivity.this, "添加大类成功");
                        setResult(2000);
                        finish();
                    }else if(ModelUtil.getIntValue(response, "code") == 1004){
                        UIHelper.gotoLogin(AddDaFenleiActivity.this);
                    }else if(ModelUtil.getIntValue(response, "code") == 1009){
                        gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                    }else if (ModelUtil.getIntValue(response, "code") == 1010){
                        gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                    }else {
                        UIHelper.showToast(AddDaFenleiActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                    }
                }
            });
        }
    }

    /**
     * Back and menu are routed through returnBtn.performClick so they take the same path as the
     * title button and report 2001; returning true stops the default back handling, which would
     * finish without that result. Focus and camera key presses are consumed and ignored.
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
