/*
 * Wraps a response as an int code, a message, an optional map of named values and one extra
 * object; code starts at 0 and the map is created only when first needed.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 响应数据实体类
 * 
 * 
 */
public class ResponseData implements Serializable {

	private static final long serialVersionUID = -7963207521488312037L;
	private int code = 0;
	private String message;
	private Map data = null;
	private Object firstItem;

	public ResponseData() {
		super();
	}

	public ResponseData(int code) {
		super();
		setCode(code);
	}

	public Object get(Object key) {
		return data == null ? null : data.get(key);
	}

	public int getCode() {
		return code;
	}

	public Map getData() {
		return data;
	}

	public Object getFirstItem() {
		return firstItem;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Creates a HashMap on the first put, so get before any put or setData returns null; after
	 * setData the given map itself receives the writes.
	 */
	public void put(Object key, Object value) {
		if (data == null) {
			data = new HashMap();
		}
		data.put(key, value);
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(Map data) {
		this.data = data;
	}

	public void setFirstItem(Object firstItem) {
		this.firstItem = firstItem;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
