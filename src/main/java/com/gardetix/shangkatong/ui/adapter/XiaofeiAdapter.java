/*
 * Shows records from a JSON array as rows with a description, a formatted sold time, a payment
 * type description, and an amount colored by its sign. notifyDataSetChanged(JSONArray) swaps in
 * the array and refreshes the list. Row views are recycled through a tag-held view holder. No
 * decoration here depends on the row's position.
 */
package com.gardetix.shangkatong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.utils.DateUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiaofeiAdapter extends BaseAdapter {
	private JSONArray datas = new JSONArray();
	private LayoutInflater layoutInflater;

	public XiaofeiAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		JSONObject item = ModelUtil.getModel(datas, position);

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.activity_xiaofei_item, parent, false);
			viewHolder.typeTxt = (TextView) convertView.findViewById(R.id.item_type);
			viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.item_time);
			viewHolder.amountTxt = (TextView) convertView.findViewById(R.id.item_amount);
			viewHolder.amountTypeTxt = (TextView) convertView.findViewById(R.id.item_amount_type);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.typeTxt.setText(ModelUtil.getStringValue(item, "content"));
		// The "soldTime" value is read as a long and formatted by DateUtil.getDate1.
		viewHolder.timeTxt.setText(DateUtil.getDate1(ModelUtil.getLongValue(item, "soldTime")));
		viewHolder.amountTypeTxt.setText(ModelUtil.getStringValue(item, "payTypeDesc"));
		Long orzamount = ModelUtil.getLongValue(item, "amount");
		// Zero and positive amounts are shown in orange with an explicit "+" prefix. For example,
		// 1500 becomes "+" followed by getGoodPrice(1500). Negative amounts are shown in green
		// with no prefix added, so any sign comes from the formatter.
		if(orzamount != null && orzamount >= 0){
			viewHolder.amountTxt.setTextColor(Color.parseColor("#ff8400"));
			viewHolder.amountTxt.setText("+" + DoubleUtil.getGoodPrice(orzamount));
		}else {
			viewHolder.amountTxt.setTextColor(Color.parseColor("#0a962e"));
			viewHolder.amountTxt.setText(DoubleUtil.getGoodPrice(orzamount));
		} 
		// Re-tagging each bind keeps the holder available to the reuse branch above.
		convertView.setTag(viewHolder);
		return convertView;
	}

	public void notifyDataSetChanged(JSONArray datas) {
		this.datas = datas;
		super.notifyDataSetChanged();
	}

	class ViewHolder {
		TextView typeTxt;
		TextView timeTxt;
		TextView amountTxt;
		TextView amountTypeTxt;
	}

}
