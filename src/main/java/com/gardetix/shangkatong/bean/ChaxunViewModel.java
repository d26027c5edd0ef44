/*
 * Paged query result: inherits the start offset and page size from BaseListModel and carries the
 * transaction records of one page.
 */
package com.gardetix.shangkatong.bean;

import java.util.ArrayList;
import java.util.List;

public class ChaxunViewModel extends BaseListModel{

	private static final long serialVersionUID = 5942290287769135436L;
	
	/**
	 * 返回信息
	 */
	private List<ChaxunItemModel> datas;
	
	/**
	 * Starts with an empty list, so a page with no records reads as an empty list and not as null.
	 */
	public ChaxunViewModel() {
		datas = new ArrayList<ChaxunItemModel>();
	}

	
	/**
	 * @return datas
	 */
	public List<ChaxunItemModel> getDatas() {
		return datas;
	}

	
	/**
	 * @param datas
	 */
	public void setDatas(List<ChaxunItemModel> datas) {
		this.datas = datas;
	}
}
