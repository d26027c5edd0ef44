/*
 * Builds one removable chip per map in a flow layout. The map's "value" entry becomes the label,
 * and its "id" entry is put on the chip's button as that button's tag. One click listener is
 * shared by every chip, so on a tap it can read from the tag which id was pressed.
 */
package com.gardetix.shangkatong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.view.tag.TagAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;
import java.util.Map;

public class YingxiaoTagAdapter extends TagAdapter<Map<String, String>> {

    private LayoutInflater layoutInflater;
    private View.OnClickListener l;

    public YingxiaoTagAdapter(Context context, View.OnClickListener l, List<Map<String, String>> mDatas) {
        super(mDatas);
        this.layoutInflater = LayoutInflater.from(context);
        this.l = l;
    }

    @Override
    public View getView(FlowLayout parent, int position, Map<String, String> t) {
        String id = t.get("id");

        // A new view is inflated on every call; no earlier chip view is reused.
        View convertView = layoutInflater.inflate(R.layout.activity_yingxiao_tag_item, parent, false);

        TextView textView = (TextView) convertView.findViewById(R.id.yingxiao_tag_txt);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.yingxiao_tag_btn);

        textView.setText(t.get("value"));
        imageView.setTag(id);
        imageView.setOnClickListener(this.l);

        return convertView;
    }

}
