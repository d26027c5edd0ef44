/*
 * Binds a JSON array of named entries to list rows, each showing a name and a check box whose
 * state comes from the entry's "opened" value. The caller supplies the data through
 * notifyDataSetChanged(JSONArray), which replaces the array and refreshes the list. The caller
 * also supplies one click listener, which is attached to the check-box area of every row. Row
 * views are recycled, and each reuses a view holder kept in the view's tag.
 */
package com.gardetix.shangkatong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuanxianDetailAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	
	private View.OnClickListener clickListener;
	
	/**
	 * Starts as an empty array so getCount returns 0 before any data is supplied.
	 */
	private JSONArray datas = new JSONArray();
	
	public QuanxianDetailAdapter(Context context, View.OnClickListener clickListener){
		layoutInflater = LayoutInflater.from(context);
		this.clickListener = clickListener;
	}

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the JSON entry, so a caller wanting the data must index
        // the array it passed in.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
    	ViewHolder viewHolder;
        JSONObject item = ModelUtil.getModel(datas, i);
        
        if(view == null){
        	viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.activity_quanxian_detail_item, viewGroup, false);
            viewHolder.topLine = view.findViewById(R.id.quanxian_item_top_line);
            viewHolder.nameTxt = (TextView) view.findViewById(R.id.quanxian_item_txt);
            viewHolder.checkBoxBtn = (RelativeLayout) view.findViewById(R.id.quanxian_item_checkbox_btn);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.quanxian_item_checkbox);
        }else{
        	viewHolder = (ViewHolder) view.getTag();
        }
        // Only row 0 shows the top divider. The else branch resets it because a recycled view may
        // once have been row 0.
        if(i == 0){
        	viewHolder.topLine.setVisibility(View.VISIBLE);
        }else{
        	viewHolder.topLine.setVisibility(View.GONE);
        }
        
        viewHolder.nameTxt.setText(ModelUtil.getStringValue(item, "name"));
        // Any nonzero value counts as opened, so "opened" 2 shows a checked box, just as 1 does.
        if(ModelUtil.getIntValue(item, "opened") == 0){
        	viewHolder.checkBox.setChecked(false);
        }else{
        	viewHolder.checkBox.setChecked(true);
        }
        // The tag carries the row index, so the single shared listener can read from the clicked
        // view which entry was tapped.
        viewHolder.checkBoxBtn.setTag(i);
        viewHolder.checkBoxBtn.setOnClickListener(clickListener);
        
        view.setTag(viewHolder);
        return view;
    }

	public void notifyDataSetChanged(JSONArray datas) {
		this.datas = datas;
		super.notifyDataSetChanged();
	}
	
	class ViewHolder{
		View topLine;
		TextView nameTxt;
		RelativeLayout checkBoxBtn;
		CheckBox checkBox;
	}

}
