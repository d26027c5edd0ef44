/*
 * Runs the merchant sign-up screen: three text fields with clear buttons, links to two agreement
 * pages, a QQ help chat and a submit button. onCreate binds the views through ButterKnife and
 * gives each field a watcher that shows its clear button only while the field holds text. It then
 * calls initData. Submitting runs commitZhuce, which validates the input in a fixed order and
 * hands the built parameters to postZhuceData. A 1001 response code stores the user through
 * SPUtils and opens DuanxinActivity for a result; when that returns 2000 for request 1001, this
 * screen passes 2000 to its own caller and closes.
 */
package com.gardetix.shangkatong.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.ImeiUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PassDesUtil;
import com.gardetix.shangkatong.utils.PatternUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

public class ZhuceActivity extends BaseActivity {
	@BindView(R.id.zhuce_shoujihao_edit) EditText shoujihaoEdit;
	@BindView(R.id.zhuce_shoujihao_edit_clear) RelativeLayout shoujihaoClear;
	@BindView(R.id.zhuce_shanghuming_edit) EditText shanghumingEdit;
	@BindView(R.id.zhuce_shanghuming_edit_clear) RelativeLayout shanghumingClear;
	@BindView(R.id.zhuce_mima_edit) EditText mimaEdit;
	@BindView(R.id.zhuce_mima_edit_clear) RelativeLayout mimaClear;
	@BindView(R.id.zhuce_commit_btn) Button commitBtn;
	@BindView(R.id.yinsixieyi_link) TextView yinsiLink;
	@BindView(R.id.chanpinxieyi_link) TextView chanpinLink;
	@BindView(R.id.title_txt) TextView titleTxt;
	@BindView(R.id.title_return_btn)  Button returnBtn;
	@BindView(R.id.login_yudaowenti_btn)  TextView yudaowentiBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_zhuce);
		// The binder is kept in unbinder, a field inherited from BaseActivity. Binding must come
		// before the watchers below, since they use the bound fields, which are null until this
		// call.
		unbinder = ButterKnife.bind(this);
		shoujihaoEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Visibility follows the current text: typing one character shows the clear button
				// and deleting the last one hides it. The clear buttons in onclick reach this same
				// path by setting the text to empty.
				if (!TextUtils.isEmpty(shoujihaoEdit.getText().toString())) {
					shoujihaoClear.setVisibility(View.VISIBLE);
				} else {
					shoujihaoClear.setVisibility(View.GONE);
				}
			}
		});
		// Same show/hide rule as the phone field, applied to the merchant name field.
		shanghumingEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(shanghumingEdit.getText().toString())) {
					shanghumingClear.setVisibility(View.VISIBLE);
				} else {
					shanghumingClear.setVisibility(View.GONE);
				}
			}
		});
		// Same rule again for the password field.
		mimaEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(mimaEdit.getText().toString())) {
					mimaClear.setVisibility(View.VISIBLE);
				} else {
					mimaClear.setVisibility(View.GONE);
				}
			}
		});
		yudaowentiBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		yudaowentiBtn.getPaint().setAntiAlias(true);//抗锯齿
		initData();
	}

	@OnClick({R.id.title_return_btn, R.id.yinsixieyi_link, R.id.chanpinxieyi_link, R.id.login_yudaowenti_btn, R.id.zhuce_commit_btn,
			R.id.zhuce_shanghuming_edit_clear, R.id.zhuce_shoujihao_edit_clear, R.id.zhuce_mima_edit_clear})
	public void onclick(View v) {
		// intent stays null in the cases that only finish the screen or clear a field.
		Intent intent = null;
		switch (v.getId()) {
			case R.id.title_return_btn:
				finish();
				break;
			case R.id.yinsixieyi_link:
				intent = new Intent();
				intent.setClass(this, WebViewActivity.class);
				intent.putExtra("title", "商卡通隐私协议");
				intent.putExtra("url", "https://m.merchant-card.example/securityprotocol.html");
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivity(intent);
				break;
			case R.id.chanpinxieyi_link:
				intent = new Intent();
				intent.setClass(this, WebViewActivity.class);
				intent.putExtra("title", "商卡通产品协议");
				intent.putExtra("url", "https://m.merchant-card.example/serviceprotocol.html");
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivity(intent);
				break;
			case R.id.login_yudaowenti_btn:
				// The chat intent starts only when ShareSDK reports a valid QQ client and
				// UIHelper.isValidIntent accepts it. With no client, a dialog offers the download
				// page; if the intent is rejected, nothing happens.
				if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
					intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
					// 验证 intent 是否有效
					if (UIHelper.isValidIntent(this, intent)) {
						startActivity(intent);
					}
				} else {
					showQqDialog("https://im.qq.com", "您尚未安装QQ客户端，请前往下载");
				}
				break;
			case R.id.zhuce_shoujihao_edit_clear:
				shoujihaoEdit.setText("");
				break;
			case R.id.zhuce_shanghuming_edit_clear:
				shanghumingEdit.setText("");
				break;
			case R.id.zhuce_mima_edit_clear:
				mimaEdit.setText("");
				break;
			case R.id.zhuce_commit_btn:
				commitZhuce();
				break;
		}
	}

	/**
	 * The cancel button gets no callback, so only the confirm button opens url through
	 * UIHelper.gotoWeb.
	 */
	private void showQqDialog(final String url, String msg) {
		alertDialogUtil.showDialog("提示", msg, "取消", null, "前往下载", new AlertDialogUtil.AlertDialogCallBack() {
			@Override
			public void onClick() {
				UIHelper.gotoWeb(ZhuceActivity.this, url);
			}
		});
	}

	private void initData() {
		titleTxt.setText(getString(R.string.zhuce));
		returnBtn.setVisibility(View.VISIBLE);
		yinsiLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		yinsiLink.getPaint().setAntiAlias(true);//抗锯齿
		chanpinLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		chanpinLink.getPaint().setAntiAlias(true);//抗锯齿
	}

	private void commitZhuce() {
		String shoujihao = shoujihaoEdit.getText().toString().trim();
		String shanghuming = shanghumingEdit.getText().toString();
		String mima = mimaEdit.getText().toString();
		// Checks run in the order phone, password, merchant name, and only the first failure shows
		// a toast, so an empty form reports only the phone. The phone is trimmed, so ' 13800000000
		// ' becomes 11 characters, and it must also pass PatternUtil.isPhone.
		if (TextUtils.isEmpty(shoujihao) || shoujihao.length() < 11 || !PatternUtil.isPhone(shoujihao)) {
			UIHelper.showToast(getApplicationContext(), "请输入正确的手机号");
		} else if (TextUtils.isEmpty(mima) || mima.length() < 6) {
			UIHelper.showToast(getApplicationContext(), "请输入6-20位的密码");
		} else if (TextUtils.isEmpty(shanghuming)) {
			UIHelper.showToast(getApplicationContext(), "请输入商户名称");
		} else {
			// A name containing 商卡通 anywhere is rejected, and this is reached only after all field
			// checks have passed.
			if (shanghuming.contains("商卡通")) {
				UIHelper.showToast(getApplicationContext(), "商户名称中不能包含“商卡通”字样");
			} else {
				HttpParamModel paramModel = new HttpParamModel();
				paramModel.add("loginName",shoujihao);
				paramModel.add("merchantName",shanghuming);
				// The password is sent only after passing through PassDesUtil.encryptDES; channel
				// and version are read through ImeiUtil.
				paramModel.add("password", PassDesUtil.encryptDES(mima));
				paramModel.add("channel", ImeiUtil.getMetaValue(this, "BaiduMobAd_CHANNEL"));
				paramModel.add("version",  ImeiUtil.getVersionName(this));
				postZhuceData(paramModel);
			}
		}
	}

	private void postZhuceData(HttpParamModel paramModel){
		// Shows a progress dialog and hides the keyboard before posting; the handler's
		// startSuccess callback hides the progress again.
		UIHelper.showProgress(this, null, "努力提交中...");
		UIHelper.hideSoftInputMethod(getApplicationContext(), shanghumingEdit.getApplicationWindowToken());//隐藏软键盘
		httpUtil.post(this,getClass().getName(), "https://api.merchant-card.example/register.htm", paramModel, new HttpResponseHandler(){
            @Override
            public void startSuccess(int type) {
                UIHelper.hideProgress();
            }
			@Override
            public void onSuccess(JSONObject result) {
				// The response code picks the branch. 1001 saves the login and moves on to
				// DuanxinActivity. 1009 and 1010 pass msgCN to gotoQuanxian and gotoGaoji. Any
				// other code only shows msgCN as a toast.
				int code = ModelUtil.getIntValue(result, "code");
				if (code == 1001) {
					// Phone and password are read again from the fields at response time, not from
					// paramModel, so edits made while the request runs end up in the stored User.
					String phone = shoujihaoEdit.getText().toString().trim();
					String password = mimaEdit.getText().toString();
					//token 存储到share
					User user = new User();
					user.setLoginName(phone);
					user.setOperatorCode("admin");//默认赋值admin
					user.setPassword(PassDesUtil.encryptDES(password));
					user.setToken(ModelUtil.getStringValue(result, "token"));
					user.setExpires(ModelUtil.getStringValue(result,"expires"));
					SPUtils.setUserInfo(getApplicationContext(),user);
					UIHelper.showToast(getApplicationContext(), ModelUtil.getStringValue(result,
							"msgCN"));
					// The gesture count is set to 1 here, and gotoYanzhengma clears the gesture
					// code, before the next screen opens.
					SPUtils.setShareGestureCount(ZhuceActivity.this, 1);
					gotoYanzhengma(phone);
				}else if (code == 1009){
					gotoQuanxian(ModelUtil.getStringValue(result,
							"msgCN"));
				}else if(code ==1010){
					gotoGaoji(ModelUtil.getStringValue(result,
							"msgCN"));
				}else {
					UIHelper.showToast(getApplicationContext(), ModelUtil.getStringValue(result,
							"msgCN"));
				}

            }
        }, false);
	}
	private void gotoYanzhengma(String shoujihao) {
		SPUtils.setShareGestureCode(this, "");
		Intent intent = new Intent();
		intent.setClass(ZhuceActivity.this, DuanxinActivity.class);
		intent.putExtra("loginName", shoujihao);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		// Request code 1001 is the one onActivityResult checks; any other result from
		// DuanxinActivity leaves this screen open.
		startActivityForResult(intent, 1001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 短信验证完成后关闭注册页
		if (requestCode == 1001 && resultCode == 2000) {
			// Passes 2000 on, so the activity that opened this screen receives the same result.
			setResult(2000);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through the return button's click path, so both end in onclick's finish();
			// returning true stops the default back handling.
			returnBtn.performClick();
			return true;
		}
		// Focus and camera keys are consumed and do nothing on this screen.
		if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA ) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
