/*
 * Lets the user edit one merchant-profile field. The caller passes the field's label in the "name"
 * extra and its current value in "value". initData sets the input type and maximum length for that
 * label. The commit button runs editMember, which checks the text and closes without a request
 * when nothing changed. Otherwise it builds an old/new parameter pair for the label and hands it
 * to postEditData. When the server answers code 1001, result code 2000 carries the label and new
 * value back to the caller, and the screen closes through the return button.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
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
import com.gardetix.shangkatong.utils.PatternUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

public class MerchantEditActivity extends BaseActivity {

	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.title_return_btn)
	Button returnBtn;
	@BindView(R.id.title_commit_btn)
	Button commitBtn;
	@BindView(R.id.merchant_edit_txt)
	TextView nameTitle;
	@BindView(R.id.merchant_edit_edit)
	EditText nameValue;
	@BindView(R.id.merchant_edit_edit_clear)
	RelativeLayout nameValueClear;
	
	/**
	 * Field label from the caller. It is compared against six fixed labels both to configure input
	 * and to pick request parameter names.
	 */
	private String name;
	private String oldValue;
	/**
	 * Set in editMember and read again later inside the asynchronous onSuccess callback to build
	 * the returned intent.
	 */
	private String newValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_edit);
		unbinder = ButterKnife.bind(this);
		
		initData();
	}

	@OnClick({
		R.id.title_return_btn,
		R.id.title_commit_btn
	})
	public void onclick(View v){
		switch (v.getId()) {
		case R.id.title_return_btn:
			// Hides the keyboard before finishing, so it does not linger over the previous screen.
			UIHelper.hideSoftInputMethod(this, nameValue.getApplicationWindowToken());
			finish();
			break;

		case R.id.title_commit_btn:
			editMember();
			break;
		}
	}
	
	private void initData(){
		titleTxt.setText("商户信息修改");
		returnBtn.setVisibility(View.VISIBLE);
		commitBtn.setVisibility(View.VISIBLE);
		commitBtn.setText(getString(com.gardetix.shangkatong.R.string.queding));
		nameValue.addTextChangedListener(new TextChangeClear(nameValue,nameValueClear));
		// The caller must supply the "name" extra, because the label comparisons below dereference
		// it.
		name = getIntent().getStringExtra("name");
		oldValue = getIntent().getStringExtra("value");
		
		nameTitle.setText(name);
		nameValue.setText(oldValue);
		// Each label gets its own limits, for example 11 characters and a phone keypad for the
		// contact mobile. A label outside these six keeps the layout's default input type and
		// filters.
		if(name.equals("商户名称")){
			nameValue.setInputType(InputType.TYPE_CLASS_TEXT);
			InputFilter[] filters = {new InputFilter.LengthFilter(20)};
			nameValue.setFilters(filters);
		}else if(name.equals("商户电话")){
			nameValue.setInputType(InputType.TYPE_CLASS_PHONE);
			InputFilter[] filters = {new InputFilter.LengthFilter(20)};
			nameValue.setFilters(filters);
		}else if(name.equals("商户地址")){
			nameValue.setInputType(InputType.TYPE_CLASS_TEXT);
			InputFilter[] filters = {new InputFilter.LengthFilter(50)};
			nameValue.setFilters(filters);
		}else if(name.equals("联系人姓名")){
			nameValue.setInputType(InputType.TYPE_CLASS_TEXT);
			InputFilter[] filters = {new InputFilter.LengthFilter(20)};
			nameValue.setFilters(filters);
		}else if(name.equals("联系人手机")){
			nameValue.setInputType(InputType.TYPE_CLASS_PHONE);
			InputFilter[] filters = {new InputFilter.LengthFilter(11)};
			nameValue.setFilters(filters);
		}else if(name.equals("联系人QQ")){
			nameValue.setInputType(InputType.TYPE_CLASS_NUMBER);
			InputFilter[] filters = {new InputFilter.LengthFilter(20)};
			nameValue.setFilters(filters);
		}
	}
	
	private void editMember(){
		UIHelper.hideSoftInputMethod(this, nameValue.getApplicationWindowToken());
		newValue = nameValue.getText().toString();
		
		// An empty field only shows a toast and keeps the screen open.
		if(TextUtils.isEmpty(newValue)){
			UIHelper.showToast(this, "请输入修改的值");
		}else{
			// Only the contact-mobile field is pattern-checked; every other label accepts any
			// non-empty text within its length limit.
			if(name.equals("联系人手机")){
				if(!PatternUtil.isPhone(newValue)){
					UIHelper.showToast(this, "请输入正确的手机号");
					return;
				}
			}
			
			// An unchanged value closes the screen without a network call, so the caller gets no
			// result for it.
			if(oldValue.equals(newValue)){
				UIHelper.hideSoftInputMethod(this, nameValue.getApplicationWindowToken());
				finish();
			}else{
				HttpParamModel httpParamModel = new HttpParamModel();
				// Parameter names pair the old and new values per label, for example
				// "oldMerchantTel"/"newMerchantTel" for the merchant telephone.
				if(name.equals("商户名称")){
					httpParamModel.add("oldMerchantName", oldValue);
					httpParamModel.add("newMerchantName", newValue);
				}else if(name.equals("商户电话")){
					httpParamModel.add("oldMerchantTel", oldValue);
					httpParamModel.add("newMerchantTel", newValue);
				}else if(name.equals("商户地址")){
					httpParamModel.add("oldMerchantAddr", oldValue);
					httpParamModel.add("newMerchantAddr", newValue);
				}else if(name.equals("联系人姓名")){
					httpParamModel.add("oldContactName", oldValue);
					httpParamModel.add("newContactName", newValue);
				}else if(name.equals("联系人手机")){
					httpParamModel.add("oldContactPhone", oldValue);
					httpParamModel.add("newContactPhone", newValue);
				}else if(name.equals("联系人QQ")){
					httpParamModel.add("oldContactQQ", oldValue);
					httpParamModel.add("newContactQQ", newValue);
				}
				
				postEditData(httpParamModel);
			}
			
		}
		
	}
	
	private void postEditData(HttpParamModel httpParamModel){
		UIHelper.showProgress(this, null, "努力修改中...");
		// The request is tagged with this class name. startSuccess hides the progress dialog
		// before onSuccess inspects the reply.
		httpUtil.post(this, this.getClass().getName(), "https://api.cardshop.example/merchantinfo/edit.htm", httpParamModel, new HttpResponseHandler() {
			
			@Override
			public void startSuccess(int resultType) {
				UIHelper.hideProgress();
			}
			
			@Override
			public void onSuccess(JSONObject jb) {
				// On 1001, setResult must run before performClick, because the return button
				// finishes the activity. The toast uses the activity context just after finish is
				// requested.
				if(ModelUtil.getIntValue(jb, "code")==1001){
					Intent intent = new Intent();
					intent.putExtra("name", name);
					intent.putExtra("newValue", newValue);
					setResult(2000, intent);
					returnBtn.performClick();
					UIHelper.showToast(MerchantEditActivity.this, ModelUtil.getStringValue(jb, "msgCN"));
				}else if(ModelUtil.getIntValue(jb, "code")==1004){
					// 1004 sends the user to login. 1009 and 1010 pass the server's msgCN to the
					// inherited gotoQuanxian and gotoGaoji. Any other code just shows msgCN.
					UIHelper.gotoLogin(MerchantEditActivity.this);
				}else if(ModelUtil.getIntValue(jb, "code")==1009){
					gotoQuanxian(ModelUtil.getStringValue(jb, "msgCN"));
				}else if(ModelUtil.getIntValue(jb, "code")==1010){
					gotoGaoji(ModelUtil.getStringValue(jb, "msgCN"));
				}else{
					UIHelper.showToast(MerchantEditActivity.this, ModelUtil.getStringValue(jb, "msgCN"));
				}
			}
		});
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	// Back and menu act like the return button; focus and camera keys are swallowed.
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
                break;
        }
        // Keys not handled above keep their default behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
