/*
 * Shows a form for creating or editing a card rule and posts it to the server. onCreate parses an
 * optional JSON model from the intent. A null model means create mode; otherwise the form is
 * filled from the model, and the name field and support toggles are locked. initUi must run before
 * initData, because the performClick calls in initData depend on the check listeners. Those
 * listeners show the points and discount sections, fill them and move the keyboard DONE action to
 * the last visible field. On commit, checkData decides whether anything changed, and submitData
 * validates the form, posts it and hands the returned rule code back to the caller.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

public class KaguizeAddActivity extends BaseActivity {

	@BindView(R.id.title_return_btn)
	Button returnBtn;
	@BindView(R.id.title_commit_btn)
	Button commitBtn;

	@BindView(R.id.ka_add_name_edit)
	EditText nameEdit;
	@BindView(R.id.ka_add_name_edit_clear)
	RelativeLayout nameEditClear;
	@BindView(R.id.ka_add_jifenlv_edit)
	EditText jifenlvEdit;
	@BindView(R.id.ka_add_jifenlv_edit_clear)
	RelativeLayout jifenlvEditClear;
	@BindView(R.id.ka_add_kaika_edit)
	EditText kaikaEdit;
	@BindView(R.id.ka_add_kaika_edit_clear)
	RelativeLayout kaikaEditClear;

	/**
	 * Tappable rows around the points, discount and stored-value checkboxes; in edit mode initData
	 * hides all three, so those support flags cannot be changed after creation.
	 */
	@BindView(R.id.jifen_checkbox_btn)
	RelativeLayout jifenStateBtn;
	@BindView(R.id.zhekou_checkbox_btn)
	RelativeLayout zhekouStateBtn;
	@BindView(R.id.chuzhi_checkbox_btn)
	RelativeLayout chuzhiStateBtn;
	@BindView(R.id.chuzhi_checkbox)
	CheckBox chuzhiCheckBox;
	@BindView(R.id.mima_checkbox)
	CheckBox mimaCheckBox;
	@BindView(R.id.morenkaguize_checkbox)
	CheckBox kaguizeCheckBox;

	@BindView(R.id.jifen_title)
	TextView jifenTitle;
	@BindView(R.id.zhekou_title)
	TextView zhekouTitle;
	@BindView(R.id.chuzhi_title)
	TextView chuzhiTitle;
	@BindView(R.id.mima_title)
	TextView mimaTitle;
	@BindView(R.id.kaguize_title)
	TextView kaguizeTitle;

	@BindView(R.id.zhekou_checkbox)
	CheckBox zhekouCheckBox;
	@BindView(R.id.jifen_checkbox)
	CheckBox jifenCheckBox;

	/**
	 * State labels that initData fills only in edit mode, to show whether each feature is
	 * supported.
	 */
	@BindView(R.id.zhekou_checkbox_txt)
	TextView zhekouStateTxt;
	@BindView(R.id.jifen_checkbox_txt)
	TextView jifenStateTxt;
	@BindView(R.id.chuzhi_checkbox_txt)
	TextView chuzhiStateTxt;

	@BindView(R.id.ka_add_zhekoulv_edit)
	EditText zhekouEdit;
	@BindView(R.id.ka_add_zhekoulv_edit_clear)
	RelativeLayout zhekouEditClear;
	/**
	 * The discount section, which is visible only while zhekouCheckBox is checked; zhekouTxt
	 * inside it previews the entered discount.
	 */
	@BindView(R.id.ka_add_zhekou_layout)
	LinearLayout zhekouLayout;
	@BindView(R.id.ka_add_zhekou_txt)
	TextView zhekouTxt;

	/**
	 * The points section holding jifenlvEdit and kaikaEdit, which is visible only while
	 * jifenCheckBox is checked.
	 */
	@BindView(R.id.ka_add_jifen_layout)
	LinearLayout jifenLayout;

	@BindView(R.id.title_txt)
	TextView titleTxt;

	/**
	 * The rule being edited, or null when creating a new one; the null check drives the title, the
	 * fill-in, checkData, the rule code parameter and the endpoint choice.
	 */
	private JSONObject model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kaguize_add);
		unbinder = ButterKnife.bind(this);

		// The model arrives as a JSON string extra; a missing or unparsable extra leaves model
		// null, which gives create mode.
		model = ModelUtil.getModel(getIntent().getStringExtra("model"));

		// The listeners must be attached first so that the performClick calls in initData run
		// them.
		initUi();
		initData();
	}

	/**
	 * Row taps are forwarded with performClick so that the checkbox toggles and its change
	 * listener fires, as if the box itself were tapped.
	 */
	@OnClick({ R.id.mima_checkbox_btn, R.id.zhekou_checkbox_btn,
			R.id.jifen_checkbox_btn, R.id.morenkaguize_checkbox_btn, R.id.title_return_btn,
			R.id.chuzhi_checkbox_btn, R.id.title_commit_btn })
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.title_commit_btn:
				submitData();
				break;
			case R.id.title_return_btn:
				finish();
				break;
			case R.id.chuzhi_checkbox_btn:
				chuzhiCheckBox.performClick();
				break;
			case R.id.mima_checkbox_btn:
				mimaCheckBox.performClick();
				break;
			case R.id.morenkaguize_checkbox_btn:
				kaguizeCheckBox.performClick();
				break;
			case R.id.jifen_checkbox_btn:
				jifenCheckBox.performClick();
				break;
			case R.id.zhekou_checkbox_btn:
				zhekouCheckBox.performClick();
				break;
		}
	}

	private void initUi() {

		jifenCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				UIHelper.hideSoftInputMethod(KaguizeAddActivity.this,
						nameEdit.getApplicationWindowToken());
				// Each check resets the points fields from the model, or clears them in create
				// mode, so unchecking and rechecking discards typed values.
				if (isChecked) {
					if (model != null) {
						jifenlvEdit.setText(ModelUtil.getStringValue(model, "expensePointRule"));
						kaikaEdit.setText(ModelUtil.getStringValue(model, "openPointRule"));
					} else {
						jifenlvEdit.setText("");
						kaikaEdit.setText("");
					}
					jifenLayout.setVisibility(View.VISIBLE);
					jifenTitle.setTextColor(Color.parseColor("#444444"));
					// The last visible field gets DONE and the others get NEXT. With both sections
					// on, zhekouEdit finishes; with points only, kaikaEdit finishes; with neither,
					// nameEdit finishes.
					if (zhekouCheckBox.isChecked()) {
						nameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
						kaikaEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
						zhekouEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
					} else {
						nameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
						kaikaEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
						zhekouEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					}
				} else {
					jifenLayout.setVisibility(View.GONE);
					jifenTitle.setTextColor(Color.parseColor("#b8b8b8"));
					if (zhekouCheckBox.isChecked()) {
						nameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
						kaikaEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
						zhekouEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
					} else {
						nameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
						kaikaEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
						zhekouEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					}
				}
			}
		});
		zhekouCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				UIHelper.hideSoftInputMethod(KaguizeAddActivity.this,
						nameEdit.getApplicationWindowToken());
				// Checking discount always makes zhekouEdit the DONE field whatever the points
				// state, so the discount input always gets DONE when it is shown.
				if (isChecked) {
					if (model != null) {
						zhekouEdit.setText(ModelUtil.getStringValue(model, "discountRule"));
					} else {
						zhekouEdit.setText("");
						// In edit mode, setting zhekouEdit triggers the text watcher, which
						// refreshes the preview; in create mode the label is reset here directly.
						zhekouTxt.setText("(无折扣)");
					}
					zhekouLayout.setVisibility(View.VISIBLE);
					zhekouTitle.setTextColor(Color.parseColor("#444444"));
					nameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					kaikaEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					zhekouEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
				} else {
					zhekouLayout.setVisibility(View.GONE);
					zhekouTitle.setTextColor(Color.parseColor("#b8b8b8"));
					if (jifenCheckBox.isChecked()) {
						nameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
						kaikaEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
						zhekouEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					} else {
						nameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
						kaikaEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
						zhekouEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					}
				}
			}
		});
		chuzhiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				UIHelper.hideSoftInputMethod(KaguizeAddActivity.this,
						nameEdit.getApplicationWindowToken());
				if (isChecked) {
					chuzhiTitle.setTextColor(Color.parseColor("#444444"));
				} else {
					chuzhiTitle.setTextColor(Color.parseColor("#b8b8b8"));
				}
			}
		});
		mimaCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				UIHelper.hideSoftInputMethod(KaguizeAddActivity.this,
						nameEdit.getApplicationWindowToken());
				if (isChecked) {
					mimaTitle.setTextColor(Color.parseColor("#444444"));
				} else {
					mimaTitle.setTextColor(Color.parseColor("#b8b8b8"));
				}
			}
		});
		kaguizeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				UIHelper.hideSoftInputMethod(KaguizeAddActivity.this,
						nameEdit.getApplicationWindowToken());
				if (isChecked) {
					kaguizeTitle.setTextColor(Color.parseColor("#444444"));
				} else {
					kaguizeTitle.setTextColor(Color.parseColor("#b8b8b8"));
				}
			}
		});
		// The initial preview label, shown before any discount is typed.
		zhekouTxt.setText("(无折扣)");
		zhekouEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String txt = s.toString();
				if (TextUtils.isEmpty(txt)) {
					zhekouTxt.setText("(无折扣)");
				} else {
					try {
						int n = Integer.parseInt(txt);
						if (n > 0 && n < 100) {
							zhekouTxt.setText("(" + DoubleUtil.getZhekou(n) + ")");
						} else {
							zhekouTxt.setText("(无折扣)");
						}
					} catch (Exception e) {
						zhekouTxt.setText("(无折扣)");
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
		});
		// Each TextChangeClear links an input to its clear button; nameEdit gets one only in
		// create mode, because it is disabled when editing.
		jifenlvEdit.addTextChangedListener(new TextChangeClear(jifenlvEdit, jifenlvEditClear));
		kaikaEdit.addTextChangedListener(new TextChangeClear(kaikaEdit, kaikaEditClear));
		zhekouEdit.addTextChangedListener(new TextChangeClear(zhekouEdit, zhekouEditClear));

	}

	private void initData() {

		// The title depends only on whether a model was passed in.
		if (model == null) {
			titleTxt.setText("新增卡规则");
		} else {
			titleTxt.setText("编辑卡规则");
		}

		// 显示标题按钮
		returnBtn.setVisibility(View.VISIBLE);
		commitBtn.setVisibility(View.VISIBLE);
		// This watcher is added after the TextChangeClear from initUi, so both run on every change
		// to jifenlvEdit.
		jifenlvEdit.addTextChangedListener(new DecimalTextWatcher(9));
		if (model != null) {
			nameEdit.setText(ModelUtil.getStringValue(model, "cardRuleName"));
			nameEdit.setEnabled(false);
			nameEdit.setBackgroundResource(android.R.color.transparent);
			if (ModelUtil.getIntValue(model, "supportPoint") == 1) {
				// performClick runs the points listener, which fills jifenlvEdit with the raw
				// stored value; the setText lines after it overwrite that value. They must stay
				// after the click, or the listener would replace them.
				jifenCheckBox.performClick();
				jifenStateTxt.setText("支持");
				// The stored expensePointRule is read as a long and formatted through getGoodPrice
				// for display; checkData and submitData convert the typed text back with
				// DoubleUtil.parseDouble.
				jifenlvEdit.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model, "expensePointRule")));
				kaikaEdit.setText(ModelUtil.getStringValue(model, "openPointRule"));
				jifenStateBtn.setVisibility(View.GONE);
			} else {
				jifenStateTxt.setText("不支持");
				jifenStateBtn.setVisibility(View.GONE);
			}
			if (ModelUtil.getIntValue(model, "supportDiscount") == 1) {
				zhekouStateTxt.setText("支持");
				zhekouCheckBox.performClick();
				zhekouEdit.setText(ModelUtil.getStringValue(model, "discountRule"));
				zhekouStateBtn.setVisibility(View.GONE);
			} else {
				zhekouStateTxt.setText("不支持");
				zhekouStateBtn.setVisibility(View.GONE);
			}
			if (ModelUtil.getIntValue(model, "supportStored") == 1) {
				chuzhiStateTxt.setText("支持");
				chuzhiCheckBox.performClick();
				chuzhiStateBtn.setVisibility(View.GONE);
			} else {
				chuzhiStateTxt.setText("不支持");
				chuzhiStateBtn.setVisibility(View.GONE);
			}
			if (ModelUtil.getIntValue(model, "needPassword") == 1) {
				mimaCheckBox.performClick();
			}
			if (ModelUtil.getIntValue(model, "defaultRule") == 1) {
				kaguizeCheckBox.performClick();
			}
			// Hides the keyboard once more after filling the form, so that editing does not start
			// with the keyboard open.
			UIHelper.hideSoftInputMethod(this, nameEdit.getApplicationWindowToken());
		} else {
			nameEdit.addTextChangedListener(new TextChangeClear(nameEdit, nameEditClear));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Focus and camera keys are consumed and ignored; back and menu go through the return
		// button, which finishes without saving.
		switch (keyCode) {
			case KeyEvent.KEYCODE_FOCUS:
			case KeyEvent.KEYCODE_CAMERA:
				return true;
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_MENU:
				returnBtn.performClick();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 数据发生变化，需要提交数据，true；false未发生变化，不用提交
	private boolean checkData() {
		// In edit mode, the result is false only if every editable value still matches the model.
		// The name and the support flags are not compared, because edit mode disables or hides
		// them.
		if (model != null) {
			boolean needPassword = ModelUtil.getIntValue(model, "needPassword") == 1;
			boolean defaultRule = ModelUtil.getIntValue(model, "defaultRule") == 1;
			boolean needPasswordNow = mimaCheckBox.isChecked();
			boolean defaultRuleNow = kaguizeCheckBox.isChecked();

			// An empty points rate counts as 0. parseDouble's result is assigned to a long here,
			// so the comparison with the stored expensePointRule uses that whole-number form.
			String pStr = jifenlvEdit.getText().toString();
			long p = 0;
			if (!TextUtils.isEmpty(pStr)) {
				p = DoubleUtil.parseDouble(pStr);
			}
			// The points clause passes when points were never supported, or when both the rate and
			// the open-card value are unchanged. The discount clause works the same way, and the
			// password and default-rule flags must also match.
			if ((ModelUtil.getIntValue(model, "supportPoint") != 1
					|| ModelUtil.getLongValue(model, "expensePointRule") == p && ModelUtil.getStringValue(model, "openPointRule").equals(
					kaikaEdit.getText().toString()))
					&& (ModelUtil.getIntValue(model, "supportDiscount") != 1 || ModelUtil.getStringValue(model, "discountRule").equals(
					zhekouEdit.getText().toString()))
					&& needPassword == needPasswordNow && defaultRule == defaultRuleNow) {
				return false;
			}
		}
		// Create mode always counts as changed, so the form is always validated and posted.
		return true;
	}

	private void submitData() {
		// When nothing changed, the else branch just closes the screen without a request.
		if (checkData()) {
			UIHelper.hideSoftInputMethod(KaguizeAddActivity.this, nameEdit.getApplicationWindowToken());
			String name = nameEdit.getText().toString();

			// zhekou is true when the discount is invalid. It is checked only while the discount
			// box is ticked: an empty field, a non-integer, or a value outside 1 to 100 sets it.
			boolean zhekou = false;
			if (zhekouCheckBox.isChecked()) {
				String zhekouStr = zhekouEdit.getText().toString();
				if (!TextUtils.isEmpty(zhekouStr)) {
					try {
						int n = Integer.parseInt(zhekouStr);
						// Example: "0" or "101" is rejected, while "100" is accepted here even
						// though the preview labels it the same as no discount.
						if (n < 1 || n > 100) {
							zhekou = true;
						}
					} catch (Exception e) {
						zhekou = true;
					}
				} else {
					zhekou = true;
				}

			}
			// The name check runs before the discount check, so only one toast appears, and it is
			// about the name if both are wrong.
			if (TextUtils.isEmpty(name)) {
				UIHelper.showToast(this, "请输入规则名称");
			} else if (zhekou) {
				UIHelper.showToast(this, "请输入正确的折扣率");
			} else {
				// 数据发生变化，需要提交数据
				UIHelper.showProgress(this, null, "努力提交中...");
				HttpParamModel httpParamModel = new HttpParamModel();
				// Only edits send the existing rule code; new rules are identified by name.
				if (model != null) {
					httpParamModel.add("cardRuleCode", ModelUtil.getStringValue(model, "cardRuleCode"));
				}
				httpParamModel.add("cardRuleName", name);
				if (zhekouCheckBox.isChecked()) {
					httpParamModel.add("supportDiscount", "1");
					httpParamModel.add("discountRule", zhekouEdit.getText().toString());
				} else {
					httpParamModel.add("supportDiscount", "0");
					// With discount off, the rule is sent with discountRule 100, the value the
					// preview treats as no discount.
					httpParamModel.add("discountRule", "100");
				}
				if (jifenCheckBox.isChecked()) {
					httpParamModel.add("supportPoint", "1");
					String jifen = jifenlvEdit.getText().toString();
					if (TextUtils.isEmpty(jifen)) {
						jifen = "0";
					} else {
						// The typed rate is sent in parseDouble's converted form, not as typed; an
						// empty field sends "0".
						jifen = "" + DoubleUtil.parseDouble(jifen);
					}
					httpParamModel.add("expensePointRule", jifen);
					jifen = kaikaEdit.getText().toString();
					// An empty open-card value is sent as "0" rather than an empty string.
					if (TextUtils.isEmpty(jifen)) {
						jifen = "0";
					}
					httpParamModel.add("openPointRule", jifen);
				} else {
					httpParamModel.add("supportPoint", "0");
					httpParamModel.add("expensePointRule", "0");
					httpParamModel.add("openPointRule", "0");
				}
				if (chuzhiCheckBox.isChecked()) {
					httpParamModel.add("supportStored", "1");
				} else {
					httpParamModel.add("supportStored", "0");
				}
				if (mimaCheckBox.isChecked()) {
					httpParamModel.add("needPassword", "1");
				} else {
					httpParamModel.add("needPassword", "0");
				}
				if (kaguizeCheckBox.isChecked()) {
					httpParamModel.add("defaultRule", "1");
				} else {
					httpParamModel.add("defaultRule", "0");
				}
				// Create mode posts to the new-rule endpoint, and edit mode posts to the edit
				// endpoint.
				String url = "";
				if (model == null) {
					url = "https://api.cardshop.example/cardrule/new.htm";
				} else {
					url = "https://api.cardshop.example/cardrule/edit.htm";
				}
				// The request is tagged with this class's name and reports back through the
				// handler below.
				httpUtil.post(KaguizeAddActivity.this, getClass().getName(), url, httpParamModel,
						new HttpResponseHandler() {
							@Override
							public void onSuccess(JSONObject jo) {
								// Only code 1001 closes the screen; login, permission and
								// admin-level codes go to their own screens, and any other code
								// shows the server's msgCN text.
								if (ModelUtil.getIntValue(jo, "code") == 1001) {
									// 修改成功
									Intent intent = new Intent();
									intent.putExtra("cardRuleCode", ModelUtil.getStringValue(jo, "cardRuleCode"));
									// The caller receives result code 2000 and the rule code from
									// the response under the key cardRuleCode.
									setResult(2000, intent);
									finish();
								} else if (ModelUtil.getIntValue(jo, "code") == 1004) {
									// 未登录
									UIHelper.gotoLogin(KaguizeAddActivity.this);
								} else if (ModelUtil.getIntValue(jo, "code") == 1009) {
									// 无权限
									gotoQuanxian(ModelUtil.getStringValue(jo, "msgCN"));
								} else if (ModelUtil.getIntValue(jo, "code") == 1010) {
									// 非高级管理员
									gotoGaoji(ModelUtil.getStringValue(jo, "msgCN"));
								} else {
									UIHelper.showToast(KaguizeAddActivity.this,
											ModelUtil.getStringValue(jo, "msgCN"));
								}
							}

							@Override
							public void startSuccess(int code) {
								// Hides the progress dialog that was shown before the post.
								UIHelper.hideProgress();
							}

						});
			}
		} else {
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Adds nothing to the default handling; this screen starts no activity for a result.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
