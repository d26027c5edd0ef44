/*
 * Lists card rules from a JSONArray in activity_kaguize_item rows and spells out, for each rule,
 * whether it supports points, discount and stored value and whether a password is needed. The type
 * flag set at construction decides whether a selection marker is shown. selectIndex, passed to the
 * constructor and again with each notifyDataSetChanged(JSONArray, int), picks the marked row.
 * Three caller listeners are attached to every row: edit and delete receive the rule's JSONObject
 * in the button tag, while the row layout receives its position as an Integer.
 */
package com.gardetix.shangkatong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class KaguizeAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;

    private View.OnClickListener editL;
    private View.OnClickListener delL;
    private View.OnClickListener layoutL;
    private int type,selectIndex;//0卡规则，1选卡规则
    private JSONArray datas = new JSONArray();

    public KaguizeAdapter(Context context, View.OnClickListener editL, View.OnClickListener delL, View.OnClickListener layoutL, int type, int selectIndex) {
        layoutInflater = LayoutInflater.from(context);
        this.editL = editL;
        this.delL = delL;
        this.layoutL = layoutL;
        this.type = type;
        this.selectIndex = selectIndex;
    }

    /**
     * Data and selection are swapped together before the redraw, so the marker is checked against
     * positions in the new array.
     */
    public void notifyDataSetChanged(JSONArray datas, int selectIndex){
        this.datas = datas;
        this.selectIndex = selectIndex;
        super.notifyDataSetChanged();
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
            v = layoutInflater.inflate(R.layout.activity_kaguize_item, parent, false);
            hoder.nameTxt = (TextView) v.findViewById(R.id.ka_name);
            hoder.jifenTxt = (TextView) v.findViewById(R.id.ka_jifen_txt);
            hoder.zhekouTxt = (TextView) v.findViewById(R.id.ka_zhekou_txt);
            hoder.otherTxt = (TextView) v.findViewById(R.id.ka_other_txt);

            hoder.stateIcon = (ImageView) v.findViewById(R.id.ka_state_icon);
            hoder.editBtn = (ImageButton) v.findViewById(R.id.ka_edit_btn);
            hoder.delBtn = (ImageButton) v.findViewById(R.id.ka_del_btn);
            hoder.layout = (LinearLayout) v.findViewById(R.id.ka_layout);

        } else {
            hoder = (ViewHoder) v.getTag();
        }
        // With type 0 the marker is hidden. Otherwise the row whose position equals selectIndex
        // gets kaguize_sel and all others get kaguize_no_sel, so a selectIndex outside 0..count-1
        // marks no row.
        if(type==0){
            hoder.stateIcon.setVisibility(View.GONE);
        }else{
            hoder.stateIcon.setVisibility(View.VISIBLE);
            if(i==selectIndex){
                hoder.stateIcon.setImageResource(R.drawable.kaguize_sel);
            }else{
                hoder.stateIcon.setImageResource(R.drawable.kaguize_no_sel);
            }
        }
        hoder.nameTxt.setText(ModelUtil.getStringValue(model,"cardRuleName"));
        // The text is built in steps: the base sentence is set first, and the opening-points part
        // is appended by reading it back with getText, so this order must hold. expensePointRule
        // is formatted by DoubleUtil.getGoodPrice; openPointRule above 0 is shown as given,
        // otherwise 开卡无积分.
        if(ModelUtil.getIntValue(model,"supportPoint")==1){
            hoder.jifenTxt.setText("支持积分：每消费"+DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model,"expensePointRule"))+"元1积分；");
            if(ModelUtil.getIntValue(model,"openPointRule")>0) {
                hoder.jifenTxt.setText(hoder.jifenTxt.getText() + "开卡"+ModelUtil.getStringValue(model,"openPointRule")+"积分");
            }else{
                hoder.jifenTxt.setText(hoder.jifenTxt.getText() + "开卡无积分");
            }
        }else{
            hoder.jifenTxt.setText("不支持积分");
        }
        // discountRule is shown twice: raw with a percent sign, and through DoubleUtil.getZhekou
        // in brackets.
        if(ModelUtil.getIntValue(model,"supportDiscount")==1){
            hoder.zhekouTxt.setText("支持折扣："+ModelUtil.getStringValue(model,"discountRule")+"%（"+DoubleUtil.getZhekou(ModelUtil.getIntValue(model,"discountRule"))+"）");
        }else{
            hoder.zhekouTxt.setText("不支持折扣");
        }
        // As with jifenTxt, otherTxt is set first and the password part is appended to it; the
        // trailing spaces keep the two parts apart.
        if(ModelUtil.getIntValue(model,"supportStored")==1){
            hoder.otherTxt.setText("支持储值     ");
        }else{
            hoder.otherTxt.setText("不支持储值     ");
        }
        if(ModelUtil.getIntValue(model,"needPassword")==1){
            hoder.otherTxt.setText(hoder.otherTxt.getText()+"需要密码");
        }else{
            hoder.otherTxt.setText(hoder.otherTxt.getText()+"不需要密码");
        }
        // The tags differ by widget: the buttons carry the JSONObject and the layout carries the
        // position, so each listener must cast its tag to match.
        hoder.editBtn.setTag(model);
        hoder.editBtn.setOnClickListener(editL);
        hoder.delBtn.setTag(model);
        hoder.delBtn.setOnClickListener(delL);
        hoder.layout.setTag(i);
        hoder.layout.setOnClickListener(layoutL);
        v.setTag(hoder);
        return v;
    }

    class ViewHoder {
        TextView nameTxt;
        TextView jifenTxt;
        TextView zhekouTxt;
        TextView otherTxt;
        ImageView stateIcon;
        ImageButton editBtn;
        ImageButton delBtn;
        LinearLayout layout;
    }
}
