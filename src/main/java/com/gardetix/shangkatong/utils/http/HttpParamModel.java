/*
 * Collects request parameters into one JSON object that is sent as a single form field named data.
 * Null keys and values become empty strings; JSONArray and JSONObject values are stored as nested
 * JSON, and any other value is stored as its String.valueOf text.
 */
package com.gardetix.shangkatong.utils.http;

import com.gardetix.shangkatong.utils.ModelUtil;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpParamModel {
	
	private JSONObject obj = new JSONObject();
	/**
	 * 所有参数以JSON字符串放在表单字段data中
	 * @return
	 */
	public FormBody.Builder getForm(){
		FormBody.Builder form = new FormBody.Builder();
		form.add("data", obj.toString());
		return form;
	}
	
	/**
	 * 服务器不可为null
	 * @param key
	 * @param value
	 */
	public void add(String key, Object value){
		if(key == null)
			key = "";
		if(value == null)
			value = "";
		if(value instanceof JSONArray)
			ModelUtil.setModelValue(obj, key, (JSONArray) value);
		else if(value instanceof JSONObject)
			ModelUtil.setModelValue(obj, key, (JSONObject) value);
		else
			ModelUtil.setModelValue(obj, key, String.valueOf(value));
	}

	@Override
	public String toString() {
		return "HttpParamModel{" +
				"params=" + obj.toString() +
				'}';
	}
}
