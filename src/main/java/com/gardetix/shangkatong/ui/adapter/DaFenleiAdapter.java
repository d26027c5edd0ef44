/*
 * Feeds a ListView with category names read from the goodsCatagoryName key of each JSONObject in a
 * JSONArray. Row views are inflated only when no recycled view is given, with a ViewHoder cached
 * as the tag. Each bind sets whether the top line shows and which color the bottom line gets,
 * based on position.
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
import com.gardetix.shangkatong.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DaFenleiAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private JSONArray datas;
	
	public DaFenleiAdapter(Context context) {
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
			convertView = layoutInflater.inflate(R.layout.activity_dafenlei_list_item, parent, false);
			hoder.name = (TextView) convertView.findViewById(R.id.item_name);
			hoder.topLine = convertView.findViewById(R.id.item_top_line);
			hoder.bottomLine = convertView.findViewById(R.id.item_bottom_line);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		// The single-row case must come first. Otherwise position 0 would match the first-row
		// branch and lose the last-row bottom color; checked this way, one row gets both the top
		// line and the last-row color.
		if(position == 0 && position == datas.length()-1){
			hoder.topLine.setVisibility(View.VISIBLE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#c6d3ec"));
		}else if(position == 0){
			hoder.topLine.setVisibility(View.VISIBLE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#f3f3f3"));
		}else if(position == datas.length()-1){
			hoder.topLine.setVisibility(View.GONE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#c6d3ec"));
		}else{
			hoder.topLine.setVisibility(View.GONE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#f3f3f3"));
		}
		
		hoder.name.setText(ModelUtil.getStringValue(model, "goodsCatagoryName"));
		// The holder is stored on every bind so a recycled convertView can hand its cached views
		// back through getTag.
		convertView.setTag(hoder);
		return convertView;
	}

	class ViewHoder {
		TextView name;
		View topLine, bottomLine;
	}

	public void notifyDataSetChanged(JSONArray datas) {

		// The array is kept by reference, and rows are rebuilt from it on the next redraw.
		this.datas = datas;
		super.notifyDataSetChanged();
	}
}
