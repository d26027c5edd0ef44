/*
 * Single-goods response: Gson fills model from the JSON field named data, and model stays null if
 * that field is absent.
 */
package com.gardetix.shangkatong.bean;

import com.google.gson.annotations.SerializedName;

public class ShangpinDetailModel extends BaseSerial{

	private static final long serialVersionUID = 5942290287769135436L;
	
	/**
	 * 返回信息
	 */
	@SerializedName("data")
	private ShangpinItemModel model = null;

	
	/**
	 * @return model
	 */
	public ShangpinItemModel getModel() {
		return model;
	}

	
	/**
	 * @param model
	 */
	public void setModel(ShangpinItemModel model) {
		this.model = model;
	}

}
