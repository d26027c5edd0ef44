/*
 * Lets the user edit one product attribute and send the change to the server. The caller passes
 * the attribute label, its current value and the product code as intent extras. initData reads
 * these extras and sets the single EditText's input type and length limit from the label. The
 * commit button runs editMember, which checks the text, builds request parameters keyed by the
 * label and posts them through postEditData or postKucunEditData. On response code 1001 the
 * activity sets result 2000 with the label and new value, then closes through the return button's
 * click path, which also hides the keyboard.
 */
package com.gardetix.shangkatong.ui.shangpin;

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
import com.gardetix.shangkatong.filter.DecimalTextWatcher;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.LogUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

public class ShangpinDetailEditActivity extends BaseActivity{
	
	@BindView(R.id.title_txt) TextView titleTxt;
	@BindView(R.id.title_return_btn) Button returnBtn;
	@BindView(R.id.title_commit_btn) Button commitBtn;
	
	@BindView(R.id.huiyuan_detail_edit_txt) TextView nameTitle;
	@BindView(R.id.huiyuan_detail_edit_edit) EditText nameValue;
	@BindView(R.id.huiyuan_detail_edit_edit_clear) RelativeLayout nameValueClear;
	
	/**
	 * The attribute label from the caller. It picks both the input rules and the request keys. A
	 * label that matches none of the four compared strings still posts, but with only the product
	 * code.
	 */
	private String name;
	private String code;
	private String oldValue;
	/**
	 * Captured in editMember and read again inside the response callbacks, so it is set before any
	 * post starts.
	 */
	private String newValue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangpin_detail_edit);
		// unbinder is inherited from BaseActivity. Binding has to happen before initData, because
		// initData touches the bound views.
		unbinder = ButterKnife.bind(this);
		
		initData();
	}
	@OnClick({R.id.title_return_btn,R.id.title_commit_btn})
	public void onclick(View view){
		switch(view.getId()){
		case R.id.title_return_btn:
			UIHelper.hideSoftInputMethod(this, nameValue.getApplicationWindowToken());
			finish();
			break;
		case R.id.title_commit_btn:
			editMember();
			break;
		}
	}

	private void initData() {
		titleTxt.setText("商品信息修改");
		returnBtn.setVisibility(View.VISIBLE);
		commitBtn.setVisibility(View.VISIBLE);
		commitBtn.setText(getString(R.string.queding));
		
		// Links the clear control to the field's text changes. It is added before the old value is
		// set, so that value also passes through it.
		nameValue.addTextChangedListener(new TextChangeClear(nameValue,nameValueClear));
		
		name = getIntent().getStringExtra("name");
		oldValue = getIntent().getStringExtra("value");
		code = getIntent().getStringExtra("code");
		
		nameTitle.setText(name);
		// The filters below are set after this text. A LengthFilter only limits later edits, so an
		// old value longer than the limit is not cut.
		nameValue.setText(oldValue);
		
		if(name.equals("商品编码")){
			nameValue.setInputType(InputType.TYPE_CLASS_TEXT);
			InputFilter[] filter = { new InputFilter.LengthFilter(20) };
			nameValue.setFilters(filter);
		} else if(name.equals("商品名称")){
			nameValue.setInputType(InputType.TYPE_CLASS_TEXT);
			InputFilter[] filter = { new InputFilter.LengthFilter(30) };
			nameValue.setFilters(filter);
		} else if(name.equals("商品库存")){
			// The signed flag lets the stock figure be typed as negative.
			nameValue.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
			InputFilter[] filter = { new InputFilter.LengthFilter(9) };
			nameValue.setFilters(filter);
		} else if(name.equals("销售单价")){
			nameValue.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// The price field gets no InputFilter. Its text is constrained only by a
			// DecimalTextWatcher built with 9.
			nameValue.addTextChangedListener(new DecimalTextWatcher(9));
		}
	}
	
	private void editMember(){
		UIHelper.hideSoftInputMethod(this, nameValue.getApplicationWindowToken());
		newValue = nameValue.getText().toString();
		
		// Empty input shows a prompt and keeps the screen open with no request.
		if(TextUtils.isEmpty(newValue)){
			UIHelper.showToast(this, "请输入修改的值");
		}else if(oldValue.equals(newValue)){
			UIHelper.hideSoftInputMethod(this, nameValue.getApplicationWindowToken());
			finish();
		}else{
			HttpParamModel params = new HttpParamModel();
			params.add("code", code);
			if(name.equals("商品编码")){
				params.add("oldCode", oldValue);
				params.add("newCode", newValue);
			} else if(name.equals("商品名称")){
				params.add("oldName", oldValue);
				params.add("newName", newValue);
			} else if(name.equals("商品库存")){
				params.add("oldInventory", oldValue);
				// The adjustment is derived by DoubleUtil.parseDouble from both the old and the
				// new value, and is sent alongside the raw strings.
				params.add("adjInventory", DoubleUtil.parseDouble(oldValue, newValue));
				params.add("newInventory", newValue);
			} else if(name.equals("销售单价")){
				// Prices are sent as parsed numbers, while the other attributes are sent as the
				// typed strings.
				params.add("oldSalePrice", DoubleUtil.parseDouble(oldValue));
				params.add("newSalePrice", DoubleUtil.parseDouble(newValue));
			}
			// Stock changes go to their own endpoint. Every other label, matched or not, goes to
			// the general edit endpoint.
			if(name.equals("商品库存")){
				LogUtil.i("params", "url=https://api.store-service.example/goods/inventory/change.htm");
				postKucunEditData(params);
			} else{
				LogUtil.i("params", "url=https://api.store-service.example/goods/edit.htm");
				postEditData(params);
			}
		}
	}
	
	private void postEditData(HttpParamModel params) {
		UIHelper.showProgress(this, null, "努力修改中...");
		httpUtil.post(this, getClass().getName(),  "https://api.store-service.example/goods/edit.htm"
				, params, new HttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				// Only code 1001 sets a result for the caller. Codes 1004, 1009 and 1010 leave
				// this screen to BaseActivity or UIHelper handlers, and any other code just toasts
				// the server's msgCN text.
				if(ModelUtil.getIntValue(response, "code")==1001){
					Intent intent = new Intent();
					intent.putExtra("name", name);
					intent.putExtra("newValue", newValue);
					setResult(2000, intent);
					
					// Reuses the return button's handler, so the keyboard is hidden and finish
					// runs before the toast appears.
					returnBtn.performClick();
					UIHelper.showToast(ShangpinDetailEditActivity.this, ModelUtil.getStringValue(response, "msgCN"));
				}else if(ModelUtil.getIntValue(response, "code")==1004){
					UIHelper.gotoLogin(ShangpinDetailEditActivity.this);
				}else if(ModelUtil.getIntValue(response, "code")==1009){
					gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
				}else if(ModelUtil.getIntValue(response, "code")==1010){
					gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
				}else{
					UIHelper.showToast(ShangpinDetailEditActivity.this, ModelUtil.getStringValue(response, "msgCN"));
				}
			}
			@Override
			public void startSuccess(int tag) {
				// Dismisses the progress dialog shown before the post.
				UIHelper.hideProgress();
			}
		});
	}
	
	/**
	 * Same response handling as postEditData. Only the endpoint differs.
	 */
	private void postKucunEditData(HttpParamModel params) {
		UIHelper.showProgress(this, null, "努力修改中...");
		httpUtil.post(this, getClass().getName(),  "https://api.store-service.example/goods/inventory/change.htm"
				, params, new HttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				if(ModelUtil.getIntValue(response, "code")==1001){
					Intent intent = new Intent();
					intent.putExtra("name", name);
					intent.putExtra("newValue", newValue);
					setResult(2000, intent);
					
					returnBtn.performClick();
					UIHelper.showToast(ShangpinDetailEditActivity.this, ModelUtil.getStringValue(response, "msgCN"));
				}else if(ModelUtil.getIntValue(response, "code")==1004){
					UIHelper.gotoLogin(ShangpinDetailEditActivity.this);
				}else if(ModelUtil.getIntValue(response, "code")==1009){
					gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
				}else if(ModelUtil.getIntValue(response, "code")==1010){
					gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
				}else{
					UIHelper.showToast(ShangpinDetailEditActivity.this, ModelUtil.getStringValue(response, "msgCN"));
				}
			}
			@Override
			public void startSuccess(int tag) {
				UIHelper.hideProgress();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_MENU: 
		case KeyEvent.KEYCODE_BACK: 
			// Back and menu both take the return path. Returning true stops the default back
			// handling from also running.
			returnBtn.performClick();
    		return true; 
		// Focus and camera keys are swallowed
		case KeyEvent.KEYCODE_FOCUS: 
		case KeyEvent.KEYCODE_CAMERA: 
			return true;
        }
        return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only delegates. This screen starts no activity for a result itself.
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
