/*
 * Displays goods and service entries from a JSON array as list rows with code, name and formatted
 * price; goods rows also get a count and an arrow indicator. notifyDataSetChanged(JSONArray) swaps
 * in the array and triggers a redraw. getView then reads each entry's fields by key and sets every
 * decoration on every bind, because rows are recycled through a view holder kept in the view's
 * tag. The first and last rows get their own top and bottom decorations.
 */
package com.gardetix.shangkatong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShangpinAdapter extends BaseAdapter {
	private JSONArray datas = new JSONArray();
	private LayoutInflater layoutInflater;

	public ShangpinAdapter(Context context) {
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
		ViewHolder viewHolder;
		// The entry is fetched once, so all the field reads below use the same object.
		JSONObject item = ModelUtil.getModel(datas, position);

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.activity_shangpin_list_item, parent, false);
			viewHolder.cardno = (TextView) convertView.findViewById(R.id.shangpin_item_cardno);
			viewHolder.name = (TextView) convertView.findViewById(R.id.shangpin_item_name);
			viewHolder.amount = (TextView) convertView.findViewById(R.id.shangpin_item_amount);
			viewHolder.number = (TextView) convertView.findViewById(R.id.shangpin_item_number);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.shangpin_item_icon);
			viewHolder.bottomView = convertView.findViewById(R.id.shangpin_item_bottom_view);
			viewHolder.topLine = convertView.findViewById(R.id.shangpin_item_top_line);
			viewHolder.bottomLine = convertView.findViewById(R.id.shangpin_item_bottom_line);
			viewHolder.jiantou = (ImageView) convertView.findViewById(R.id.item_jiantou);
			viewHolder.topView = convertView.findViewById(R.id.shangpin_item_top_view);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Branch order matters. In a one-entry list, position 0 is also the last, and the first
		// branch wins. That row gets the top view, the top line and the grey bottom line, and
		// keeps the bottom view hidden.
		if(position == 0){
			viewHolder.topView.setVisibility(View.VISIBLE);
			viewHolder.topLine.setVisibility(View.VISIBLE);
			viewHolder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			viewHolder.bottomView.setVisibility(View.GONE);
		}else if(position == datas.length() - 1){
			viewHolder.topView.setVisibility(View.GONE);
			viewHolder.topLine.setVisibility(View.GONE);
			viewHolder.bottomLine.setBackgroundColor(Color.parseColor("#c5d3ec"));
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			viewHolder.bottomView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.topView.setVisibility(View.GONE);
			viewHolder.topLine.setVisibility(View.GONE);
			viewHolder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			viewHolder.bottomView.setVisibility(View.GONE);
		}
		viewHolder.cardno.setText(ModelUtil.getStringValue(item, "goodCode"));
		viewHolder.name.setText(ModelUtil.getStringValue(item, "goodName"));
		// The price is read as a long and turned into display text by DoubleUtil.getGoodPrice.
		viewHolder.amount.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(item, "goodPrice")));
		int goodType = ModelUtil.getIntValue(item, "goodType");
		// Only goodType 0 is treated as goods. Every other value takes the service branch, with an
		// empty count and no arrow.
		if(goodType == 0){
			// 商品
			viewHolder.number.setText(String.format("%s件", DoubleUtil.getGoodCount(ModelUtil.getStringValue(item, "goodCount"))));
			viewHolder.icon.setImageResource(R.drawable.icon_shangpin);
			viewHolder.jiantou.setVisibility(View.VISIBLE);
		}else{
			// 服务
			viewHolder.number.setText("");
			viewHolder.icon.setImageResource(R.drawable.icon_fuwu);
			viewHolder.jiantou.setVisibility(View.GONE);
		}
		
		// The holder is re-tagged on every bind, so the else branch above can recover it when this
		// view is handed back for reuse.
		convertView.setTag(viewHolder);
		return convertView;
	}

	public void notifyDataSetChanged(JSONArray datas) {
		this.datas = datas;
		super.notifyDataSetChanged();
	}

	class ViewHolder {
		TextView cardno;
		TextView name;
		TextView amount;
		TextView number;
		ImageView icon;
		ImageView jiantou;
		View bottomView;
		View topLine;
		View bottomLine;
		View topView;
	}

}
