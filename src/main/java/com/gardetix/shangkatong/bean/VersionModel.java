/*
 * Update check result: a description, a download url and a version string, plus two int flags that
 * say whether an update exists and whether it is forced.
 */
package com.gardetix.shangkatong.bean;

public class VersionModel {
	
	/**
	 * 当前版本描述
	 */
	private String desc;
	
	/**
	 * 当前版本，是否强制更新（0不强制，1强制更新）
	 */
	private int forced;
	
	/**
	 * 当前版本，是否更新（0不更新，1有更新）
	 */
	private int updated;
	
	/**
	 * 当前版本下载地址
	 */
	private String url;
	
	/**
	 * 当前版本
	 */
	private String version;

	
	public String getDesc() {
		return desc;
	}

	
	/**
	 * Primitive int, so a response that omits the field reads as 0. Under the field's own rule, 0
	 * means the update is not forced.
	 */
	public int getForced() {
		return forced;
	}

	
	/**
	 * Also defaults to 0 when absent, which the field's rule reads as no update.
	 */
	public int getUpdated() {
		return updated;
	}

	
	public String getUrl() {
		return url;
	}

	
	public String getVersion() {
		return version;
	}

	
	public void setDesc(String desc) {
		this.desc = desc;
	}

	
	public void setForced(int forced) {
		this.forced = forced;
	}

	
	public void setUpdated(int updated) {
		this.updated = updated;
	}

	
	public void setUrl(String url) {
		this.url = url;
	}

	
	public void setVersion(String version) {
		this.version = version;
	}
	
	
	
}
