/*
 * Feeds a ListView with the goods of one saved order from a JSONArray, showing goodName and a
 * quantity read from fenshu. Row views are inflated only when no recycled view is given, and their
 * children are cached in a ViewHoder kept as the tag. Each bind sets the top line and the bottom
 * line color by position. notifyDataSetChanged(JSONArray) swaps in a new array and redraws.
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
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuadanShangpinAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private JSONArray datas;
	
	public GuadanShangpinAdapter(Context context) {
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
			convertView = layoutInflater.inflate(R.layout.activity_guadan_shangpin_item, parent, false);
			hoder.name = (TextView) convertView.findViewById(R.id.shangpin_item_name);
			hoder.number = (TextView) convertView.findViewById(R.id.shangpin_item_number);
			hoder.topLine = convertView.findViewById(R.id.shangpin_item_top_line);
			hoder.bottomLine = convertView.findViewById(R.id.shangpin_item_bottom_line);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		// Position 0 is tested first, so a single-row list gets the first-row styling. Only the
		// last row of a longer list gets the other bottom line color.
		if(position == 0){
			hoder.topLine.setVisibility(View.VISIBLE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			hoder.bottomLine.setVisibility(View.VISIBLE);
		}else if(position == datas.length()-1){
			hoder.topLine.setVisibility(View.GONE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#c5d3ec"));
			hoder.bottomLine.setVisibility(View.VISIBLE);
		}else{
			hoder.topLine.setVisibility(View.GONE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			hoder.bottomLine.setVisibility(View.VISIBLE);
		}
		hoder.name.setText(ModelUtil.getStringValue(model, "goodName"));
		// fenshu is read as a string and formatted by DoubleUtil.getGoodCount, then a unit is
		// appended. goodType 0 gets 件 (pieces), and any other type gets 次 (times), so goodType 1
		// shows the count followed by 次.
		if(ModelUtil.getIntValue(model, "goodType") == 0){
			hoder.number.setText(String.format("%s件", DoubleUtil.getGoodCount(ModelUtil.getStringValue(model, "fenshu"))));
		}else{
			hoder.number.setText(String.format("%s次", DoubleUtil.getGoodCount(ModelUtil.getStringValue(model, "fenshu"))));
		}
		// Setting the tag after binding also covers freshly inflated rows, which the getTag branch
		// above expects when they come back as convertView.
		convertView.setTag(hoder);
		return convertView;
	}

	class ViewHoder {
		TextView name, number;
		View topLine, bottomLine;
	}

	public void notifyDataSetChanged(JSONArray datas) {

		// The array is kept by reference, and rows are rebuilt from it on the next redraw.
		this.datas = datas;
		super.notifyDataSetChanged();
	}
}
