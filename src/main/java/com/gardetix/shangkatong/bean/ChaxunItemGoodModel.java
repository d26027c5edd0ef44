/*
 * One goods line inside a transaction record: code, quantity and name. All three are kept as
 * strings, so the quantity must be parsed by any code that needs it as a number.
 */
package com.gardetix.shangkatong.bean;

import java.io.Serializable;

public class ChaxunItemGoodModel implements Serializable{

	/**
	 * 商品编码
	 */
	private String 	goodCode;

	/**
	 * 商品数量
	 */
	private String 	goodCount;

	/**
	 * 商品名称
	 */
	private String 	goodName;

	
	public String getGoodCode() {
		return goodCode;
	}

	
	public String getGoodCount() {
		return goodCount;
	}

	
	public String getGoodName() {
		return goodName;
	}

	
	public void setGoodCode(String goodCode) {
		this.goodCode = goodCode;
	}

	
	public void setGoodCount(String goodCount) {
		this.goodCount = goodCount;
	}

	
	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}



	
}
