/*
 * Feeds a ListView with contact rows, each showing the phone number, followed by the name when one
 * is present, and a check icon that is on when the number is in the selected list. getView
 * inflates a row layout only when no recycled view is given, caches its child views in a ViewHoder
 * kept as the row's tag, and restyles the top and bottom separators by row position on every bind.
 * Taps on a row's content area go to the listener passed to the constructor, which can read the
 * row index back from that area's tag. Callers swap in new contacts and a new selection through
 * notifyDataSetChanged(List, List), which then triggers the redraw.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<ContactsInfo> datas;
	
	private View.OnClickListener contentClick;

	// 已选择的会员电话
	private List<String> selectHuiyuan;
	
	public AddressListAdapter(Context context, View.OnClickListener contentClick, List<String> selectHuiyuan) {
		this.datas = new ArrayList<ContactsInfo>();
		layoutInflater = LayoutInflater.from(context);
		this.contentClick = contentClick;
		this.selectHuiyuan = selectHuiyuan;
		if(this.selectHuiyuan == null){
			this.selectHuiyuan = new ArrayList<String>();
		}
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
		ContactsInfo model = datas.get(position);
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_yingxiao_address_list_item, parent, false);
			hoder.contentLayout = (LinearLayout) convertView.findViewById(R.id.yingxiao_address_item_content_layout);
			hoder.phone = (TextView) convertView.findViewById(R.id.yingxiao_address_item_phone);
			hoder.remark = (TextView) convertView.findViewById(R.id.yingxiao_address_item_remark);
			hoder.bottomView = convertView.findViewById(R.id.yingxiao_address_item_bottom_view);
			hoder.topLine = convertView.findViewById(R.id.yingxiao_address_item_top_line);
			hoder.bottomLine = convertView.findViewById(R.id.yingxiao_address_item_bottom_line);
			hoder.icon = (ImageView) convertView.findViewById(R.id.yingxiao_address_item_check);
			hoder.topView = convertView.findViewById(R.id.yingxiao_address_item_top_view);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		// All rows share one click listener, so the index is reset on every bind; otherwise a
		// recycled view would still carry the index of the row it showed before.
		hoder.contentLayout.setTag(position);
		hoder.contentLayout.setOnClickListener(contentClick);

		// Position 0 is checked before the last-row case, so a one-item list gets the first-row
		// styling, with the bottom spacer hidden. Only the last row of a longer list shows the
		// bottom spacer and gets the other bottom line color.
		if(position == 0){
			hoder.topLine.setVisibility(View.VISIBLE);
			hoder.topView.setVisibility(View.VISIBLE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			hoder.bottomLine.setVisibility(View.VISIBLE);
			hoder.bottomView.setVisibility(View.GONE);
		}else if(position == datas.size()-1){
			hoder.topLine.setVisibility(View.GONE);
			hoder.topView.setVisibility(View.GONE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#c5d3ec"));
			hoder.bottomLine.setVisibility(View.VISIBLE);
			hoder.bottomView.setVisibility(View.VISIBLE);
		}else{
			hoder.topLine.setVisibility(View.GONE);
			hoder.topView.setVisibility(View.GONE);
			hoder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
			hoder.bottomLine.setVisibility(View.VISIBLE);
			hoder.bottomView.setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(model.getName())){
			hoder.phone.setText(model.getNumber());
		}else{
			// For example, number N and name X are shown as "N | X".
			hoder.phone.setText(String.format("%s | %s", model.getNumber(), model.getName()));
		}
		
		hoder.remark.setText("");
		if(selectHuiyuan.contains(model.getNumber())){
			hoder.icon.setImageResource(R.drawable.shangpin_check_select);
		}else{
			hoder.icon.setImageResource(R.drawable.shangpin_check_noselect);
		}
		// Setting the tag on every bind also covers freshly inflated rows, which the getTag branch
		// above relies on when they come back as convertView.
		convertView.setTag(hoder);
		return convertView;
	}

	class ViewHoder {
		TextView phone, remark;
		View topLine, bottomLine, bottomView, topView;
		ImageView icon;
		LinearLayout contentLayout;
	}

	public void notifyDataSetChanged(List<ContactsInfo> datas, List<String> selectHuiyuan) {

		// The caller's list is kept as is, not copied, so later changes to it show up on the next
		// redraw.
		this.datas = datas;
		
		this.selectHuiyuan = selectHuiyuan;
		if(this.selectHuiyuan == null){
			this.selectHuiyuan = new ArrayList<String>();
		}
		
		super.notifyDataSetChanged();
	}
}
