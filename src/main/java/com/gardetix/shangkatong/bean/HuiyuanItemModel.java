/*
 * Member card record: balance, points, discount and point rule, card type code and name, owner
 * name, mobile and birthday, password flag and status. It is the element type of the list in
 * HuiyuanViewModel and the single payload of HuiyuanDetailModel.
 */
package com.gardetix.shangkatong.bean;

import java.io.Serializable;

public class HuiyuanItemModel implements Serializable{

	/**
	 * 卡里金额（卡余额）
	 */
	private Long cardBalance;

	/**
	 * 会员卡号
	 */
	private String cardCode;

	/**
	 * 0-999，12表示88折
	 */
	private Integer cardDiscount;

	/**
	 * 卡里积分（卡积分）
	 */
	private Long cardPoint;

	/**
	 * 100积分兑1块钱
	 */
	private long cardPointRule;

	/**
	 * 会员卡类型
	 */
	private int cardType;

	/**
	 * 会员卡类型代码
	 */
	private String cardTypeCode;

	/**
	 * 会员卡类型名称
	 */
	private String cardTypeName;

	/**
	 * 生日
	 */
	private Long memberBirthday;

	/**
	 * 会员手机（卡拥有者手机）
	 */
	private String memberMobile;

	/**
	 * 会员姓名（卡主姓名）
	 */
	private String memberName;

	/**
	 * 密码信息，如果为0，则不需要密码
	 */
	private int needPassword;

	/**
	 * 会员卡状态
	 */
	private int status;

	public HuiyuanItemModel() {
		super();
	}

	
	/**
	 * Boxed Long, so the balance is null when not set; check for null before doing arithmetic.
	 */
	public Long getCardBalance() {
		return cardBalance;
	}

	
	public String getCardCode() {
		return cardCode;
	}

	
	/**
	 * Boxed Integer, so a missing discount is null, which is different from a discount value of 0.
	 */
	public Integer getCardDiscount() {
		return cardDiscount;
	}

	
	public Long getCardPoint() {
		return cardPoint;
	}

	
	/**
	 * Primitive, so an unset rule reads as 0. Any division by this rule needs a check for zero
	 * first.
	 */
	public long getCardPointRule() {
		return cardPointRule;
	}

	
	public int getCardType() {
		return cardType;
	}

	
	public String getCardTypeCode() {
		return cardTypeCode;
	}

	
	public String getCardTypeName() {
		return cardTypeName;
	}

	
	/**
	 * Kept as a Long and not as a date object. It is null when not set.
	 */
	public Long getMemberBirthday() {
		return memberBirthday;
	}

	
	public String getMemberMobile() {
		return memberMobile;
	}

	
	public String getMemberName() {
		return memberName;
	}

	
	/**
	 * Primitive int, so a response that omits this field leaves it at 0. Under the field's own
	 * rule, 0 means no password is needed.
	 */
	public int getNeedPassword() {
		return needPassword;
	}

	
	/**
	 * Primitive, so the status defaults to 0 when absent. This class does not define the meaning
	 * of its codes.
	 */
	public int getStatus() {
		return status;
	}

	
	public void setCardBalance(Long cardBalance) {
		this.cardBalance = cardBalance;
	}

	
	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	
	public void setCardDiscount(Integer cardDiscount) {
		this.cardDiscount = cardDiscount;
	}

	
	public void setCardPoint(Long cardPoint) {
		this.cardPoint = cardPoint;
	}

	
	public void setCardPointRule(long cardPointRule) {
		this.cardPointRule = cardPointRule;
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

	
	public void setMemberBirthday(Long memberBirthday) {
		this.memberBirthday = memberBirthday;
	}

	
	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}

	
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	
	public void setNeedPassword(int needPassword) {
		this.needPassword = needPassword;
	}

	
	public void setStatus(int status) {
		this.status = status;
	}

	

}
