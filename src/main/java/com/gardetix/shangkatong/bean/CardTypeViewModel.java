/*
 * Serializable wrapper that carries a list of CardTypeModel entries.
 */
package com.gardetix.shangkatong.bean;

import java.util.ArrayList;
import java.util.List;

public class CardTypeViewModel extends BaseSerial{

	private static final long serialVersionUID = 5942290287769135436L;
	
	/**
	 * 返回信息
	 */
	private List<CardTypeModel> datas;
	
	/**
	 * Starts with an empty list, so getDatas returns null only if setDatas was given null.
	 */
	public CardTypeViewModel() {
		datas = new ArrayList<CardTypeModel>();
	}

	
	/**
	 * @return datas
	 */
	public List<CardTypeModel> getDatas() {
		return datas;
	}

	
	/**
	 * @param datas
	 */
	public void setDatas(List<CardTypeModel> datas) {
		this.datas = datas;
	}

}
