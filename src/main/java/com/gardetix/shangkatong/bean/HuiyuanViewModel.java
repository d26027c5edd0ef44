/*
 * Paged list of member cards: paging fields come from BaseListModel, and each entry is a
 * HuiyuanItemModel.
 */
package com.gardetix.shangkatong.bean;

import java.util.ArrayList;
import java.util.List;

public class HuiyuanViewModel extends BaseListModel{

	private static final long serialVersionUID = 5942290287769135436L;
	
	
	/**
	 * 返回信息
	 */
	private List<HuiyuanItemModel> datas;
	
	/**
	 * Starts with an empty list, so a page with no members reads as empty and not as null.
	 */
	public HuiyuanViewModel() {
		datas = new ArrayList<HuiyuanItemModel>();
	}

	
	/**
	 * @return datas
	 */
	public List<HuiyuanItemModel> getDatas() {
		return datas;
	}

	
	/**
	 * @param datas
	 */
	public void setDatas(List<HuiyuanItemModel> datas) {
		this.datas = datas;
	}

	

}
