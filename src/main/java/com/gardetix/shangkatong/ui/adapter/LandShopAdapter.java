/*
 * Lays out goods four to a row. Each element of the JSONArray is an object whose model1 to model4
 * entries hold one good each, and getView fills the matching slot with that good's name and price.
 * A slot whose entry is missing gets the empty background and no click handling. The four
 * listeners given at construction belong to the four slot positions, and each receives the good's
 * JSONObject in the clicked view's tag. Data comes in through notifyDataSetChanged(JSONArray), and
 * rows are recycled through a ViewHoder kept in the view's tag.
 */
package com.gardetix.shangkatong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class LandShopAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray datas = new JSONArray();

    /**
     * click1 to click4 serve slots 1 to 4 in every row, not particular goods.
     */
    private View.OnClickListener click1;
    private View.OnClickListener click2;
    private View.OnClickListener click3;
    private View.OnClickListener click4;
    public LandShopAdapter(Context context, View.OnClickListener click1,View.OnClickListener click2,View.OnClickListener click3,View.OnClickListener click4) {
        layoutInflater = LayoutInflater.from(context);
        this.click1 = click1;
        this.click2 = click2;
        this.click3 = click3;
        this.click4 = click4;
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
            v = layoutInflater.inflate(R.layout.activity_land_shop_list_item, parent, false);
            // No casts are written here; the generic findViewById infers RelativeLayout or
            // TextView from the field's type.
            hoder.layout1 = v.findViewById(R.id.item_layout1);
            hoder.layout2 = v.findViewById(R.id.item_layout2);
            hoder.layout3 = v.findViewById(R.id.item_layout3);
            hoder.layout4 = v.findViewById(R.id.item_layout4);
            hoder.title1 = v.findViewById(R.id.item_title1);
            hoder.title2 = v.findViewById(R.id.item_title2);
            hoder.title3 = v.findViewById(R.id.item_title3);
            hoder.title4 = v.findViewById(R.id.item_title4);
            hoder.jine1 = v.findViewById(R.id.item_jine1);
            hoder.jine2 = v.findViewById(R.id.item_jine2);
            hoder.jine3 = v.findViewById(R.id.item_jine3);
            hoder.jine4 = v.findViewById(R.id.item_jine4);

        } else {
            hoder = (ViewHoder) v.getTag();
        }
        // A null entry clears the slot completely. The listener is removed because a recycled row
        // could still hold the previous row's listener, and the texts are blanked for the same
        // reason. For example, a row holding only model1 and model2 shows two goods and two empty
        // slots.
        JSONObject item = ModelUtil.getModel(model, "model1");
        if(item==null){
            hoder.layout1.setOnClickListener(null);
            hoder.layout1.setBackgroundResource(R.drawable.land_shop_list_item_no_bj);
            hoder.title1.setText("");
            hoder.jine1.setText("");
        }else{
            // The good itself goes into the tag, so the slot's listener can read it without
            // knowing the row position. goodPrice is read as a long and formatted by
            // DoubleUtil.getGoodPrice after the ¥ sign.
            hoder.layout1.setTag(item);
            hoder.layout1.setOnClickListener(click1);
            hoder.layout1.setBackgroundResource(R.drawable.land_shop_list_item_bj);
            hoder.title1.setText(ModelUtil.getStringValue(item,"goodName"));
            hoder.jine1.setText(String.format("¥%s", DoubleUtil.getGoodPrice(ModelUtil.getLongValue(item, "goodPrice"))));
        }
        // Slots 2 to 4 repeat the same steps, each with its own entry, widgets and listener.
        item = ModelUtil.getModel(model, "model2");
        if(item==null){
            hoder.layout2.setOnClickListener(null);
            hoder.layout2.setBackgroundResource(R.drawable.land_shop_list_item_no_bj);
            hoder.title2.setText("");
            hoder.jine2.setText("");
        }else{
            hoder.layout2.setTag(item);
            hoder.layout2.setOnClickListener(click2);
            hoder.layout2.setBackgroundResource(R.drawable.land_shop_list_item_bj);
            hoder.title2.setText(ModelUtil.getStringValue(item,"goodName"));
            hoder.jine2.setText(String.format("¥%s", DoubleUtil.getGoodPrice(ModelUtil.getLongValue(item, "goodPrice"))));
        }
        item = ModelUtil.getModel(model, "model3");
        if(item==null){
            hoder.layout3.setOnClickListener(null);
            hoder.layout3.setBackgroundResource(R.drawable.land_shop_list_item_no_bj);
            hoder.title3.setText("");
            hoder.jine3.setText("");
        }else{
            hoder.layout3.setTag(item);
            hoder.layout3.setOnClickListener(click3);
            hoder.layout3.setBackgroundResource(R.drawable.land_shop_list_item_bj);
            hoder.title3.setText(ModelUtil.getStringValue(item,"goodName"));
            hoder.jine3.setText(String.format("¥%s", DoubleUtil.getGoodPrice(ModelUtil.getLongValue(item, "goodPrice"))));
        }
        item = ModelUtil.getModel(model, "model4");
        if(item==null){
            hoder.layout4.setOnClickListener(null);
            hoder.layout4.setBackgroundResource(R.drawable.land_shop_list_item_no_bj);
            hoder.title4.setText("");
            hoder.jine4.setText("");
        }else{
            hoder.layout4.setTag(item);
            hoder.layout4.setOnClickListener(click4);
            hoder.layout4.setBackgroundResource(R.drawable.land_shop_list_item_bj);
            hoder.title4.setText(ModelUtil.getStringValue(item,"goodName"));
            hoder.jine4.setText(String.format("¥%s", DoubleUtil.getGoodPrice(ModelUtil.getLongValue(item, "goodPrice"))));
        }
        v.setTag(hoder);
        return v;
    }
    /**
     * Stores the given array itself and redraws. Its length is the row count, so each element
     * stands for one row of up to four goods.
     */
    public void notifyDataSetChanged(JSONArray datas){
        this.datas = datas;
        super.notifyDataSetChanged();
    }
    /**
     * Holds the widgets of all four slots, found once per inflated row.
     */
    class ViewHoder {
        RelativeLayout layout1;
        RelativeLayout layout2;
        RelativeLayout layout3;
        RelativeLayout layout4;
        TextView title1,title2,title3,title4;
        TextView jine1,jine2,jine3,jine4;
    }
}
