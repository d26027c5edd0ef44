/*
 * Base for adapters that build tag views from a list. getCount and getItem read the list given to
 * the constructor, and subclasses make each view in getView.
 */
package com.gardetix.shangkatong.view.tag;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * Makes the tag views of a TagFlowCustomLayout, one per data item.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so a loop bounded by getCount never calls getItem on it.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
