/*
 * Lets the user choose one of three point operations for the card held in model, previews the
 * resulting cardPoint as they type, and posts the old value, the new value and their difference to
 * the server. The operation labels go to SystemSelectActivity under request code 1041.
 * onActivityResult stores the chosen index in caozuotype, and the text listener, commitTiaozheng
 * and onActivityResult all branch on it the same way: 0 adds the entered amount, 1 subtracts it
 * capped at the current cardPoint, and 2 shows 0. On a 1001 reply, the new value is written back
 * into model and returned to the caller with result code 2000.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.filter.TextChange;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.filter.TextChangeHandler;
import com.gardetix.shangkatong.ui.SystemSelectActivity;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.LongUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuiyuanJifenTiaozhengActivity extends BaseActivity {
	@BindView(R.id.title_return_btn)
	Button returnBtn;
	@BindView(R.id.title_commit_btn)
	Button commitBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.huiyuan_jifentiaozheng_jifen_edit)
	EditText jifenEdit;
	@BindView(R.id.huiyuan_jifentiaozheng_jifen_edit_clear)
	RelativeLayout jifenEditClear;
	@BindView(R.id.huiyuan_jifentiaozheng_qian_txt)
	TextView tiaozhengqianTxt;
	@BindView(R.id.huiyuan_jifentiaozheng_hou_txt)
	TextView tiaozhenghouTxt;
	@BindView(R.id.huiyuan_jifentiaozheng_type_txt)
	TextView tiaozhengTypeTxt;
	@BindView(R.id.caozuo_item_right_txt)
	TextView tiaozhengCaozuoTxt;
	@BindView(R.id.jifentiaozheng_input_layout)
	LinearLayout inputLayout;
	/**
	 * Card record parsed from the "data" extra. Its cardPoint is the base of every preview and is
	 * overwritten after a successful post before being sent back.
	 */
	public JSONObject model;
	/**
	 * Labels shown by the selection screen. Their order fixes what each caozuotype value means, so
	 * reordering them changes which branch runs.
	 */
	private JSONArray caozuotypes = new JSONArray();
	// index into caozuotypes, -1 while nothing is selected
	private int caozuotype = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huiyuan_jifentiaozheng);
		unbinder = ButterKnife.bind(this);

		// Positions 0, 1 and 2 map to the add, subtract and zero branches used throughout this
		// class.
		caozuotypes.put("增加积分");
		caozuotypes.put("减少积分");
		caozuotypes.put("积分清零");

		// Must run before initData, which reads cardPoint from model.
		model = ModelUtil.getModel(getIntent().getStringExtra("data"));
		initData();
	}

	@OnClick({ R.id.title_return_btn, R.id.title_commit_btn,R.id.huiyuan_jifentiaozheng_caozuo_layout})
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.title_return_btn:
				// The keyboard is hidden before finishing so it does not stay open over the
				// previous screen.
				UIHelper.hideSoftInputMethod(this, jifenEdit.getApplicationWindowToken());
				finish();
				break;
			case R.id.title_commit_btn:
				commitTiaozheng();
				break;
			case R.id.huiyuan_jifentiaozheng_caozuo_layout:
				UIHelper.hideSoftInputMethod(this, jifenEdit.getApplicationWindowToken());
				showCaozuoTypeDialog();
				break;
		}
	}

	private void initData() {
		titleTxt.setText("会员积分调整");
		returnBtn.setVisibility(View.VISIBLE);
		commitBtn.setVisibility(View.VISIBLE);
		commitBtn.setText(getString(R.string.queding));

		// Before and after both start at the current cardPoint. The amount input stays hidden
		// until an operation is picked.
		tiaozhengqianTxt.setText(ModelUtil.getStringValue(model,"cardPoint"));
		tiaozhenghouTxt.setText(ModelUtil.getStringValue(model,"cardPoint"));
		tiaozhengCaozuoTxt.setText("请选择");
		inputLayout.setVisibility(View.GONE);

		// Recomputes the after value on each edit from the current caozuotype. While it is -1, no
		// branch matches and the after text is left unchanged. Example with cardPoint 50: typing
		// 80 shows 130 for index 0, and for index 1 the 80 is capped to 50, so 0 is shown.
		jifenEdit.addTextChangedListener(new TextChange(jifenEdit, new TextChangeHandler() {

			@Override
			public void onChange(EditText editText) {
				if(null != jifenEdit){
					long value = LongUtil.parseLong(jifenEdit.getText().toString());
					if(caozuotype == 0){
						tiaozhenghouTxt.setText((ModelUtil.getLongValue(model,"cardPoint") + value) + "");
					}else if(caozuotype == 1){
						if(value > ModelUtil.getLongValue(model,"cardPoint")){
							value = ModelUtil.getLongValue(model,"cardPoint");
						}
						tiaozhenghouTxt.setText((ModelUtil.getLongValue(model,"cardPoint") - value) + "");
					}else if(caozuotype == 2){
						tiaozhenghouTxt.setText("0");
					}
				}
			}
		}));
		jifenEdit.addTextChangedListener(new TextChangeClear(jifenEdit,jifenEditClear));
	}

	/**
	 * Validates the input, then recomputes the after value from the field instead of relying on
	 * the preview. It then builds the request from the before and after texts.
	 */
	private void commitTiaozheng() {
		UIHelper.hideSoftInputMethod(this, jifenEdit.getApplicationWindowToken());
		long ju = LongUtil.parseLong(jifenEdit.getText().toString());
		if(caozuotype == -1){
			UIHelper.showToast(this,"请选择积分调整操作");
		}else if(caozuotype != 2 && ju <= 0){
			UIHelper.showToast(this,"请填写积分");
		}else{
			// The before text was set from cardPoint in initData and is never changed afterward.
			long oldPoint = LongUtil.parseLong(tiaozhengqianTxt.getText().toString());
			if(caozuotype == 0){
				tiaozhenghouTxt.setText((ModelUtil.getLongValue(model,"cardPoint") + ju) + "");
			}else if(caozuotype == 1){
				if(ju > ModelUtil.getLongValue(model,"cardPoint")){
					ju = ModelUtil.getLongValue(model,"cardPoint");
				}
				tiaozhenghouTxt.setText((ModelUtil.getLongValue(model,"cardPoint") - ju) + "");
			}else if(caozuotype == 2){
				tiaozhenghouTxt.setText("0");
			}
			// Parsed back from the text just written. Example: old 50 and subtract 20 gives new 30
			// and adjPoint -20. Clearing to zero gives adjPoint -50.
			long newPoint = LongUtil.parseLong(tiaozhenghouTxt.getText().toString());
			HttpParamModel param = new HttpParamModel();
			param.add("cardCode",ModelUtil.getStringValue(model,"cardCode"));
			param.add("oldPoint",oldPoint + "");
			param.add("newPoint",newPoint + "");
			param.add("adjPoint",(newPoint - oldPoint) + "");
			postChongzhiData(param);
		}
	}
	/**
	 * The progress dialog shown here is hidden in startSuccess. onSuccess then branches on the
	 * reply's code field.
	 */
	private void postChongzhiData( HttpParamModel model) {
		UIHelper.showProgress(this, null, "努力提交中...");
		httpUtil.post(this, getClass().getName(), "https://api.cardstore.example/point/change.htm", model,
			new HttpResponseHandler() {
				@Override
				public void startSuccess(int arg0) {
					UIHelper.hideProgress();
				}
				@Override
				public void onSuccess(JSONObject model) {
					if (ModelUtil.getIntValue(model, "code") == 1001) {
						// The handler's parameter shadows the field, hence the qualified name. The
						// updated model reaches the caller through the "data" extra with result
						// 2000.
						ModelUtil.setModelValue(HuiyuanJifenTiaozhengActivity.this.model,"cardPoint",LongUtil.parseLong(tiaozhenghouTxt.getText().toString()));
						Intent intent = new Intent();
						intent.putExtra("data", HuiyuanJifenTiaozhengActivity.this.model.toString());
						setResult(2000, intent);
						finish();

						UIHelper.showToast(HuiyuanJifenTiaozhengActivity.this, ModelUtil.getStringValue(model, "msgCN"));
					} else if (ModelUtil.getIntValue(model, "code") == 1004) {
						UIHelper.gotoLogin(HuiyuanJifenTiaozhengActivity.this);
					} else if (ModelUtil.getIntValue(model, "code") == 1009) {
						gotoQuanxian(ModelUtil.getStringValue(model, "msgCN"));
					} else if (ModelUtil.getIntValue(model, "code") == 1010) {
						gotoGaoji(ModelUtil.getStringValue(model, "msgCN"));
					} else {
						UIHelper.showToast(HuiyuanJifenTiaozhengActivity.this, ModelUtil.getStringValue(model, "msgCN"));
					}
				}
			});

	}
	/**
	 * The current index is passed so the selection screen can mark it. 1041 identifies the reply
	 * in onActivityResult.
	 */
	private void showCaozuoTypeDialog(){
		Intent intent = new Intent();
		intent.setClass(this, SystemSelectActivity.class);
		intent.putExtra("data", caozuotypes.toString());
		intent.putExtra("index",caozuotype);
		intent.putExtra("title","选择调整积分方式");

		startActivityForResult(intent, 1041);
		overridePendingTransition(0, R.anim.activity_alpha_in);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_MENU:
				// Back and menu both go through the return button, so the keyboard is hidden the
				// same way.
				returnBtn.performClick();
				return true;

			case KeyEvent.KEYCODE_FOCUS:
			case KeyEvent.KEYCODE_CAMERA:

				// Focus and camera keys are consumed with no action.
				return true;

			default:
				return super.onKeyDown(keyCode, event);
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1041) {
			if (resultCode == 2000) {
				if (data != null) {
					// The index falls back to 1 when the extra is absent.
					caozuotype = data.getIntExtra("data",1);

					// Reuses any amount already typed, so switching operations updates the preview
					// at once.
					long ju = LongUtil.parseLong(jifenEdit.getText().toString());
					tiaozhengCaozuoTxt.setText(ModelUtil.getStringValue(caozuotypes,caozuotype));
					if(caozuotype == 0){
						tiaozhenghouTxt.setText((ModelUtil.getLongValue(model,"cardPoint") + ju) + "");
						tiaozhengTypeTxt.setText(getString(R.string.zengjiajifen));
						inputLayout.setVisibility(View.VISIBLE);
					}else if(caozuotype == 1){
						if(ju > ModelUtil.getLongValue(model,"cardPoint")){
							ju = ModelUtil.getLongValue(model,"cardPoint");
						}
						tiaozhenghouTxt.setText((ModelUtil.getLongValue(model,"cardPoint") - ju) + "");
						tiaozhengTypeTxt.setText(getString(R.string.jianshaojifen));
						inputLayout.setVisibility(View.VISIBLE);
					}else{
						tiaozhenghouTxt.setText("0");
						inputLayout.setVisibility(View.GONE);
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
