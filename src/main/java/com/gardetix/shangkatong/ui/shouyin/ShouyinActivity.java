/*
 * Runs the checkout screen. The cashier picks an optional member card and a list of goods, or
 * types an amount, and the screen works out the total, the amount receivable after discounts and
 * the points earned. The member, goods, hung-order and payment screens are started for results
 * under request codes 1010, 1011, 1046 and 1012. Their replies replace huiyuanModel and
 * shangpinItems before updateData redraws the form. updateJine holds the pricing rules: it is
 * called with true after the goods change and with false when the amount field is edited. After a
 * successful payment the form is cleared and any returned receipt lines are sent to the printer
 * through ThreadPrintLoader.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.filter.DecimalTextWatcher;
import com.gardetix.shangkatong.filter.TextChange;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.sqlite.OrderDao;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.gengduo.GoumaiDuanxinActivity;
import com.gardetix.shangkatong.ui.gengduo.PrintActivity;
import com.gardetix.shangkatong.utils.BluetoothUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.IntegerUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.ThreadPrintLoader;
import com.gardetix.shangkatong.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShouyinActivity extends BaseActivity {

	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.title_return_btn)
	Button returnBtn;
	@BindView(R.id.title_commit_left_btn)
	ImageButton guadanBtn;
	@BindView(R.id.title_commit_left_dian)
	TextView dianTxt;
	@BindView(R.id.title_commit_btn)
	Button commitBtn;
	
	@BindView(R.id.shouyin_beizhu_edit)
    EditText beizhuEdit;
	@BindView(R.id.shouyin_beizhu_edit_clear)
    RelativeLayout beizhuClear;
	
	@BindView(R.id.shouyin_huiyuan_no)
    TextView huiyuanNoTxt;
	
	@BindView(R.id.shouyin_xiaofeijine_edit)
    EditText xiaofeiEdit;
	@BindView(R.id.shouyin_xiaofeijine_edit_clear)
    RelativeLayout xiaofeiClear;
	
	@BindView(R.id.shouyin_jifen_txt)
	TextView jifenTxt;
	@BindView(R.id.shouyin_yingshoujine_txt)
	TextView yingshouTxt;
	
	@BindView(R.id.shouyin_yingshoujine_zhekou_txt)
	TextView yingshouZhekouTxt;
	@BindView(R.id.shouyin_huiyuan_layout_body)
	LinearLayout huiyuanLayoutAll;
	@BindView(R.id.shouyin_huiyuan_item_name)
	TextView huiyuanItemNameTxt;
	@BindView(R.id.shouyin_huiyuan_item_phone)
	TextView huiyuanItemPhoneTxt;
	@BindView(R.id.shouyin_huiyuan_item_yue)
	TextView huiyuanItemYueTxt;
	@BindView(R.id.shouyin_huiyuan_item_type)
	TextView huiyuanItemTypeTxt;
	@BindView(R.id.shouyin_huiyuan_item_jifen)
	TextView huiyuanItemJifenTxt;

	@BindView(R.id.shouyin_goto_print_msg)
	TextView pringMsg;

	@BindView(R.id.shouyin_sms_layout)
    RelativeLayout smsLayout;
	@BindView(R.id.shouyin_send_sms_checkbox_btn)
    RelativeLayout smsCheckboxBtn;
	@BindView(R.id.shouyin_send_sms_checkbox)
    CheckBox smsCheckbox;
    
    /**
     * The selected member card as JSON, or null when no member is chosen; null switches pricing to
     * full price and points to zero.
     */
    public JSONObject huiyuanModel = null;
    @BindView(R.id.shouyin_shangpin_nodata_txt)
	TextView shangpinNoTxt;
	@BindView(R.id.shouyin_shangpin_layout)
	LinearLayout shangpinLayout;
	/**
	 * Goods on this sale, each a JSON object whose "fenshu" key holds the quantity; the row views
	 * and their index tags are rebuilt whenever this array is replaced or shortened.
	 */
	public JSONArray shangpinItems = new JSONArray();
    
	/**
	 * The amount the last pricing pass settled on, compared at commit time with the typed amount
	 * so a stale receivable is recomputed before payment.
	 */
	public long tempxiaofeijine = -1;

	private TextChange xiaofeiChange;

	private User user;
	
	/**
	 * The beizhuEdit check skips the reset until views are bound; updateData then redraws an empty
	 * form and zeroes the totals through updateJine(true).
	 */
	public void clearData(){
		if (beizhuEdit != null) {
			huiyuanModel = null;
			shangpinItems = new JSONArray();
			tempxiaofeijine = 0;
			xiaofeiEdit.setText("");
			beizhuEdit.setText("");
			updateData();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouyin);
		unbinder = ButterKnife.bind(this);
		user = SPUtils.getUserInfo(this);
		
		// Listener order matters: the clear-button toggles and the decimal watcher with its 9
		// argument are attached before the pricing watcher, which recomputes the receivable from
		// the typed amount with updateJine(false).
		beizhuEdit.addTextChangedListener(new TextChangeClear(beizhuEdit, beizhuClear));
		xiaofeiEdit.addTextChangedListener(new TextChangeClear(xiaofeiEdit, xiaofeiClear));
		xiaofeiEdit.addTextChangedListener(new DecimalTextWatcher(9));

		if (xiaofeiChange != null) {
			xiaofeiEdit.removeTextChangedListener(xiaofeiChange);
		}
		xiaofeiChange = new TextChange(xiaofeiEdit, v -> {
            if (xiaofeiEdit != null) {
				updateJine(false);
			}
        });
		xiaofeiEdit.addTextChangedListener(xiaofeiChange);
		
		initData();
	}
	
	private void updateDian(){
		// Badge for hung orders stored for the logged-in user: counts above 99 show an ellipsis,
		// and zero hides the badge.
		int ordernumber = OrderDao.getInstance(this).getCount(user.getLoginName());
		if (ordernumber > 0) {
			dianTxt.setVisibility(View.VISIBLE);
			if (ordernumber > 99) {
				dianTxt.setText("···");
			}else{
				dianTxt.setText(String.valueOf(ordernumber));
			}
		}else{
			dianTxt.setText("0");
			dianTxt.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The dianTxt check skips the badge refresh until views are bound; printer and SMS state
		// are re-read each time, because the print and SMS screens started from here may change
		// them.
		if (dianTxt != null) {
			updateDian();
		}
		updatePrintState();
		updateDuanxinState();
	}

	@OnClick({R.id.title_return_btn , R.id.title_commit_btn, R.id.title_commit_left_btn,
        R.id.shouyin_shangpin_btn,
        R.id.shouyin_huiyuan_btn,
        R.id.shouyin_beizhu_edit_clear,
        R.id.shouyin_xiaofeijine_edit_clear,
        R.id.huiyuan_item_del,
		R.id.shouyin_goto_print,
        R.id.shouyin_sms_layout,
        R.id.shouyin_send_sms_checkbox_btn
        })
    public void onclick(View v) {
		switch(v.getId()){
			// Opens the hung-order list; the chosen order comes back under 1046 with result 2002.
			case R.id.title_commit_left_btn:
				UIHelper.hideSoftInputMethod(this, xiaofeiEdit.getWindowToken());
				//挂单
				Intent intents = new Intent();
				intents.setClass(this, GuadanActivity.class);
				intents.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivityForResult(intents, 1046);
				break;
			case R.id.title_commit_btn:
				// Cuts the typed amount to two decimals before comparing it, for example "12.345":
				// pos is 2, 6-2-1=3 exceeds 2, so pos becomes 5 and the text becomes "12.34".
				String content = xiaofeiEdit.getText().toString();
				int pos = content.indexOf(".");
				if (pos >= 0) {
					if ((content.length() - pos - 1) > 2) {
						pos = pos + 3;
						content = content.substring(0, pos);
					}
				}
				long numberlong = DoubleUtil.parseDouble(content);
				// If the typed amount differs from the last computed one, the receivable is
				// recomputed from the text alone, so yingshouTxt matches what is sent.
				if (numberlong!= tempxiaofeijine) {
					updateJine(false);
				}
				
				long yingjine = DoubleUtil.parseDouble(yingshouTxt.getText().toString());
				// Payment opens only for a positive receivable; a zero or unparsable amount shows
				// an error toast instead.
				if (yingjine > 0) {
					UIHelper.hideSoftInputMethod(this, xiaofeiEdit.getApplicationWindowToken());
					long amount = DoubleUtil.parseDouble(xiaofeiEdit.getText().toString());
					long score = DoubleUtil.parseLong(jifenTxt.getText().toString());
					Intent intent = new Intent();
					intent.putExtra("huiyuanModel", huiyuanModel != null ? huiyuanModel.toString() : "");
					intent.putExtra("cardCode", ModelUtil.getStringValue(huiyuanModel, "cardCode"));
					intent.putExtra("memberName", ModelUtil.getStringValue(huiyuanModel, "memberName"));
					intent.putExtra("memberMobile", ModelUtil.getStringValue(huiyuanModel, "memberMobile"));
					intent.putExtra("cardTypeName", ModelUtil.getStringValue(huiyuanModel, "cardTypeName"));
					intent.putExtra("ishuiyuan", huiyuanModel != null ? 1 : 0);
					intent.putExtra("sendSms", smsCheckbox.isChecked() ? 1 : 0);
					intent.putExtra("shangpinData", shangpinItems.toString());
					intent.putExtra("amount", amount);
					intent.putExtra("receivedAmount", yingjine);
					intent.putExtra("scorePoints", score);
					// cardType is -1 and needPassword is 0 when no member is selected, so the
					// payment screen can tell a walk-in sale from a card sale.
					intent.putExtra("cardType", huiyuanModel == null ? -1 : ModelUtil.getIntValue(huiyuanModel, "cardType"));
					intent.putExtra("needPassword", huiyuanModel != null ? ModelUtil.getIntValue(huiyuanModel, "needPassword") : 0);
					intent.putExtra("comment", beizhuEdit.getText().toString());
					intent.putExtra("isPrint", isPrint ? 1 : 0);
					intent.putExtra("isguadan", true);
					intent.setClass(this, ZhifuActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					startActivityForResult(intent, 1012);
				}else{
					UIHelper.showToast(this, "应收金额错误");
				}
				break;
			case R.id.title_return_btn:
				this.finish();
				break;
			case R.id.huiyuan_item_del:
				huiyuanModel = null;
				updateData();
				break;
			case R.id.shouyin_beizhu_edit_clear:
				beizhuEdit.setText("");
				break;
			case R.id.shouyin_xiaofeijine_edit_clear:
				xiaofeiEdit.setText("");
				break;
			case R.id.shouyin_goto_print:
				Intent intentp = new Intent();
				intentp.setClass(this, PrintActivity.class);
				intentp.putExtra("returnTxt", "收银");
				intentp.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivityForResult(intentp, 1030);
				break;
			case R.id.shouyin_sms_layout:
				Intent smsIntent = new Intent();
				smsIntent.setClass(this, GoumaiDuanxinActivity.class);
				smsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivity(smsIntent);
				break;
			// The row click toggles the checkbox and saves the new state, which initData reads
			// back on the next visit.
			case R.id.shouyin_send_sms_checkbox_btn:
				smsCheckbox.performClick();
				SPUtils.setShouyinCheckBox(this, smsCheckbox.isChecked());
				break;
			case R.id.shouyin_huiyuan_btn:
				UIHelper.hideSoftInputMethod(this, xiaofeiEdit.getWindowToken());
				Intent intenth = new Intent();
				intenth.setClass(this, ShouyinHuiyuanActivity.class);
				intenth.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivityForResult(intenth, 1010);
				break;
			case R.id.shouyin_shangpin_btn:
				UIHelper.hideSoftInputMethod(this, xiaofeiEdit.getWindowToken());
				Intent intentsp = new Intent();
				// The current goods go out as JSON so the picker starts from them; the edited list
				// returns under 1011.
				intentsp.putExtra("data", shangpinItems.toString());
				intentsp.setClass(this, ShouyinShangpinActivity.class);
				intentsp.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivityForResult(intentsp, 1011);
				break;
		}
    }
	
	/**
	 * clearData runs before the intent extras are read, so a card passed as "huiyuan" or a single
	 * good passed as "shangpin" survives into the first updateData.
	 */
	private void initData(){
		titleTxt.setText("收银");
		guadanBtn.setBackgroundResource(R.drawable.shouyin_guadan_icon);
		guadanBtn.setVisibility(View.VISIBLE);
		returnBtn.setVisibility(View.VISIBLE);
		dianTxt.setVisibility(View.VISIBLE);
		updateDian();
		commitBtn.setVisibility(View.VISIBLE);
		
		smsCheckbox.setChecked(SPUtils.getShouyinCheckBox(this));
		
		clearData();
		//会员卡
		JSONObject modelCard = ModelUtil.getModel(getIntent().getStringExtra("huiyuan"));
		if (modelCard != null) {
			updateCardModel(modelCard);
		}
		
		//商品
		JSONObject modelShangpin = ModelUtil.getModel(getIntent().getStringExtra("shangpin"));
		if (modelShangpin != null) {
			updateShangpin(modelShangpin);
		}
		
		updatePrintState();
		updateData();
		xiaofeiEdit.requestFocus();
	}
	
	/**
	 * Redraws the member card and goods rows from the model and always ends with updateJine(true),
	 * so a goods-driven amount overwrites whatever was typed.
	 */
	public void updateData(){
		if (huiyuanNoTxt == null) {
			return;
		}
		if (huiyuanModel != null) {
			huiyuanNoTxt.setText(ModelUtil.getStringValue(huiyuanModel, "cardCode"));
			huiyuanNoTxt.setTextColor(Color.parseColor("#444444"));
			huiyuanLayoutAll.setVisibility(View.VISIBLE);
			huiyuanItemNameTxt.setText(ModelUtil.getStringValue(huiyuanModel, "memberName"));
			huiyuanItemPhoneTxt.setText(ModelUtil.getStringValue(huiyuanModel, "memberMobile"));
			huiyuanItemYueTxt.setText(String.format("¥%s", DoubleUtil.getGoodPrice(ModelUtil.getLongValue(huiyuanModel, "cardBalance"))));
			huiyuanItemTypeTxt.setText(String.format("%s | %s",
                    ModelUtil.getStringValue(huiyuanModel, "cardTypeName"),
                    DoubleUtil.getZhekou(ModelUtil.getIntValue(huiyuanModel, "cardDiscount"))));
			huiyuanItemJifenTxt.setText(String.format("%s积分", ModelUtil.getStringValue(huiyuanModel, "cardPoint")));
		}else{
			huiyuanNoTxt.setText("请选择会员");
			huiyuanNoTxt.setTextColor(Color.parseColor("#9f9f9f"));
			huiyuanLayoutAll.setVisibility(View.GONE);
			huiyuanItemNameTxt.setText("");
			huiyuanItemPhoneTxt.setText("");
			huiyuanItemYueTxt.setText("");
		}
		// Rows are removed before being inflated again, so views never duplicate and each row's
		// index tag matches its position in shangpinItems.
		if (shangpinItems.length() > 0) {
			shangpinNoTxt.setVisibility(View.GONE);
			shangpinLayout.setVisibility(View.VISIBLE);
			shangpinLayout.removeAllViews();
			updateShangpinViews();
		}else{
			shangpinNoTxt.setVisibility(View.VISIBLE);
			shangpinLayout.removeAllViews();
			shangpinLayout.setVisibility(View.GONE);
		}
		updateJine(true);
	}

	public void updateDuanxinState(){
		// With SMS credit left, the send-SMS checkbox is shown; with none, the entry that opens
		// the SMS purchase screen is shown instead.
		int smsConut = SPUtils.getSmsConut(this);
		if (smsConut > 0) {
			smsLayout.setVisibility(View.GONE);
			smsCheckboxBtn.setVisibility(View.VISIBLE);
		}else{
			smsLayout.setVisibility(View.VISIBLE);
			smsCheckboxBtn.setVisibility(View.GONE);
		}
	}

	public void updatePrintState(){
		// isPrint is true only when a printer address is saved, Bluetooth is on and printing for
		// checkout is switched on; it is passed to payment as 1 or 0.
		if (TextUtils.isEmpty(SPUtils.getPrintAddress(this))) {
			isPrint = false;
			pringMsg.setText("未选择打印机，前往设置");
		}else if(!BluetoothUtil.isOpen()){
			isPrint = false;
			pringMsg.setText("未选择打印机，前往设置");
		}else if (SPUtils.getPrintShouyinIsOpen(this)) {
			isPrint = true;
			pringMsg.setText("已开启，前往设置");
		}else{
			isPrint = false;
			pringMsg.setText("未开启，前往设置");
		}
	}

	private void updateShangpinViews(){
		for (int i = 0; i < shangpinItems.length(); i++) {
			JSONObject model = ModelUtil.getModel(shangpinItems, i);
			View view = getLayoutInflater().inflate(R.layout.activity_shouyin_shangpin_item, null);
			TextView nameTxt = view.findViewById(R.id.shangpin_item_name);
			ViewHoder hoder = new ViewHoder();
			hoder.txt = view.findViewById(R.id.shangpin_item_price);
			hoder.edit = view.findViewById(R.id.shangpin_item_number);
			hoder.delBtn = view.findViewById(R.id.shangpin_item_del);
			hoder.index  = i;
			ImageButton jianBtn = view.findViewById(R.id.shangpin_item_number_jian_btn);
			ImageButton jiaBtn = view.findViewById(R.id.shangpin_item_number_jia_btn);
			// A missing or non-positive quantity is written back into the model as 1, so the row
			// and the totals agree.
			if (ModelUtil.getIntValue(model, "fenshu") <= 0) {
				ModelUtil.setModelValue(model, "fenshu", 1);
			}
			int fenshu = ModelUtil.getIntValue(model, "fenshu");
			String fenshuTxt = String.format("%s", fenshu);
			hoder.edit.setText(fenshuTxt);
			nameTxt.setText(ModelUtil.getStringValue(model, "goodName"));
			hoder.txt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model, "goodPrice"), fenshu));
			
			// One holder is shared by the minus button, the plus button and the quantity field, so
			// each handler finds the row's price text and its index into shangpinItems.
			jianBtn.setTag(hoder);
			jianBtn.setOnClickListener(v -> {
                ViewHoder tag = (ViewHoder) v.getTag();
                JSONObject model1 = ModelUtil.getModel(shangpinItems, tag.index);
                int fenshu1 = IntegerUtil.parseInt(tag.edit.getText().toString());
                // The minus button stops at 1 and the plus button stops at 9999; each step
                // rewrites the field, the row price and the model, then reprices the sale.
                if (fenshu1 > 1) {
                    xiaofeiEdit.clearFocus();
                    fenshu1 = fenshu1 - 1;
                    String fenshuNewTxt = String.format("%s", fenshu1);
                    tag.edit.setText(fenshuNewTxt);
                    tag.txt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model1, "goodPrice"), fenshu1));
                    ModelUtil.setModelValue(model1, "fenshu", fenshu1);
                    updateJine(true);
                }
                UIHelper.hideSoftInputMethod(ShouyinActivity.this, xiaofeiEdit.getWindowToken());
            });
			
			hoder.edit.setTag(hoder);
			// Typing a quantity stores whatever IntegerUtil.parseInt returns, with no 1 to 9999
			// clamp, and reprices the sale.
			hoder.edit.addTextChangedListener(new TextChange(hoder.edit,
                    v -> {
                        ViewHoder tag1 = (ViewHoder) v.getTag();
                        if (tag1 == null || tag1.edit == null) {
                            return;
                        }
                        JSONObject model1 = ModelUtil.getModel(shangpinItems, tag1.index);
                        int fenshu1 = IntegerUtil.parseInt(tag1.edit.getText().toString());
                        tag1.txt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model1, "goodPrice"), fenshu1));
                        ModelUtil.setModelValue(model1, "fenshu", fenshu1);
                        updateJine(true);
                    }));
			
			jiaBtn.setTag(hoder);
			jiaBtn.setOnClickListener(v -> {
                ViewHoder tag = (ViewHoder) v.getTag();
                JSONObject model1 = ModelUtil.getModel(shangpinItems, tag.index);
                int fenshu1 = IntegerUtil.parseInt(tag.edit.getText().toString());
                if (fenshu1 < 9999) {
                    xiaofeiEdit.clearFocus();
                    fenshu1 = fenshu1 + 1;
                    String fenshuNewTxt = String.format("%s", fenshu1);
                    tag.edit.setText(fenshuNewTxt);
                    tag.txt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model1, "goodPrice"), fenshu1));
                    ModelUtil.setModelValue(model1, "fenshu", fenshu1);
                    updateJine(true);
                }
                UIHelper.hideSoftInputMethod(ShouyinActivity.this, xiaofeiEdit.getWindowToken());
            });
			
			// The delete tag is the plain position i, which stays correct because every removal
			// rebuilds all rows with new positions.
			hoder.delBtn.setTag(i);
			hoder.delBtn.setOnClickListener(v -> {
                xiaofeiEdit.clearFocus();
                int index1 = (Integer) v.getTag();
                UIHelper.hideSoftInputMethod(ShouyinActivity.this, xiaofeiEdit.getWindowToken());
                showCanhuizheDialog(index1);
            });
			shangpinLayout.addView(view);
		}
	}
	
	/**
	 * Removes the good at index by copying every other element into a new array, then rebuilds the
	 * rows and totals; nothing confirms the removal.
	 */
	private void showCanhuizheDialog(int index){
		JSONArray tempShangpinItems = new JSONArray();
		for (int i = 0; i < shangpinItems.length(); i++) {
			if (i != index) {
				JSONObject child = ModelUtil.getModel(shangpinItems, i);
				tempShangpinItems.put(child);
			}
		}
		shangpinItems = tempShangpinItems;
		if (shangpinItems.length() > 0) {
			shangpinNoTxt.setVisibility(View.GONE);
			shangpinLayout.setVisibility(View.VISIBLE);
			shangpinLayout.removeAllViews();
			updateShangpinViews();
		}else{
			shangpinNoTxt.setVisibility(View.VISIBLE);
			shangpinLayout.removeAllViews();
			shangpinLayout.setVisibility(View.GONE);
		}
		updateJine(true);
	}
	
	/**
	 * When needUpdate is true, prices come from the goods list and are written into the amount
	 * field; when false, only the receivable and points are derived from the typed amount. The
	 * watcher flag is lowered during a true pass, so the amount written here is not handled again
	 * as user input.
	 */
	private void updateJine(boolean needUpdate){
		if (needUpdate && xiaofeiChange != null) {
			xiaofeiChange.setChange(false);
		}
		// Recomputing with no goods zeroes the points, the amount field and the receivable.
		if (needUpdate && shangpinItems.length() <= 0) {
			jifenTxt.setText(String.format("%s", 0l));
			xiaofeiEdit.setText("");
			yingshouTxt.setText(DoubleUtil.getGoodPrice(0l));
			tempxiaofeijine = 0;
			yingshouZhekouTxt.setText("("+DoubleUtil.getZhekou(0l, 0l)+")");
		}else if(shangpinItems.length() > 0 && needUpdate){
			long total = 0;
			long jifen = 0;
			long jifenbilv = 0;
			long yingshou = 0;
		for (int i = 0; i < shangpinItems.length(); i++) {
				JSONObject model = ModelUtil.getModel(shangpinItems, i);
				// Quantities of 0 or less count as 1, and a price of -1 counts as 0.
				int fenshu = ModelUtil.getIntValue(model, "fenshu") <= 0 ? 1 : ModelUtil.getIntValue(model, "fenshu");
				long price = ModelUtil.getLongValue(model, "goodPrice");
				price = price == -1 ? 0 : price;
				long pri = price * fenshu;
				
				total = total + pri;
				// 无会员或计次卡按原价
				if (huiyuanModel == null || ModelUtil.getIntValue(huiyuanModel, "cardType") == 3) {
					yingshou = yingshou + pri;
				}else{
					String[] cardTypeCodes = ModelUtil.getStringValue(model, "cardTypeCodes").split(",");
					String cardTypeCode = ModelUtil.getStringValue(huiyuanModel, "cardTypeCode");
					boolean tag = false;
					// Checks whether the member's card type code appears in the good's
					// comma-separated "cardTypeCodes"; an empty member code never matches.
					for (String code : cardTypeCodes) {
						if (!TextUtils.isEmpty(cardTypeCode) && code.equals(cardTypeCode)) {
							tag = true;
						}
					}
					// On a match, the good's own discount applies first, and the card discount is
					// added only when "discounts" is 1. For example, 1500 x 2 = 3000, at
					// goodDiscount 90 gives 2700, and at card discount 80 gives 2160. Integer
					// division drops fractions.
					if (tag) {//包含该类型折扣
						//商品折扣
						int goodDiscount = ModelUtil.getIntValue(model, "goodDiscount") == -1 ? 100 : ModelUtil.getIntValue(model, "goodDiscount");
						pri = pri * goodDiscount / 100;
						int goodDiscountType = ModelUtil.getIntValue(model, "discounts") == -1 ? 0 : ModelUtil.getIntValue(model, "discounts");
	                    int huiyuanDiscount = ModelUtil.getIntValue(huiyuanModel, "cardDiscount") == -1 ? 100 : ModelUtil.getIntValue(huiyuanModel, "cardDiscount");
						if (goodDiscountType == 1) {
							pri = pri * huiyuanDiscount / 100;
						}
					}else{//不包含类型折扣
						// A good not tied to this card type gets only the card discount, with -1
						// treated as 100, meaning no discount.
						int huiyuanDiscount = ModelUtil.getIntValue(huiyuanModel, "cardDiscount") == -1 ? 100 : ModelUtil.getIntValue(huiyuanModel, "cardDiscount");
						pri = pri * huiyuanDiscount / 100;
					}
					yingshou = yingshou + pri;
				}
				//积分
				if (huiyuanModel != null) {
                	//根据积分值相加
                	if (ModelUtil.getLongValue(model, "goodPoint") >= 0) {
                		jifen = jifen + ModelUtil.getLongValue(model, "goodPoint")*fenshu;
                	}else{//根据积分比率计算
                		jifenbilv = jifenbilv + pri;
                	}
				}
			}
			// Pool points are the pool formatted, parsed back and divided by "cardPointRule"; a
			// rule of 0 or less gives no pool points.
			jifenbilv = ModelUtil.getLongValue(huiyuanModel, "cardPointRule") <= 0 ? 0 : DoubleUtil.parseDouble(DoubleUtil.getGoodPrice(jifenbilv)) / ModelUtil.getLongValue(huiyuanModel, "cardPointRule");
		jifen = jifen + jifenbilv;
		jifenTxt.setText(String.format("%s", jifen));
			// The amount field shows the undiscounted total, and the receivable shows the
			// discounted sum; getZhekou(total, yingshou) builds the discount label from the two.
			if (total == 0) {
				xiaofeiEdit.setText("");
			}else{
				xiaofeiEdit.setText(DoubleUtil.getGoodPrice(total));
			}

			yingshouTxt.setText(DoubleUtil.getGoodPrice(yingshou));
			tempxiaofeijine = total;
			yingshouZhekouTxt.setText("("+DoubleUtil.getZhekou(total, yingshou)+")");
		}else{
			// With no member, the typed amount is the receivable and no points are earned; an
			// empty field shows "0.00".
			if (huiyuanModel == null) {
				yingshouTxt.setText(!TextUtils.isEmpty(xiaofeiEdit.getText().toString()) ? xiaofeiEdit.getText().toString() : "0.00");
				jifenTxt.setText("0");
				yingshouZhekouTxt.setText("(无折扣)");
			}else{
				// With a member, the typed amount takes only the card discount, and points come
				// from the discounted money divided by "cardPointRule".
				long money = DoubleUtil.parseDouble((!TextUtils.isEmpty(xiaofeiEdit.getText().toString()) ? xiaofeiEdit.getText().toString() : "0.00"));
                int discount = ModelUtil.getIntValue(huiyuanModel, "cardDiscount") == -1 ? 100 : ModelUtil.getIntValue(huiyuanModel, "cardDiscount");
				money = money * discount / 100;
                long jifen = ModelUtil.getLongValue(huiyuanModel, "cardPointRule") <= 0 ? 0 : DoubleUtil.parseDouble(DoubleUtil.getGoodPrice(money)) / ModelUtil.getLongValue(huiyuanModel, "cardPointRule");
                jifenTxt.setText(String.format("%s", jifen));
				yingshouTxt.setText(DoubleUtil.getGoodPrice(money));
				tempxiaofeijine = money;
				yingshouZhekouTxt.setText("("+DoubleUtil.getZhekou(discount)+")");
			}
		}
		if (needUpdate && xiaofeiChange != null) {
			xiaofeiChange.setChange(true);
		}
	}
	
	/**
	 * Per-row handles for one goods line; index is the row's position in shangpinItems when the
	 * rows were last built.
	 */
	class ViewHoder{
        TextView txt;
        EditText edit;
        ImageButton delBtn;
        int index;
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
    		// Key codes 4 and 82 close the screen through the return button; 80 and 27 are
    		// consumed and do nothing.
    		case 4://返回键
    		case 82://menu键
    			returnBtn.performClick();
    			return true;
    		case 80://相机对焦键
    		case 27://相机键
    			return true;
    	}
		return super.onKeyDown(keyCode, event);
    }
	
	
	/**
	 * Whether the receipt should print after payment; set only by updatePrintState.
	 */
	public boolean isPrint = false;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1010:
				// The typed amount is saved first because updateData with no goods clears the
				// field; writing it back fires the amount watcher, which reprices it against the
				// new card.
				if (resultCode == 2000 && data != null && xiaofeiEdit != null) {
					huiyuanModel = ModelUtil.getModel(data.getStringExtra("data"));
					String edittext = xiaofeiEdit.getText().toString();
					xiaofeiEdit.clearFocus();
					updateData();
					xiaofeiEdit.setText(edittext);
				}
				break;
			case 1011:
				if (resultCode == 2000 && data != null && xiaofeiEdit != null) {
					shangpinItems = ModelUtil.getArray(data.getStringExtra("data"));
					xiaofeiEdit.clearFocus();
					updateData();
				}
				break;
			case 1012:
				// Result 2000 means payment finished: the form is cleared, and any returned text
				// lines are printed in order at the saved printer address with the saved copy
				// count.
				if (resultCode == 2000 && xiaofeiEdit != null) {
					clearData();
					if (data != null) {
						JSONArray printData = ModelUtil.getArray(data.getStringExtra("data"));
						if (printData != null && printData.length() > 0) {
							List<String> txts = new ArrayList<>();
							for (int i = 0; i < printData.length(); i++) {
								txts.add(ModelUtil.getStringValue(printData, i));
							}
							ThreadPrintLoader loader = new ThreadPrintLoader(this, SPUtils.getPrintAddress(this), SPUtils.getPrintNumber(this));
							loader.execute(txts.toArray());
						}
					}
				}
				break;

			//挂单选择完成后，回传数据刷新页面
			case 1046:
				// A hung order restores member, goods and remark; with no goods, the amount field
				// is refilled from "receivedAmount" for a walk-in sale or from "amount" for a
				// member sale.
				if (resultCode == 2002 && data != null && xiaofeiEdit != null) {
					JSONObject jsonObject = ModelUtil.getModel(data.getStringExtra("data"));
					xiaofeiEdit.clearFocus();
					huiyuanModel = ModelUtil.getModel(ModelUtil.getStringValue(jsonObject, "huiyuanModel"));
					shangpinItems = ModelUtil.getArray(ModelUtil.getStringValue(jsonObject, "shangpinData"));
					if(shangpinItems!=null&&shangpinItems.length()>0){
						updateData();
					}else{
						updateData();
						if(huiyuanModel==null){
							xiaofeiEdit.setText(DoubleUtil.getGoodPrice(ModelUtil.getDoubleValue(jsonObject, "receivedAmount")));
						}else{
							xiaofeiEdit.setText(DoubleUtil.getGoodPrice(ModelUtil.getDoubleValue(jsonObject, "amount")));
						}
					}
					beizhuEdit.setText(ModelUtil.getStringValue(jsonObject, "comment"));
				}
				break;
		}
    }

	/**
	 * Only replaces the member model; the caller is responsible for redrawing.
	 */
	private void updateCardModel(JSONObject obj){
		huiyuanModel = obj;
	}
	
	/**
	 * Replaces any current goods with a list holding just this one good.
	 */
	private void updateShangpin(JSONObject obj){
		shangpinItems = new JSONArray();
		shangpinItems.put(obj);
	}
}
