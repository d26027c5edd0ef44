/*
 * Paged response for the plan purchase screen: a text description of the current plan plus the
 * list of GoumaiGaojibanModel offers, with paging fields from BaseListModel.
 */
package com.gardetix.shangkatong.bean;

import java.util.ArrayList;
import java.util.List;

public class GoumaiGaojibanViewModel extends BaseListModel{
	
	private static final long serialVersionUID = 5942290287769135436L;

	/**
	 * 当前版本描述
	 */
	private String content;

	/**
	 * 根据日期判断，剩余条数，剩余天数
	 */
	private List<GoumaiGaojibanModel> datas;
	
	/**
	 * Starts with an empty list, so getDatas is not null before data is set.
	 */
	public GoumaiGaojibanViewModel() {
		datas = new ArrayList<GoumaiGaojibanModel>();
	}

	
	/**
	 * @return content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @return datas
	 */
	public List<GoumaiGaojibanModel> getDatas() {
		return datas;
	}

	
	/**
	 * @param content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @param datas
	 */
	public void setDatas(List<GoumaiGaojibanModel> datas) {
		this.datas = datas;
	}

}
