/*
 * Paged response for buying SMS: reports how many free and paid messages remain and lists the
 * packages on offer as GoumaiDuanxinModel entries.
 */
package com.gardetix.shangkatong.bean;

import java.util.ArrayList;
import java.util.List;

public class GoumaiDuanxinViewModel extends BaseListModel{

	private static final long serialVersionUID = 5942290287769135436L;

	/**
	 * 免费短信条数
	 */
	private Long freeSMS;
	
	/**
	 * 付费短信条数
	 */
	private Long paidSMS;

	/**
	 * 根据日期判断，剩余条数，剩余天数
	 */
	private List<GoumaiDuanxinModel> datas;
	
	/**
	 * Starts with an empty package list, so callers can iterate before any data arrives.
	 */
	public GoumaiDuanxinViewModel() {
		datas = new ArrayList<GoumaiDuanxinModel>();
	}

	
	/**
	 * @return datas
	 */
	public List<GoumaiDuanxinModel> getDatas() {
		return datas;
	}


	
	/**
	 * Returns the boxed count unchanged, so it is null when never set, which is different from a
	 * count of 0.
	 */
	public Long getFreeSMS() {
		return freeSMS;
	}


	
	public Long getPaidSMS() {
		return paidSMS;
	}


	
	public void setDatas(List<GoumaiDuanxinModel> datas) {
		this.datas = datas;
	}


	
	public void setFreeSMS(Long freeSMS) {
		this.freeSMS = freeSMS;
	}


	
	public void setPaidSMS(Long paidSMS) {
		this.paidSMS = paidSMS;
	}

}
