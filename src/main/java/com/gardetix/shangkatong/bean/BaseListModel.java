/*
 * Base for paged list requests and responses: adds a start offset and a page size that list view
 * models inherit. Both values default to 0 until set.
 */
package com.gardetix.shangkatong.bean;

public class BaseListModel extends BaseSerial{

	private static final long serialVersionUID = 4777722768883133372L;

	/**
	 * 记录分页起始
	 */
	private int recordFrom;
	
	/**
	 * 分页大小
	 */
	private int recordSize;

	
	public int getRecordFrom() {
		return recordFrom;
	}

	
	public int getRecordSize() {
		return recordSize;
	}

	
	public void setRecordFrom(int recordFrom) {
		this.recordFrom = recordFrom;
	}

	
	public void setRecordSize(int recordSize) {
		this.recordSize = recordSize;
	}
	
	

}
