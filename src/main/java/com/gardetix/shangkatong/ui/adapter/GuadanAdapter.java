/*
 * Feeds a ListView with saved orders, each stored as a map of strings whose datajson entry holds
 * the order as a JSON string. A row shows createtime as a date, the name, and receivedAmount
 * formatted as a price after a ¥ sign. Views are inflated only when no recycled view is given,
 * with a ViewHoder kept as the tag, and separators are restyled by position on each bind.
 * notifyDataSetChanged(List) copies the given maps into the adapter's own list before redrawing.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GuadanAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<Map<String, String>> datas;
	
	public GuadanAdapter(Context context) {
		this.datas = new ArrayList<Map<String,String>>();
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.size();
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
		// The datajson string is parsed again on every bind, including when a row scrolls back
		// into view.
		JSONObject model = ModelUtil.getModel(datas.get(position).get("datajson"));
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_guadan_list_item, parent, false);
			hoder.timeTxt = (TextView) convertView.findViewById(R.id.guadan_item_time);
			hoder.nameTxt = (TextView) convertView.findViewById(R.id.guadan_item_name);
			hoder.jineTxt = (TextView) convertView.findViewById(R.id.guadan_item_jine);
			hoder.bottomView = convertView.findViewById(R.id.guadan_item_bottom_view);
			hoder.topLine = convertView.findViewById(R.id.guadan_item_top_line);
			hoder.bottomLine = convertView.findViewById(R.id.guadan_item_bottom_line);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		// When the list has only one row, row 0 takes the last-row bottom line color but still
		// keeps the bottom spacer hidden. With more rows, row 0 uses the normal color, and only
		// the final row shows the spacer.
		if(position == 0){
			hoder.topLine.setVisibility(View.VISIBLE);
			if(datas.size() == 1){
				hoder.bottomLine.setBackgroundColor(Color.parseColor("#c5d3ec"));
			}else{
				hoder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			}
			hoder.bottomLine.setVisibility(View.VISIBLE);
			hoder.bottomView.setVisibility(View.GONE);
		}else if(position == datas.size()-1){
			hoder.topLine.setVisibility(View.GONE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#c5d3ec"));
			hoder.bottomLine.setVisibility(View.VISIBLE);
			hoder.bottomView.setVisibility(View.VISIBLE);
		}else{
			hoder.topLine.setVisibility(View.GONE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			hoder.bottomLine.setVisibility(View.VISIBLE);
			hoder.bottomView.setVisibility(View.GONE);
		}
		
		hoder.timeTxt.setText(DateUtil.getDate2(ModelUtil.getLongValue(model, "createtime")));
		hoder.nameTxt.setText(ModelUtil.getStringValue(model, "name"));
		// receivedAmount is read as a long, formatted by DoubleUtil.getGoodPrice, and prefixed
		// with "¥ ".
		hoder.jineTxt.setText(String.format("¥ %s", DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model, "receivedAmount"))));
		// The holder is stored on every bind so a recycled convertView can hand its cached views
		// back through getTag.
		convertView.setTag(hoder);
		return convertView;
	}

	class ViewHoder {
		TextView timeTxt, nameTxt, jineTxt;
		View topLine, bottomLine, bottomView;
	}

	public void notifyDataSetChanged(List<Map<String, String>> list) {

		// Copying into the adapter's own list means the caller can clear or reuse its list
		// afterwards without changing the rows on screen.
		this.datas.clear();
		this.datas.addAll(list);
		super.notifyDataSetChanged();
	}
}
