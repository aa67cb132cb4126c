/*
 * Serializable occupation record: id, type, name and total, plus the vendor selection made in the
 * chooser, so a row and its chosen vendor are cached and passed around together.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 行业（职业）; cached in the occupation table (db/OccupationColumns).
 */
public class OccupationVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	/**
	 * type and total are stored as given; nothing here checks their range.
	 */
	private int type;
	private String name;
	private int total;
	/**
	 * 是否选择了厂商, set by the occupation chooser.
	 */
	private int chooseVendor;
	/**
	 * Null until a vendor is picked; the class sets no default.
	 */
	private String vendorName;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	/**
	 * Named like the "chooseVendor" column, so the JSON map OccupationDaoImpl builds fills it.
	 */
	public int getChooseVendor() {
		return chooseVendor;
	}
	public void setChoosevendor(int chooseVendor) {
		this.chooseVendor = chooseVendor;
	}
	public String getVendorName() {
		return vendorName;
	}
	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}
}
