/*
 * Backs a pager with one ShopSelectPageFragment per element of a JSONArray, titled by that
 * element's goodsCatagoryName. notifyDataSetChanged(JSONArray) swaps in a new array. Because
 * getItemPosition always answers POSITION_NONE, the pager drops and rebuilds every page on each
 * such change.
 */
package com.gardetix.shangkatong.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gardetix.shangkatong.ui.land.ShopSelectPageFragment;
import com.gardetix.shangkatong.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class LandShopPageFragmentAdapter extends FragmentStatePagerAdapter {
    private JSONArray datas = new JSONArray();

    public LandShopPageFragmentAdapter(FragmentManager fm){
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        // Called only when no saved fragment exists for the position; the element and its index go
        // to the factory method.
        JSONObject model = ModelUtil.getModel(datas,position);
        return ShopSelectPageFragment.newInstance(model,position);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ShopSelectPageFragment fragment = (ShopSelectPageFragment) super.instantiateItem(container, position);
        // a restored fragment also gets the current page data
        fragment.model =  ModelUtil.getModel(datas,position);
        fragment.index = position;
        return fragment;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        JSONObject model = ModelUtil.getModel(datas,position);
        return ModelUtil.getStringValue(model,"goodsCatagoryName");
    }
    @Override
    public int getCount() {
        return datas.length();
    }
    /**
     * Calls the inherited notifyDataSetChanged, which makes the pager read getCount and
     * getItemPosition again.
     */
    public void notifyDataSetChanged(JSONArray datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
    /**
     * 此方法设置总是刷新所有的fragment
     */
    @Override
    public int getItemPosition(Object object) { return POSITION_NONE; }
}
