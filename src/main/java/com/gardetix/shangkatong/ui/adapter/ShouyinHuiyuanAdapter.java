/*
 * Lists member entries from a JSON array, showing card code, name, mobile number and a status icon
 * for each row. notifyDataSetChanged(JSONArray) replaces the array and asks the list to redraw.
 * getView recycles row views through a tag-held view holder and resets every decoration on each
 * bind. It handles the first and last rows specially, because a reused view would otherwise keep
 * the previous row's look.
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
import com.gardetix.shangkatong.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShouyinHuiyuanAdapter extends BaseAdapter {
	private JSONArray datas = new JSONArray();
	private LayoutInflater layoutInflater;

	public ShouyinHuiyuanAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the member entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The entry is looked up before any view work, so the inflate and reuse paths bind the
		// same data.
		JSONObject item = ModelUtil.getModel(datas, position);

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.activity_shouyin_huiyuan_list_item, parent, false);
			viewHolder.cardno = (TextView) convertView.findViewById(R.id.huiyuan_item_cardno);
			viewHolder.name = (TextView) convertView.findViewById(R.id.huiyuan_item_name);
			viewHolder.phone = (TextView) convertView.findViewById(R.id.huiyuan_item_phone);
			viewHolder.bottomView = convertView.findViewById(R.id.huiyuan_item_bottom_view);
			viewHolder.topLine = convertView.findViewById(R.id.huiyuan_item_top_line);
			viewHolder.bottomLine = convertView.findViewById(R.id.huiyuan_item_bottom_line);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.item_left_icon);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// In a single-entry list this first branch is taken, so that row shows the top line and
		// grey bottom line and keeps the bottom view hidden.
		if(position == 0){
			viewHolder.topLine.setVisibility(View.VISIBLE);
			viewHolder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			viewHolder.bottomView.setVisibility(View.GONE);
		}else if(position == datas.length() - 1){
			viewHolder.topLine.setVisibility(View.GONE);
			viewHolder.bottomLine.setBackgroundColor(Color.parseColor("#c5d3ec"));
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			viewHolder.bottomView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.topLine.setVisibility(View.GONE);
			viewHolder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			viewHolder.bottomView.setVisibility(View.GONE);
		}
		viewHolder.cardno.setText(ModelUtil.getStringValue(item, "cardCode"));
		viewHolder.name.setText(ModelUtil.getStringValue(item, "memberName"));
		viewHolder.phone.setText(ModelUtil.getStringValue(item, "memberMobile"));
		// Status 0 and status 4 each have their own icon. Any other value, for example 1 or 7,
		// falls through to the default icon.
		if(ModelUtil.getIntValue(item, "status")==0){
			viewHolder.icon.setImageResource(R.drawable.icon_xingming);
		}else if(ModelUtil.getIntValue(item, "status")==4){
			viewHolder.icon.setImageResource(R.drawable.huiyuan_state_icon2);
		}else{
			viewHolder.icon.setImageResource(R.drawable.huiyuan_state_icon1);
		}
		
		// Re-tagging on each bind keeps the holder reachable when this view is recycled through
		// the else branch above.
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
		TextView phone;
		ImageView icon;
		View bottomView;;
		View topLine;
		View bottomLine;
	}

}
