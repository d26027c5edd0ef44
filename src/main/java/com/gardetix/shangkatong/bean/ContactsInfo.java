/*
 * One phone-book contact: name, number and contact id, each fixed by the constructor.
 */
package com.gardetix.shangkatong.bean;

/**
 * 通讯录联系人
 */
public class ContactsInfo {

	private String name;
	private String number;
	private int contactId;

	public ContactsInfo(String name, String number, int contactId) {
		this.name = name;
		this.number = number;
		this.contactId = contactId;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}
}
