/*
 * One transaction record in a query result: amount, received amount, sale time, payment type and
 * description, card code, discount rule name, member name, a cancel flag and the goods sold.
 * ChaxunViewModel holds a list of these records, and each record holds its own list of
 * ChaxunItemGoodModel lines.
 */
package com.gardetix.shangkatong.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChaxunItemModel implements Serializable{
	
	/**
	 * 交易金额
	 */
	private Long amount;

	/**
	 * 是否可取消
	 */
	private Boolean canCancel;

	/**
	 * 会员卡号
	 */
	private String cardCode;
	
	/**
	 * 优惠名称
	 */
	private String cardRuleName;
	
	/**
	 * 会员名称
	 */
	private String memberName;

	/**
	 * 支付方式代码
	 */
	private String payType;

	/**
	 * 支付方式描述
	 */
	private String payTypeDesc;
	
	
	/**
	 * 交易金额
	 */
	private Long receivedAmount;
	
	/**
	 * 交易时间
	 */
	private long soldTime;

	/**
	 * 交易单号
	 */
	private String transCode;

	/**
	 * 交易商品列表
	 */
	private List<ChaxunItemGoodModel> transGoods;
	
	/**
	 * Starts with an empty goods list, so a record with no goods still returns a list that can be
	 * iterated.
	 */
	public ChaxunItemModel(){
		transGoods = new ArrayList<ChaxunItemGoodModel>();
	}

	
	/**
	 * Unboxes the Long field into a primitive, so an amount must have been set first. If amount is
	 * null this throws NullPointerException.
	 */
	public long getAmount() {
		return amount;
	}


	public Boolean getCanCancel() {
		return canCancel;
	}

	
	public String getCardCode() {
		return cardCode;
	}

	
	public String getCardRuleName() {
		return cardRuleName;
	}

	
	public String getMemberName() {
		return memberName;
	}

	
	public String getPayType() {
		return payType;
	}

	
	public String getPayTypeDesc() {
		return payTypeDesc;
	}


	/**
	 * Unboxes receivedAmount just as getAmount does, so a null value throws here.
	 */
	public long getReceivedAmount() {
		return receivedAmount;
	}

	
	public long getSoldTime() {
		return soldTime;
	}

	
	public String getTransCode() {
		return transCode;
	}

	
	public List<ChaxunItemGoodModel> getTransGoods() {
		return transGoods;
	}

	
	/**
	 * Two overloads let callers pass either a primitive or a boxed value. Only the boxed overload
	 * can store null, and getAmount cannot unbox a stored null.
	 */
	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setAmount(Long amount) {
		this.amount = amount;
	}

	
	public void setCanCancel(Boolean canCancel) {
		this.canCancel = canCancel;
	}

	
	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	
	public void setCardRuleName(String cardRuleName) {
		this.cardRuleName = cardRuleName;
	}

	
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	
	public void setPayType(String payType) {
		this.payType = payType;
	}

	
	public void setPayTypeDesc(String payTypeDesc) {
		this.payTypeDesc = payTypeDesc;
	}


	public void setReceivedAmount(long receivedAmount) {
		this.receivedAmount = receivedAmount;
	}


	/**
	 * Boxed overload, matching the paired overloads of setAmount.
	 */
	public void setReceivedAmount(Long receivedAmount) {
		this.receivedAmount = receivedAmount;
	}


	/**
	 * soldTime is a primitive, so an unset time reads as 0 rather than null.
	 */
	public void setSoldTime(long soldTime) {
		this.soldTime = soldTime;
	}

	
	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	
	public void setTransGoods(List<ChaxunItemGoodModel> transGoods) {
		this.transGoods = transGoods;
	}

}
