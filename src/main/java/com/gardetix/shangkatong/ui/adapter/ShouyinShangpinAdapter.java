/*
 * Lists goods and services for selection from a JSON array. Each row shows code, name, formatted
 * price, a count for goods, and a selected or unselected marker drawn from the entry's "isSelect"
 * value. The adapter attaches no click handling of its own. Selection changes are expected in the
 * data, which the caller passes to notifyDataSetChanged(JSONArray) to swap in and redraw. Rows are
 * recycled through a tag-held view holder, so every bind resets all decorations.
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

public class ShouyinShangpinAdapter extends BaseAdapter {
	private JSONArray datas = new JSONArray();
	private LayoutInflater layoutInflater;

	public ShouyinShangpinAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry.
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
			convertView = layoutInflater.inflate(R.layout.activity_shouyin_shangpin_list_item, parent, false);
			viewHolder.cardno = (TextView) convertView.findViewById(R.id.shangpin_item_cardno);
			viewHolder.name = (TextView) convertView.findViewById(R.id.shangpin_item_name);
			viewHolder.amount = (TextView) convertView.findViewById(R.id.shangpin_item_amount);
			viewHolder.number = (TextView) convertView.findViewById(R.id.shangpin_item_number);
			// The check box is an ImageView, so selection is shown by swapping drawables rather
			// than through a checkable widget's state.
			viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.shangpin_item_checkbox);
			viewHolder.bottomView = convertView.findViewById(R.id.shangpin_item_bottom_view);
			viewHolder.topLine = convertView.findViewById(R.id.shangpin_item_top_line);
			viewHolder.bottomLine = convertView.findViewById(R.id.shangpin_item_bottom_line);
			viewHolder.topView = convertView.findViewById(R.id.shangpin_item_top_view);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only exactly 1 counts as selected; any other value, such as 0 or 2, shows the unselected
		// image.
		int isSelect = ModelUtil.getIntValue(item, "isSelect");
		if(isSelect==1){
			viewHolder.checkBox.setImageResource(R.drawable.shangpin_check_select);
		}else{
			viewHolder.checkBox.setImageResource(R.drawable.shangpin_check_noselect);
		}
		
		// Branch order matters. In a one-entry list, position 0 is also the last row, so it gets
		// the first-row styling and its bottom view stays hidden.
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
		// The price is read as a long and formatted by DoubleUtil.getGoodPrice.
		viewHolder.amount.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(item, "goodPrice")));
		int goodType = ModelUtil.getIntValue(item, "goodType");
		// Only goodType 0 gets a count, formatted by DoubleUtil.getGoodCount and followed by the
		// unit 件. Every other type leaves the count blank, which also clears any text left from a
		// recycled goods row.
		if(goodType == 0){
			// 商品
			viewHolder.number.setText(String.format("%s件", DoubleUtil.getGoodCount(ModelUtil.getStringValue(item, "goodCount"))));
		}else{
			// 服务
			viewHolder.number.setText("");
		}
		
		// The holder is re-tagged each bind, so the reuse path above can read it back.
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
		ImageView checkBox;
		View bottomView;;
		View topLine;
		View bottomLine;
		View topView;
	}

}
