/*
 * Shows a list of permissions from a JSONArray, one activity_quanxian_item row per element, with
 * its name, its code in full-width brackets and an open or closed state icon. New data arrives
 * through notifyDataSetChanged(JSONArray), which keeps the given array and redraws. Rows are
 * recycled through a ViewHoder kept in the view's tag.
 */
package com.gardetix.shangkatong.ui.adapter;

import android.content.Context;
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

public class QuanxianAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray datas = new JSONArray();

    public QuanxianAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int i) {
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
            v = layoutInflater.inflate(R.layout.activity_quanxian_item, parent, false);
            hoder.topLine = v.findViewById(R.id.quanxian_item_top_line);
            hoder.nameTxt = (TextView) v.findViewById(R.id.quanxian_item_txt);
            hoder.icon = (ImageView) v.findViewById(R.id.item_left_icon);

        } else {
            hoder = (ViewHoder) v.getTag();
        }
        // Only the first row shows the top line; the else branch hides it again in recycled rows.
        if(i==0){
            hoder.topLine.setVisibility(View.VISIBLE);
        }else{
            hoder.topLine.setVisibility(View.GONE);
        }
        // For name X and code Y the text reads X（Y）.
        hoder.nameTxt.setText(String.format("%s（%s）"
                , ModelUtil.getStringValue(model, "name")
                , ModelUtil.getStringValue(model, "code"))
        );
        // appOpened 0 selects the closed icon; any other value, including 1, selects the open one.
        if(ModelUtil.getIntValue(model,"appOpened")==0){
            hoder.icon.setImageResource(R.drawable.quanxian_state_close);
        }else{
            hoder.icon.setImageResource(R.drawable.quanxian_state_open);
        }
        v.setTag(hoder);
        return v;
    }
    class ViewHoder {
        View topLine;
        TextView nameTxt;
        ImageView icon;
    }
    public void notifyDataSetChanged(JSONArray datas){
        this.datas = datas;
        super.notifyDataSetChanged();
    }
}
