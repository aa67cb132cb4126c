/*
 * Serializable city record with an id, a name, a first letter, a city code and a firstItem string
 * array, all behind plain getters and setters.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/** 
 * 城市对象
 */
public class CityVo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * 城市ID
	 */
	private int id;
	/**
	 * 城市名称
	 */
	private String name;
	/**
	 * City首字母
	 */
	private String firstLetter;
	private String cityCode;
	/**
	 * Held by reference: getFirstItem returns the stored array and setFirstItem keeps the one
	 * passed, so edits made outside show up here.
	 */
	private String[] firstItem;

	public String getCityCode() {
		return cityCode;
	}
	public String[] getFirstItem() {
		return firstItem;
	}
	public String getFirstLetter() {
		return firstLetter;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public void setFirstItem(String[] firstItem) {
		this.firstItem = firstItem;
	}
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
}
