/*
 * Feeds a list of member cards held in a JSONArray into activity_huiyuan_list_item rows, one row
 * per element. The caller passes a click listener at construction and later hands a new array to
 * notifyDataSetChanged(JSONArray), which swaps the data and asks the list to redraw. getView then
 * reads each element through ModelUtil and DoubleUtil to fill in the card number, holder name and
 * mobile, card type with discount, balance, points and a status icon. Rows are recycled through a
 * ViewHoder kept in the view's tag, so each call resets every widget it uses.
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
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuiyuanAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Shared by every row; it receives the row's content layout, whose tag holds the row position
     * as an Integer.
     */
    private View.OnClickListener contentClick;


    /**
     * Starts empty so getCount returns 0 until the first notifyDataSetChanged(JSONArray).
     */
    private JSONArray datas = new JSONArray();
    public HuiyuanAdapter(Context context, View.OnClickListener contentClick) {
        layoutInflater = LayoutInflater.from(context);
        this.contentClick = contentClick;

    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the JSON element; callers look the element up in their own
        // array by this index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        final JSONObject model = ModelUtil.getModel(datas,i);
        ViewHoder hoder;
        // A null v means there is no recycled row, so the layout is inflated and its widgets found
        // once; otherwise the holder saved in the tag by an earlier call is reused.
        if (v == null) {
            hoder = new ViewHoder();
            v = layoutInflater.inflate(R.layout.activity_huiyuan_list_item, parent, false);
            hoder.contentLayout = (LinearLayout) v.findViewById(R.id.huiyuan_item_content_layout);
            hoder.cardno = (TextView) v.findViewById(R.id.huiyuan_item_cardno);
            hoder.name = (TextView) v.findViewById(R.id.huiyuan_item_name);
            hoder.type = (TextView) v.findViewById(R.id.huiyuan_item_type);
            hoder.jine = (TextView) v.findViewById(R.id.huiyuan_item_jine);
            hoder.jifen = (TextView) v.findViewById(R.id.huiyuan_item_jifen);
            hoder.bottomView = v.findViewById(R.id.huiyuan_item_bottom_view); // 底部垫高的view
            hoder.topLine = v.findViewById(R.id.huiyuan_item_top_line);
            hoder.bottomLine = v.findViewById(R.id.huiyuan_item_bottom_line);
            hoder.icon = (ImageView) v.findViewById(R.id.item_left_icon);
            hoder.topView = v.findViewById(R.id.huiyuan_item_top_view); // 顶部垫高的view

        } else {
            hoder = (ViewHoder) v.getTag();
        }
        hoder.contentLayout.setTag(i);
        hoder.contentLayout.setOnClickListener(contentClick);
        // Each branch sets all five decorations because a recycled row keeps the state of the row
        // it last showed. With a single row, index 0 is also the last index, but the first branch
        // wins, so no bottom spacer appears.
        if(i==0){
            hoder.topLine.setVisibility(View.VISIBLE);
            hoder.topView.setVisibility(View.VISIBLE);
            hoder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
            hoder.bottomLine.setVisibility(View.VISIBLE);
            hoder.bottomView.setVisibility(View.GONE);
        }else  if(i==datas.length()-1) {
            hoder.topLine.setVisibility(View.GONE);
            hoder.topView.setVisibility(View.GONE);
            hoder.bottomLine.setBackgroundColor(Color.parseColor("#c5d3ec"));
            hoder.bottomLine.setVisibility(View.VISIBLE);
            hoder.bottomView.setVisibility(View.VISIBLE);
        }else {
            hoder.topLine.setVisibility(View.GONE);
            hoder.topView.setVisibility(View.GONE);
            hoder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
            hoder.bottomLine.setVisibility(View.VISIBLE);
            hoder.bottomView.setVisibility(View.GONE);
        }
        hoder.cardno.setText(ModelUtil.getStringValue(model,"cardCode"));
        String memberName =  ModelUtil.getStringValue(model,"memberName");
        String memberMobile =  ModelUtil.getStringValue(model,"memberMobile");

        // An empty name becomes 匿名, and a non-empty mobile is joined after it with " | ".
        if(TextUtils.isEmpty(memberName)){
            memberName = "匿名";
        }
        if(TextUtils.isEmpty(memberMobile)){
            hoder.name.setText(memberName);
        }else{
            hoder.name.setText(String.format("%s | %s", memberName, memberMobile));
        }
        hoder.type.setText(String.format("%s | %s", ModelUtil.getStringValue(model, "cardTypeName"), DoubleUtil.getZhekou(ModelUtil.getIntValue(model,"cardDiscount"))));
        hoder.jine.setText(String.format("¥ %s", DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model, "cardBalance"))));
        hoder.jifen.setText(String.format("%s积分", ModelUtil.getStringValue(model,"cardPoint")));
        // Status 0 clears the icon so a recycled row does not keep an earlier image; 4 picks
        // huiyuan_state_icon2 and every other value huiyuan_state_icon1.
        if(ModelUtil.getIntValue(model,"status")==0){
            hoder.icon.setImageBitmap(null);
        }else if(ModelUtil.getIntValue(model,"status")==4){
            hoder.icon.setImageResource(R.drawable.huiyuan_state_icon2);
        }else{
            hoder.icon.setImageResource(R.drawable.huiyuan_state_icon1);
        }
        // Set on every call so the holder is found again when this view comes back for reuse.
        v.setTag(hoder);
        return v;
    }
    class ViewHoder {
        TextView cardno;
        TextView name;
        TextView type;
        TextView jine;
        TextView jifen;
        View topView,bottomView;
        View topLine, bottomLine;
        ImageView icon;
        LinearLayout contentLayout;
    }
    /**
     * Keeps the given array itself rather than a copy, then triggers the BaseAdapter redraw.
     */
    public void notifyDataSetChanged(JSONArray datas){
        this.datas = datas;
        super.notifyDataSetChanged();
    }
}
