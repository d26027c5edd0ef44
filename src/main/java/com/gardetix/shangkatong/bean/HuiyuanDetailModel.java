/*
 * Single-member response: Gson maps the JSON field named data onto model. model stays null when
 * the response has no such field.
 */
package com.gardetix.shangkatong.bean;

import com.google.gson.annotations.SerializedName;

public class HuiyuanDetailModel extends BaseSerial{

	private static final long serialVersionUID = 5942290287769135436L;
	
	/**
	 * 返回信息
	 */
	@SerializedName("data")
	private HuiyuanItemModel model = null;
	
	/**
	 * @return model
	 */
	public HuiyuanItemModel getModel() {
		return model;
	}

	
	/**
	 * @param model
	 */
	public void setModel(HuiyuanItemModel model) {
		this.model = model;
	}

}
