/*
 * One SMS package offered for purchase: message count, description, goods code and price. Every
 * numeric field is a primitive, so each reads as 0 until set.
 */
package com.gardetix.shangkatong.bean;

public class GoumaiDuanxinModel {

	/**
	 * 短信条数
	 */
	private long count;

	/**
	 * 描述
	 */
	private String desc;

	/**
	 * 商品代码
	 */
	private String goodCode;

	/**
	 * 价格
	 */
	private long price;

	
	public long getCount() {
		return count;
	}

	
	public String getDesc() {
		return desc;
	}

	
	public String getGoodCode() {
		return goodCode;
	}

	
	public long getPrice() {
		return price;
	}

	
	public void setCount(long count) {
		this.count = count;
	}

	
	public void setDesc(String desc) {
		this.desc = desc;
	}

	
	public void setGoodCode(String goodCode) {
		this.goodCode = goodCode;
	}

	
	public void setPrice(long price) {
		this.price = price;
	}
}
