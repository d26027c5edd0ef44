/*
 * Paged list of goods: paging fields come from BaseListModel, and each entry is a
 * ShangpinItemModel.
 */
package com.gardetix.shangkatong.bean;

import java.util.ArrayList;
import java.util.List;

public class ShangpinViewModel extends BaseListModel{

	private static final long serialVersionUID = 5942290287769135436L;
	
	/**
	 * 返回信息
	 */
	private List<ShangpinItemModel> datas;
	
	/**
	 * Starts with an empty list, so a page with no goods reads as empty and not as null.
	 */
	public ShangpinViewModel() {
		datas = new ArrayList<ShangpinItemModel>();
	}

	
	/**
	 * @return datas
	 */
	public List<ShangpinItemModel> getDatas() {
		return datas;
	}

	
	/**
	 * @param datas
	 */
	public void setDatas(List<ShangpinItemModel> datas) {
		this.datas = datas;
	}

}
