/*
 * Lists message-sending history entries from a JSON array. Each row shows a type name, the message
 * count, a formatted time, and a remark summarising how many numbers were targeted and how many
 * sends failed. notifyDataSetChanged(JSONArray) swaps in the array and redraws. getView recycles
 * rows through a tag-held view holder and resets all first-row and last-row decorations on every
 * bind.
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
import com.gardetix.shangkatong.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class YingxiaoHistoryAdapter extends BaseAdapter {
	private JSONArray datas = new JSONArray();
	private LayoutInflater layoutInflater;

	public YingxiaoHistoryAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the history entry.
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
			convertView = layoutInflater.inflate(R.layout.activity_yingxiao_history_list_item, parent, false);
			viewHolder.type = (TextView) convertView.findViewById(R.id.yingxiao_history_item_type);
			viewHolder.count = (TextView) convertView.findViewById(R.id.yingxiao_history_item_count);
			viewHolder.time = (TextView) convertView.findViewById(R.id.yingxiao_history_item_time);
			viewHolder.remark = (TextView) convertView.findViewById(R.id.yingxiao_history_item_remark);
			viewHolder.bottomView = convertView.findViewById(R.id.yingxiao_history_item_bottom_view);
			viewHolder.topLine = convertView.findViewById(R.id.yingxiao_history_item_top_line);
			viewHolder.bottomLine = convertView.findViewById(R.id.yingxiao_history_item_bottom_line);
			viewHolder.topView = convertView.findViewById(R.id.yingxiao_history_item_top_view);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Branch order matters. In a one-entry list, position 0 is also the last, so it takes this
		// first-row styling and its bottom view stays hidden.
		if(position == 0){
			viewHolder.topLine.setVisibility(View.VISIBLE);
			viewHolder.topView.setVisibility(View.VISIBLE);

			viewHolder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			viewHolder.bottomView.setVisibility(View.GONE);
		}else if(position == datas.length() - 1){
			viewHolder.topLine.setVisibility(View.GONE);
			viewHolder.topView.setVisibility(View.GONE);
			viewHolder.bottomLine.setBackgroundColor(Color.parseColor("#c5d3ec"));
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			viewHolder.bottomView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.topLine.setVisibility(View.GONE);
			viewHolder.topView.setVisibility(View.GONE);
			viewHolder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			viewHolder.bottomView.setVisibility(View.GONE);
		}
		viewHolder.type.setText(ModelUtil.getStringValue(item, "typeName"));
		// The message count is inserted ahead of the suffix 条短信, so smsCnt 120 reads "120条短信".
		viewHolder.count.setText(String.format("%s条短信", ModelUtil.getLongValue(item, "smsCnt")));
		// The time value is formatted with the pattern yyyy-MM-dd HH:mm, so it is shown to the
		// minute.
		viewHolder.time.setText(DateUtil.getDate(ModelUtil.getLongValue(item, "time"), "yyyy-MM-dd HH:mm"));
		
		long failCnt = ModelUtil.getLongValue(item, "failCnt");
		// Only a positive failure count adds the failure part. For example, mobileCnt 50 and
		// failCnt 3 give "50个号码 | 失败3条", while failCnt 0 gives "50个号码 | 提交成功".
		if(failCnt > 0){
			viewHolder.remark.setText(String.format("%s个号码 | 失败%s条", ModelUtil.getLongValue(item, "mobileCnt"), failCnt));
		}else{
			viewHolder.remark.setText(String.format("%s个号码 | 提交成功", ModelUtil.getLongValue(item, "mobileCnt")));
		}
		
		// The holder is re-tagged on every bind, so the else branch above can recover it when the
		// view is reused.
		convertView.setTag(viewHolder);
		return convertView;
	}

	public void notifyDataSetChanged(JSONArray datas) {
		this.datas = datas;
		super.notifyDataSetChanged();
	}

	class ViewHolder {
		TextView type;
		TextView count;
		TextView time;
		TextView remark;
		View topView;
		View bottomView;;
		View topLine;
		View bottomLine;
	}

}
