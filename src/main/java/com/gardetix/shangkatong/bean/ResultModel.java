/*
 * Adds no fields of its own and carries only what BaseSerial defines.
 */
package com.gardetix.shangkatong.bean;

public class ResultModel  extends BaseSerial{

	private static final long serialVersionUID = -143103213739389205L;
	
	public ResultModel() {
		super();
	}

	
}
