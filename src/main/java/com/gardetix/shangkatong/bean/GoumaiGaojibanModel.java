/*
 * One plan offer for purchase: goods code, description, price, message count, service end and
 * remaining message count. Every numeric field is boxed, so each one is null when never set, and
 * serviceEnd is kept as an unparsed string.
 */
package com.gardetix.shangkatong.bean;

public class GoumaiGaojibanModel {

	/**
	 * 短信条数
	 */
	private Long count;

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
	private Long price;

	/**
	 * 服务时间
	 */
	private String serviceEnd;

	/**
	 * 剩余条数
	 */
	private Long smsCount;
	
	
	public Long getCount() {
		return count;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public String getGoodCode() {
		return goodCode;
	}
	
	public Long getPrice() {
		return price;
	}
	
	
	/**
	 * Returned as the raw string; no date parsing happens in this class.
	 */
	public String getServiceEnd() {
		return serviceEnd;
	}
	
	public Long getSmsCount() {
		return smsCount;
	}
	
	
	public void setCount(Long count) {
		this.count = count;
	}
	
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public void setGoodCode(String goodCode) {
		this.goodCode = goodCode;
	}
	
	public void setPrice(Long price) {
		this.price = price;
	}
	
	public void setServiceEnd(String serviceEnd) {
		this.serviceEnd = serviceEnd;
	}
	
	public void setSmsCount(Long smsCount) {
		this.smsCount = smsCount;
	}
	

}
