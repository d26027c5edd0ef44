/*
 * Binds a JSON array of member rows into a checkable list, one row per array element, with a
 * remark line chosen by an integer type. getView reads each row through ModelUtil and reuses
 * recycled rows through a ViewHoder kept as the row's tag. It picks the check icon from a set of
 * cardCode strings whose meaning flips with isAllData. The owning screen supplies the shared click
 * listener and pushes new rows, mode, selection set and type together through the four-argument
 * notifyDataSetChanged, which replaces all of them before the list redraws.
 */
package com.gardetix.shangkatong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.utils.DateUtil;
import com.gardetix.shangkatong.utils.ModelUtil;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class YingxiaoHuiyuanAdapter extends BaseAdapter {

    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups; getView
     * attaches it to the row with setTag just before returning.
     */
    class ViewHoder {
        LinearLayout contentLayout;
        TextView name;
        TextView phone;
        TextView remark;
        ImageView icon;
        View topView;
        View bottomView;
        View topLine;
        View bottomLine;
    }

    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty array, so getCount is 0 until the first notifyDataSetChanged(JSONArray,
     * ...) call.
     */
    private JSONArray datas = new JSONArray();
    private View.OnClickListener contentClick;
    private boolean isAllData;
    /**
     * The caller's set is kept by reference, so changes the caller makes show on the next rebind.
     * Null is replaced by an empty set, which in all-data mode shows every row as selected.
     */
    private Set<String> selectHuiyuan;
    private int type;

    public YingxiaoHuiyuanAdapter(Context context, View.OnClickListener contentClick, boolean _isAllData, Set<String> _selectHuiyuan, int type) {
        this.layoutInflater = LayoutInflater.from(context);
        this.contentClick = contentClick;
        this.isAllData = _isAllData;
        this.selectHuiyuan = _selectHuiyuan;
        if (this.selectHuiyuan == null) {
            this.selectHuiyuan = new HashSet<String>();
        }

        this.type = type;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the row's JSONObject.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject model = ModelUtil.getModel(datas, position);
        ViewHoder hoder;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.activity_yingxiao_huiyuan_list_item, parent, false);
            hoder.contentLayout = (LinearLayout) convertView.findViewById(R.id.yingxiao_huiyuan_item_content_layout);
            hoder.phone = (TextView) convertView.findViewById(R.id.yingxiao_huiyuan_item_phone);
            hoder.name = (TextView) convertView.findViewById(R.id.yingxiao_huiyuan_item_name);
            hoder.remark = (TextView) convertView.findViewById(R.id.yingxiao_huiyuan_item_remark);
            hoder.bottomView = convertView.findViewById(R.id.yingxiao_huiyuan_item_bottom_view);
            hoder.topLine = convertView.findViewById(R.id.yingxiao_huiyuan_item_top_line);
            hoder.bottomLine = convertView.findViewById(R.id.yingxiao_huiyuan_item_bottom_line);
            hoder.icon = (ImageView) convertView.findViewById(R.id.yingxiao_huiyuan_item_check);
            hoder.topView = convertView.findViewById(R.id.yingxiao_huiyuan_item_top_view);
        } else {
            // A recycled row carries the holder stored at the end of the getView call that built
            // it.
            hoder = (ViewHoder) convertView.getTag();
        }

        // The row index rides on the clickable layout as its tag, so the one listener shared by
        // all rows receives a view carrying the tapped row's position.
        hoder.contentLayout.setTag(position);
        hoder.contentLayout.setOnClickListener(this.contentClick);

        // With a single row, position 0 also equals length - 1, but this branch wins, so that row
        // gets the first-row styling and no bottom spacer. With three rows, 0 takes this branch, 2
        // takes the last-row branch and 1 takes the middle one.
        if (position == 0) {//第一个
            hoder.topLine.setVisibility(View.VISIBLE);
            hoder.topView.setVisibility(View.VISIBLE);
            hoder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
            hoder.bottomLine.setVisibility(View.VISIBLE);
            hoder.bottomView.setVisibility(View.GONE);
        } else if (position == datas.length() - 1) {//最后一个
            hoder.topLine.setVisibility(View.GONE);
            hoder.topView.setVisibility(View.GONE);
            hoder.bottomLine.setBackgroundColor(Color.parseColor("#c5d3ec"));
            hoder.bottomLine.setVisibility(View.VISIBLE);
            hoder.bottomView.setVisibility(View.VISIBLE);
        } else {
            hoder.topLine.setVisibility(View.GONE);
            hoder.topView.setVisibility(View.GONE);
            hoder.bottomLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
            hoder.bottomLine.setVisibility(View.VISIBLE);
            hoder.bottomView.setVisibility(View.GONE);
        }

        hoder.phone.setText(ModelUtil.getStringValue(model, "memberMobile"));
        hoder.name.setText(ModelUtil.getStringValue(model, "memberName"));
        // Cleared first so a recycled row never keeps an earlier row's remark; the switch below
        // sets it again.
        hoder.remark.setText("");

        // 全选模式下集合中存放的是被取消选择的会员
        if (this.isAllData) {
            // Rows are matched by cardCode, so two rows with the same cardCode always show the
            // same icon.
            if (this.selectHuiyuan.contains(ModelUtil.getStringValue(model, "cardCode"))) {
                hoder.icon.setImageResource(R.drawable.shangpin_check_noselect);
            } else {
                hoder.icon.setImageResource(R.drawable.shangpin_check_select);
            }
        } else {
            // Outside all-data mode the set lists the chosen members, so an empty set shows every
            // row unchecked.
            if (this.selectHuiyuan.contains(ModelUtil.getStringValue(model, "cardCode"))) {
                hoder.icon.setImageResource(R.drawable.shangpin_check_select);
            } else {
                hoder.icon.setImageResource(R.drawable.shangpin_check_noselect);
            }
        }

        // Types 1, 4 and 5 format the row's memberBirthday, dueDate or deleteTime long value as
        // yyyy-MM-dd through DateUtil. Any type outside 0 to 5 leaves the remark empty.
        switch (this.type) {
            case 0:
                hoder.remark.setText("");
                break;

            case 1://生日
                hoder.remark.setText(String.format("生日 | %s", DateUtil.getDate(ModelUtil.getLongValue(model, "memberBirthday"), "yyyy-MM-dd")));
                break;

            case 2://最近未消费
                hoder.remark.setText(String.format("最近%s天未消费", 30));
                break;

            case 3://消费金额
                hoder.remark.setText(String.format("￥%s", "0.00"));
                break;

            case 4://到期时间
                hoder.remark.setText(String.format("到期时间 | %s", DateUtil.getDate(ModelUtil.getLongValue(model, "dueDate"), "yyyy-MM-dd")));
                break;

            case 5://删除
                hoder.remark.setText(String.format("删除时间 | %s", DateUtil.getDate(ModelUtil.getLongValue(model, "deleteTime"), "yyyy-MM-dd")));
                break;

            default:
                hoder.remark.setText("");
                break;
        }
        // Stored after binding but still before the view is returned, so the next recycle of this
        // view finds it.
        convertView.setTag(hoder);
        return convertView;
    }

    /**
     * Replaces rows, mode, selection set and type as one unit before asking the list to redraw, so
     * getView never pairs a new array with an old mode. A null set becomes a fresh empty set, as
     * in the constructor.
     */
    public void notifyDataSetChanged(JSONArray _datas, boolean _isAllData, Set<String> _selectHuiyuan, int type) {
        this.datas = _datas;
        this.isAllData = _isAllData;
        this.selectHuiyuan = _selectHuiyuan;
        if (this.selectHuiyuan == null) {
            this.selectHuiyuan = new HashSet<String>();
        }
        this.type = type;
        super.notifyDataSetChanged();
    }
}
