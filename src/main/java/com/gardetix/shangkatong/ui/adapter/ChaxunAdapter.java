/*
 * Feeds a ListView with transaction records from a JSONArray, reading each row's JSONObject
 * through ModelUtil by key. Each row shows a customer label, an amount whose icon and text color
 * depend on transType and on the amount's sign, a time from soldTime, and the payTypeDesc text.
 * Row views are inflated only when no recycled view is given, and their children are cached in a
 * ViewHoder kept as the view's tag. Separators and spacers are restyled by row position on each
 * bind, and notifyDataSetChanged(JSONArray) replaces the array before redrawing.
 */
package com.gardetix.shangkatong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.utils.DateUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChaxunAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private JSONArray datas;
	
	public ChaxunAdapter(Context context) {
		this.datas = new JSONArray();
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.length();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		JSONObject model = ModelUtil.getModel(datas, position);
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_chaxun_list_item, parent, false);
			hoder.name = (TextView) convertView.findViewById(R.id.chaxun_item_name);
			hoder.number = (TextView) convertView.findViewById(R.id.chaxun_item_number);
			hoder.time = (TextView) convertView.findViewById(R.id.chaxun_item_time);
			hoder.icon = (ImageView) convertView.findViewById(R.id.item_left_icon);
			hoder.topView = convertView.findViewById(R.id.chaxun_item_top_view);
			hoder.bottomView = convertView.findViewById(R.id.chaxun_item_bottom_view);
			hoder.topLine = convertView.findViewById(R.id.chaxun_item_top_line);
			hoder.bottomLine = convertView.findViewById(R.id.chaxun_item_bottom_line);
			hoder.type = (TextView) convertView.findViewById(R.id.chaxun_item_type);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		// Position 0 is tested first, so a single-row list gets the first-row styling. Only the
		// last row of a longer list shows the bottom spacer and uses the other bottom line color.
		if(position == 0){
			hoder.topLine.setVisibility(View.VISIBLE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			hoder.bottomLine.setVisibility(View.VISIBLE);
			hoder.topView.setVisibility(View.VISIBLE);
			hoder.bottomView.setVisibility(View.GONE);
		}else if(position == datas.length()-1){
			hoder.topLine.setVisibility(View.GONE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#c5d3ec"));
			hoder.bottomLine.setVisibility(View.VISIBLE);
			hoder.topView.setVisibility(View.GONE);
			hoder.bottomView.setVisibility(View.VISIBLE);
		}else{
			hoder.topLine.setVisibility(View.GONE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			hoder.bottomLine.setVisibility(View.VISIBLE);
			hoder.topView.setVisibility(View.GONE);
			hoder.bottomView.setVisibility(View.GONE);
		}
		
		String cardCode = ModelUtil.getStringValue(model, "cardCode");
		// An empty cardCode or the string "0" means the sale has no member card, and the row shows
		// 散客 (walk-in customer). Otherwise memberName is shown, or 匿名 (anonymous) when the name is
		// empty.
		if(TextUtils.isEmpty(cardCode) || cardCode.equals("0")){
			hoder.name.setText("散客");
		}else{
			String name = ModelUtil.getStringValue(model, "memberName");
			if(TextUtils.isEmpty(name)){
				hoder.name.setText("匿名");
			}else{
				hoder.name.setText(name);
			}
		}
		// The amount is kept as a long and only formatted for display by DoubleUtil.getGoodPrice.
		long amout = ModelUtil.getLongValue(model, "amount");
		int type = ModelUtil.getIntValue(model, "transType");
		// transType 1 and 7 each get a fixed icon and color whatever the amount's sign. Any other
		// type is styled by sign, with zero counted as income; for example, transType 3 with
		// amount -500 gets icon_zhichu and the second color.
		if(type == 1){
			hoder.icon.setImageResource(R.drawable.icon_chongzhi_shouru);
			hoder.number.setTextColor(Color.parseColor("#54ba4d"));
		}else if(type == 7){
			hoder.icon.setImageResource(R.drawable.icon_chongzhi_zhichu);
			hoder.number.setTextColor(Color.parseColor("#ec6a1b"));
		}else{
			if(amout>=0){
				hoder.icon.setImageResource(R.drawable.icon_shouru);
				hoder.number.setTextColor(Color.parseColor("#54ba4d"));
			}else{
				hoder.icon.setImageResource(R.drawable.icon_zhichu);
				hoder.number.setTextColor(Color.parseColor("#ec6a1b"));
			}
		}
		
		hoder.number.setText(DoubleUtil.getGoodPrice(amout));
		hoder.time.setText(DateUtil.getDate1(ModelUtil.getLongValue(model, "soldTime")));
		hoder.type.setText(ModelUtil.getStringValue(model, "payTypeDesc"));
		// Setting the tag here, after binding, also covers rows that were just inflated, so they
		// can be reused by the getTag branch above.
		convertView.setTag(hoder);
		return convertView;
	}

	class ViewHoder {
		TextView name, number, time, type;
		View topLine, bottomLine, bottomView, topView;
		ImageView icon;
	}

	public void notifyDataSetChanged(JSONArray datas) {

		// The given array is kept by reference, and the next redraw reads from it.
		this.datas = datas;
		super.notifyDataSetChanged();
	}
}
