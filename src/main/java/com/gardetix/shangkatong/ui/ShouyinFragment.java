/*
 * Drives a checkout screen built around an optional card record in huiyuan and a list of goods in
 * shangpinList. It shows the gross amount, the receivable after discounts and the points earned.
 * refreshView redraws the card panel and one row per entry, then posts a call to refreshTotals,
 * which writes the totals fields. Row buttons, the picker activities and their results in
 * onActivityResult all change the shared huiyuan and shangpinList, then go back through
 * refreshView or refreshTotals. The commit button hands everything to JiesuanActivity, and a 2000
 * result from that activity clears the cart.
 */
package com.gardetix.shangkatong.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.HuiyuanItemModel;
import com.gardetix.shangkatong.bean.ShangpinItemModel;
import com.gardetix.shangkatong.ui.base.BaseFragment;
import com.gardetix.shangkatong.ui.shouyin.JiesuanActivity;
import com.gardetix.shangkatong.ui.shouyin.ShouyinHuiyuanActivity;
import com.gardetix.shangkatong.ui.shouyin.ShouyinShangpinActivity;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.IntegerUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.view.DecimalTextWatcher;

import java.util.ArrayList;

public class ShouyinFragment extends BaseFragment {

	@InjectView(R.id.btn_commit)
	Button commitBtn;
	@InjectView(R.id.scroll)
	ScrollView scroll;
	@InjectView(R.id.txt_shouyin_huiyuan_no)
	TextView huiyuanNoTxt;
	@InjectView(R.id.txt_shouyin_shangping_no)
	TextView shangpinNoTxt;
	@InjectView(R.id.layout_shangpin)
	LinearLayout shangpinLayout;
	@InjectView(R.id.edit_xiaofeijine)
	EditText xiaofeiEdit;
	@InjectView(R.id.txt_yingshoujine)
	TextView yingshouTxt;
	@InjectView(R.id.btn_yingshoujine)
	TextView yingshouZhekouTxt;
	@InjectView(R.id.txt_huiyuan_xiaofeijifen)
	TextView jifenTxt;
	@InjectView(R.id.checkbox_dianzibill)
	CheckBox smsCheckbox;
	@InjectView(R.id.layout_shouyin_huiyuan_all)
	LinearLayout huiyuanLayoutAll;
	@InjectView(R.id.txt_shouyin_huiyuan_name)
	TextView huiyuanItemNameTxt;
	@InjectView(R.id.txt_shouyin_huiyuan_phone)
	TextView huiyuanItemPhoneTxt;
	@InjectView(R.id.txt_shouyin_huiyuan_yue)
	TextView huiyuanItemYueTxt;

	@InjectView(R.id.txt_title)
	TextView titleTxt;

	/**
	 * Null means no card is attached. refreshTotals then applies no discount and awards no points,
	 * and commit sends cardType -1 and needPassword 0.
	 */
	public HuiyuanItemModel huiyuan = null;
	/**
	 * Row views index into this list by position, so any change to its size or order must be
	 * followed by rebuilding shangpinLayout. onActivityResult may replace the list object itself.
	 */
	public ArrayList<ShangpinItemModel> shangpinList = new ArrayList<>();
	/**
	 * Holds the gross amount the displayed totals were last computed from. It starts at -1 before
	 * any computation.
	 */
	public long lastAmount = -1;

	/**
	 * Rebuilds every row instead of removing one, because each row's listeners hold the index the
	 * row had when it was inflated. After a removal the later indexes shift down by one, and only
	 * fresh rows match the list again.
	 */
	private void removeShangpin(int position) {
		shangpinList.remove(position);
		if (shangpinList.size() <= 0) {
			shangpinNoTxt.setVisibility(View.VISIBLE);
			shangpinLayout.removeAllViews();
			shangpinLayout.setVisibility(View.GONE);
		} else {
			shangpinNoTxt.setVisibility(View.GONE);
			shangpinLayout.setVisibility(View.VISIBLE);
			shangpinLayout.removeAllViews();
			addShangpinViews();
		}
		refreshTotals(true);
	}

	/**
	 * With subTotalChanged true, the totals come from shangpinList and are all zero when it is
	 * empty. With false, they come from the amount typed in xiaofeiEdit, even when goods are
	 * listed. Discounts are percentages applied to longs with integer division, so fractions are
	 * truncated.
	 */
	private void refreshTotals(boolean subTotalChanged) {
		long xiaofei = 0l;
		long yingshou = 0l;
		double jifen = (double) 0;
		if (subTotalChanged && shangpinList.size() <= 0) {
			jifenTxt.setText((long) jifen + "");
			xiaofeiEdit.setText(DoubleUtil.formatAmount(0l));
			yingshouTxt.setText(DoubleUtil.formatAmount(0l));
			lastAmount = 0l;
			yingshouZhekouTxt.setText("(" + DoubleUtil.formatDiscount(0l, 0l) + ")");
		} else if (shangpinList.size() > 0 && subTotalChanged) {
			for (int i = 0; i < shangpinList.size(); i++) {
				ShangpinItemModel shangpinItem = shangpinList.get(i);
				Long goodPrice = shangpinItem.getGoodPrice();
				if (goodPrice == null) {
					goodPrice = 0l;
				}
				long lGoodPrice = goodPrice.longValue();
				long lSubTotal = lGoodPrice * shangpinItem.getFenshu();
				xiaofei += lSubTotal;
				// Worked example: a line of 2000 with goodDiscount 90 becomes 1800. If discounts
				// is 1 and cardDiscount is 80, it becomes 1440, which is added to the receivable.
				// With card type 3 the full 2000 is added.
				if(huiyuan == null){
					yingshou += lSubTotal;
				}else if(huiyuan.getCardType() == 3){
					//储蓄卡无折扣
					yingshou += lSubTotal;
				}else {
					// The card type codes of the goods form a comma-separated list. The goods' own
					// discount applies only when the attached card's code exactly equals one
					// entry.
					String cardTypeCodes = shangpinItem.getCardTypeCodes() == null ? "" : shangpinItem.getCardTypeCodes();
					boolean hasCardType = false;
					String[] split = cardTypeCodes.split(",");
					for (int j = 0; j < split.length; j++) {
						if(huiyuan.getCardTypeCode() != null && split[j].equals(huiyuan.getCardTypeCode())){
							hasCardType = true;
						}
					}
					if(hasCardType){
						//商品有会员卡类型且与会员卡类型对应
						int goodDiscount = shangpinItem.getGoodDiscount() == null ? 100 : shangpinItem.getGoodDiscount().intValue();
						lSubTotal = lSubTotal * goodDiscount / 100;
						int discounts = shangpinItem.getDiscounts() == null ? 0 : shangpinItem.getDiscounts();//0不打折1打折
						int cardDiscount = huiyuan.getCardDiscount() == null ? 100 : huiyuan.getCardDiscount().intValue();
						if(discounts == 1)
							lSubTotal = lSubTotal * cardDiscount / 100;
						yingshou += lSubTotal;
					}else{
						//商品无会员卡类型或与会员卡类型不对应
						int cardDiscount = huiyuan.getCardDiscount() == null ? 100 : huiyuan.getCardDiscount().intValue();
						// Goods not tied to this card's type still get the card discount, with no
						// discounts check.
						lSubTotal = lSubTotal * cardDiscount / 100;
						yingshou += lSubTotal;
					}
				}
				// Points use lSubTotal after any discount above. For example, 1440 with a point
				// rule of 100 gives 14.4, and fractions add up across lines before the total is
				// truncated for display. A goods point value of 0 or more takes precedence, as
				// points per unit times count, and a rule of 0 or less gives nothing.
				if(huiyuan == null){
					jifen += 0d;
				}else {
					if(shangpinItem.getGoodPoint() == null || shangpinItem.getGoodPoint() < 0){
						//商品无积分规则
						if(huiyuan.getCardPointRule() > (long) 0){
							jifen += (double) lSubTotal / huiyuan.getCardPointRule();
						}
					}else{
						//商品有积分规则
						jifen += shangpinItem.getGoodPoint() * shangpinItem.getFenshu();
					}
				}
			}
			jifenTxt.setText((long) jifen + "");
			xiaofeiEdit.setText(DoubleUtil.formatAmount(xiaofei));
			yingshouTxt.setText(DoubleUtil.formatAmount(yingshou));
			// Records the gross amount so that commit can tell whether a different amount has been
			// typed since.
			lastAmount = xiaofei;
			yingshouZhekouTxt.setText("(" + DoubleUtil.formatDiscount(xiaofei, yingshou) + ")");
		} else if (huiyuan == null) {
			yingshouTxt.setText(xiaofeiEdit.getText().toString());
			lastAmount = DoubleUtil.parseAmount(xiaofeiEdit.getText().toString());
			jifenTxt.setText("0");
			yingshouZhekouTxt.setText("(无折扣)");
		} else {
			// Typed-amount branch with a card: only the card discount applies, so 5000 at 95 gives
			// 4750. Points are that receivable divided by the point rule, when the rule is
			// positive.
			long lAmount = DoubleUtil.parseAmount(xiaofeiEdit.getText().toString());
			int cardDiscount = huiyuan.getCardDiscount() == null ? 100 : huiyuan.getCardDiscount().intValue();
			long yingshouAmount = lAmount * cardDiscount / 100;
			double pointDouble = 0d;
			if(huiyuan.getCardPointRule() > (long) 0){
				pointDouble = (double) yingshouAmount/huiyuan.getCardPointRule();
			}
			jifenTxt.setText((long) pointDouble + "");
			yingshouTxt.setText(DoubleUtil.formatAmount(yingshouAmount));
			lastAmount = lAmount;
			yingshouZhekouTxt.setText("(" + DoubleUtil.formatCardDiscount(cardDiscount) + ")");
		}
	}

	/**
	 * Reads the injected fields, so it runs after ButterKnife.inject in onCreateView. It ends with
	 * refreshView so the screen shows any card or goods set before the views existed.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initViews() {
		titleTxt.setText(this.getResources().getStringArray(R.array.home)[2]);
		commitBtn.setVisibility(View.VISIBLE);

		// Finishing the keyboard on the amount field recomputes from the typed amount, not from
		// the goods list.
		xiaofeiEdit.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
					/* 隐藏软键盘 */
					UIHelper.hideSoftInput(getActivity(), xiaofeiEdit.getApplicationWindowToken());
					refreshTotals(false);
					return true;
				}
				return false;
			}
		});
		// Tapping the field selects its whole content, so typing replaces the old amount.
		xiaofeiEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				xiaofeiEdit.setText(xiaofeiEdit.getText().toString());
				xiaofeiEdit.selectAll();
			}
		});
		xiaofeiEdit.addTextChangedListener(new DecimalTextWatcher());

		// The checkbox starts from the stored preference, and its state is passed to
		// JiesuanActivity as sendSms.
		smsCheckbox.setChecked(SPUtils.isSendSms(getActivity()));

		refreshView();
	}

	/**
	 * Appends one inflated row per entry but does not clear shangpinLayout, so callers call
	 * removeAllViews first. A row's minus, plus and count controls share one ViewHoder that
	 * carries the row index, and each listener looks the entry up in shangpinList when it fires.
	 */
	@SuppressLint("InflateParams")
	private void addShangpinViews() {
		for (int i = 0; i < shangpinList.size(); i++) {
			final ShangpinItemModel shangpinItem = shangpinList.get(i);
			View convertView = getActivity().getLayoutInflater().inflate(R.layout.item_shouyin_shangping, null);
			TextView itemName = (TextView) convertView.findViewById(R.id.txt_shouyin_name);
			LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.layout_shangpin_count);
			ViewHoder h = new ViewHoder();
			h.priceTxt = (TextView) convertView.findViewById(R.id.txt_shouyin_huiyuanjia);
			h.countEdit = (EditText) convertView.findViewById(R.id.txt_shouyin_count);
			h.deleteBtn = (ImageButton) convertView.findViewById(R.id.delete_btn);
			h.position = i;

			ImageButton itemRemove = (ImageButton) convertView.findViewById(R.id.ib_circle_red);
			ImageButton itemAdd = (ImageButton) convertView.findViewById(R.id.ib_cirlce_blue);

			h.countEdit.setText(shangpinItem.getFenshu() + "");
			itemName.setText(shangpinItem.getGoodName());
			h.priceTxt.setText(DoubleUtil.formatSubtotal(shangpinItem.getGoodPrice(), shangpinItem.getFenshu()));

			itemRemove.setTag(h);
			itemRemove.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewHoder vH = (ViewHoder) v.getTag();
					ShangpinItemModel itemT = shangpinList.get(vH.position);
					int fenshu = IntegerUtil.parseInt(vH.countEdit.getText().toString());
					// The minus button stops at 1. Removing the entry is left to the delete
					// button.
					if(fenshu > 1){
						fenshu--;
						vH.countEdit.setText(fenshu + "");
						vH.priceTxt.setText(DoubleUtil.formatSubtotal(itemT.getGoodPrice(), fenshu));
						itemT.setFenshu(fenshu);
						refreshTotals(true);
					}
					UIHelper.hideSoftInput(getActivity(), xiaofeiEdit.getWindowToken());
				}
			});
			h.countEdit.setTag(h);
			h.countEdit.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
							|| actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
						/* 隐藏软键盘 */
						UIHelper.hideSoftInput(getActivity(), xiaofeiEdit.getApplicationWindowToken());
						// Confirming a typed count rewrites the text as the parsed value, updates
						// the row subtotal and the entry, then recomputes the totals.
						ViewHoder vH = (ViewHoder) v.getTag();
						ShangpinItemModel itemT = shangpinList.get(vH.position);
						int fenshu = IntegerUtil.parseInt(vH.countEdit.getText().toString());
						vH.countEdit.setText(fenshu + "");
						vH.priceTxt.setText(DoubleUtil.formatSubtotal(itemT.getGoodPrice(), fenshu));
						itemT.setFenshu(fenshu);
						refreshTotals(true);
						return true;
					}
					return false;
				}
			});
			itemAdd.setTag(h);
			itemAdd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewHoder vH = (ViewHoder) v.getTag();
					ShangpinItemModel itemT = shangpinList.get(vH.position);
					int fenshu = IntegerUtil.parseInt(vH.countEdit.getText().toString());
					// The plus button stops at 9999.
					if(fenshu < 9999){
						fenshu++;
						vH.countEdit.setText(fenshu + "");
						vH.priceTxt.setText(DoubleUtil.formatSubtotal(itemT.getGoodPrice(), fenshu));
						itemT.setFenshu(fenshu);
						refreshTotals(true);
					}
					UIHelper.hideSoftInput(getActivity(), xiaofeiEdit.getWindowToken());
				}
			});
			// The delete button carries the bare index rather than the holder. removeShangpin
			// receives that index.
			h.deleteBtn.setTag(i);
			h.deleteBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					final int pos = ((Integer) v.getTag()).intValue();
					UIHelper.hideSoftInput(getActivity(), xiaofeiEdit.getWindowToken());
					removeShangpin(pos);
				}
			});
			shangpinLayout.addView(convertView);
		}
	}

	/**
	 * Drops the card and the goods, then redraws. The refreshTotals call that refreshView posts
	 * also leaves lastAmount at 0, because the list is empty.
	 */
	public void clearCart() {
		this.huiyuan = null;
		this.shangpinList.clear();
		refreshView();
		this.lastAmount = 0;
	}

	/**
	 * Dispatches on the clicked view's id. The goods picker receives the current list and the card
	 * picker receives nothing; their results return through onActivityResult under 1011 and 1010.
	 */
	@OnClick({ R.id.layout_shouyin_huiyuan, R.id.layout_shouyin_shangpin, R.id.layout_dianzibill, R.id.btn_commit })
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.layout_shouyin_shangpin:
			UIHelper.hideSoftInput(getActivity(), xiaofeiEdit.getWindowToken());
			Intent itShangpin = new Intent();
			itShangpin.putParcelableArrayListExtra("data", shangpinList);
			itShangpin.setClass(getActivity(), ShouyinShangpinActivity.class);
			itShangpin.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivityForResult(itShangpin, 1011);
			break;
		case R.id.layout_shouyin_huiyuan:
			UIHelper.hideSoftInput(getActivity(), xiaofeiEdit.getWindowToken());
			Intent itHuiyuan = new Intent();
			itHuiyuan.setClass(getActivity(), ShouyinHuiyuanActivity.class);
			itHuiyuan.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivityForResult(itHuiyuan, 1010);
			break;
		// The row around the checkbox toggles it by forwarding a click.
		case R.id.layout_dianzibill:
			smsCheckbox.performClick();
			break;
		case R.id.btn_commit:
			// If the typed amount differs from the one the totals came from, the totals are first
			// recomputed from the typed amount. This keeps the receivable read next in step with
			// the field.
			if(DoubleUtil.parseAmount(xiaofeiEdit.getText().toString()) != lastAmount){
				refreshTotals(false);
			}
			long yingshou = DoubleUtil.parseAmount(yingshouTxt.getText().toString());
			// A receivable of 0 or less stops the checkout and shows a toast instead.
			if(yingshou > 0l){
				UIHelper.hideSoftInput(getActivity(), xiaofeiEdit.getApplicationWindowToken());
				long xiaofei = DoubleUtil.parseAmount(xiaofeiEdit.getText().toString());
				// Points are read back from the displayed text, which refreshTotals has already
				// truncated to a whole number.
				long lJifen = DoubleUtil.toLong(jifenTxt.getText().toString());
				Intent itJiesuan = new Intent();
				itJiesuan.putExtra("cardCode", huiyuan == null ? null : huiyuan.getCardCode());
				itJiesuan.putExtra("sendSms", smsCheckbox.isChecked() ? 1 : 0);
				itJiesuan.putParcelableArrayListExtra("shangpinData", shangpinList);
				itJiesuan.putExtra("amount", xiaofei);
				itJiesuan.putExtra("receivedAmount", yingshou);
				itJiesuan.putExtra("scorePoints", lJifen);//(百分之零点几的会员卡lJifen会丢失精度)
				itJiesuan.putExtra("cardType", huiyuan == null ? -1 :huiyuan.getCardType());
				itJiesuan.putExtra("needPassword", huiyuan == null ? 0 :huiyuan.getNeedPassword());
				itJiesuan.setClass(getActivity(), JiesuanActivity.class);
				itJiesuan.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivityForResult(itJiesuan, 1012);
			} else {
				UIHelper.showToast(getActivity(), "应收金额错误");
			}
			break;
		}
	}
	/**
	 * 设置会员并刷新界面
	 * @param huiyuanModel
	 */
	public void setHuiyuan(HuiyuanItemModel huiyuanModel){
		this.huiyuan = huiyuanModel;
		refreshView();
	}
	/**
	 * 清空原list并加入商品
	 * @param shangpinModel 
	 */
	public void setShangpin(ShangpinItemModel shangpinModel){
		// Replaces the list contents but does not redraw. refreshView must follow for the row and
		// the totals to appear.
		this.shangpinList.clear();
		this.shangpinList.add(shangpinModel);
	}
	/**
	 * 刷新界面
	 */
	public void refreshView() {
		// Returns early while the views are not yet injected, so setHuiyuan can run before
		// onCreateView. initViews calls this method again once the views exist.
		if (huiyuanNoTxt == null) return;
		// member
		if (huiyuan != null) {
			huiyuanNoTxt.setText(huiyuan.getCardCode());
			huiyuanNoTxt.setTextColor(Color.parseColor("#444444"));
			huiyuanLayoutAll.setVisibility(View.VISIBLE);
			huiyuanItemNameTxt.setText(huiyuan.getMemberName());
			huiyuanItemPhoneTxt.setText(huiyuan.getMemberMobile());
			huiyuanItemYueTxt.setText(DoubleUtil.formatAmount(huiyuan.getCardBalance()));
		} else {
			huiyuanNoTxt.setText("请刷卡或者选择会员");
			huiyuanNoTxt.setTextColor(Color.parseColor("#9f9f9f"));

			huiyuanLayoutAll.setVisibility(View.GONE);
			huiyuanItemNameTxt.setText("");
			huiyuanItemPhoneTxt.setText("");
			huiyuanItemYueTxt.setText("");
		}
		// shangpin
		if (shangpinList.size() > 0) {
			shangpinNoTxt.setVisibility(View.GONE);
			shangpinLayout.setVisibility(View.VISIBLE);
			shangpinLayout.removeAllViews();
			addShangpinViews();
		} else {
			shangpinNoTxt.setVisibility(View.VISIBLE);
			shangpinLayout.removeAllViews();
			shangpinLayout.setVisibility(View.GONE);
		}
		// calculate and refreshView txt views
		xiaofeiEdit.post(new Runnable() {
			@Override
			public void run() {
				// Runs as a task posted to the field's queue, after the current one. It resets the
				// typed amount to 0.00 before recomputing from the list.
				xiaofeiEdit.setText("0.00");
				refreshTotals(true);
			}
		});
	}
	/**
	 * 设置会员，不刷新界面
	 * @param huiyuanModel
	 */
	public void setHuiyuanSilently(HuiyuanItemModel huiyuanModel){
		// Only stores the card. The displayed panel and totals keep their old values until
		// refreshView or refreshTotals runs.
		this.huiyuan = huiyuanModel;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For each request code, only result 2000 is acted on. Any other result leaves the state
		// unchanged.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1010:
			switch (resultCode) {
			case 2000:
				this.huiyuan = (HuiyuanItemModel) data.getSerializableExtra("data");
				refreshView();
				break;
			default:
				break;
			}
			break;
		case 1011:
			switch (resultCode) {
			case 2000:
				// Takes the returned list object in place of the old one, then redraws the rows
				// and totals.
				this.shangpinList = data.getParcelableArrayListExtra("data");
				refreshView();
				break;
			default:
				break;
			}
			break;
		case 1012:
			switch (resultCode) {
			case 2000:
				clearCart();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate, inject, then initViews, in that order, because initViews reads the injected
		// fields.
		View v = inflater.inflate(R.layout.fragment_shouyin, container, false);
		ButterKnife.inject(this, v);
		initViews();
		return v;
	}

	/**
	 * Holds the per-row references shared by a row's listeners. position is the row's index into
	 * shangpinList at the time the row was inflated.
	 */
	class ViewHoder {
		EditText countEdit;
		TextView priceTxt;
		ImageButton deleteBtn;
		int position;
	}

}
