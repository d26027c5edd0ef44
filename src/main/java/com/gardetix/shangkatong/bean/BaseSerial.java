/*
 * Base class for entities that use Java serialization, with serialVersionUID pinned to 1.
 */
package com.gardetix.shangkatong.bean;

import java.io.Serializable;

/**
 * 可序列化实体的基类
 */
public class BaseSerial implements Serializable {

	private static final long serialVersionUID = 1L;

}
