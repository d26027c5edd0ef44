/*
 * Card type record with a numeric type, a code, a name and a description. CardTypeViewModel
 * collects these in a list.
 */
package com.gardetix.shangkatong.bean;

public class CardTypeModel {
	
	/**
	 * 卡类型
	 */
	private int cardType;
	
	/**
	 * 卡类型编码
	 */
	private String cardTypeCode;
	
	/**
	 * 卡类型名称
	 */
	private String cardTypeName;
	
	/**
	 * 描述
	 */
	private String desc;

	
	public int getCardType() {
		return cardType;
	}

	
	public String getCardTypeCode() {
		return cardTypeCode;
	}

	
	public String getCardTypeName() {
		return cardTypeName;
	}

	
	public String getDesc() {
		return desc;
	}

	
	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	
	public void setCardTypeCode(String cardTypeCode) {
		this.cardTypeCode = cardTypeCode;
	}

	
	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}

	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	/**
	 * Returns only the description, so anything that renders items through toString shows desc. A
	 * null desc gives null here.
	 */
	@Override
	public String toString() {
		return desc;
	}

	
}
