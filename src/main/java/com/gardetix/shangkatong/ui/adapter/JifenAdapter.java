/*
 * Shows a points history held in a JSONArray, one activity_jifen_item row per element, with the
 * formatted transaction time, a type description and a signed point amount. New data arrives
 * through notifyDataSetChanged(JSONArray), and rows are recycled through a ViewHoder kept in the
 * view's tag.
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

public class JifenAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray datas = new JSONArray();

    public JifenAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position rather than the JSON element.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        final JSONObject model = ModelUtil.getModel(datas, i);
        ViewHoder hoder;
        if (v == null) {
            hoder = new ViewHoder();
            v = layoutInflater.inflate(R.layout.activity_jifen_item, parent, false);
            hoder.timeTxt = (TextView) v.findViewById(R.id.item_time);
            hoder.typeTxt = (TextView) v.findViewById(R.id.item_amount_type);
            hoder.pointTxt = (TextView) v.findViewById(R.id.item_amount);
        } else {
            hoder = (ViewHoder) v.getTag();
        }

        hoder.timeTxt.setText(DateUtil.getDate1(ModelUtil.getLongValue(model,"transTime")));
        hoder.typeTxt.setText(ModelUtil.getStringValue(model,"transTypeDesc"));
        Long point = ModelUtil.getLongValue(model,"transPoint");
        // Zero or more is shown in #ff8400 with a plus added, so 5 becomes +5. A negative value
        // such as -5 already carries its sign and is shown as is in #0a962e.
        if(null!=point&&point>=0){
            hoder.pointTxt.setTextColor(Color.parseColor("#ff8400"));
            hoder.pointTxt.setText("+"+point);
        }else{
            hoder.pointTxt.setTextColor(Color.parseColor("#0a962e"));
            hoder.pointTxt.setText(point+"");
        }

        v.setTag(hoder);
        return v;
    }
    class ViewHoder {
        TextView timeTxt;
        TextView typeTxt;
        TextView pointTxt;
    }
    public void notifyDataSetChanged(JSONArray datas){
        this.datas = datas;
        super.notifyDataSetChanged();
    }
}
