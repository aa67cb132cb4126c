/*
 * Serializable car-brand record with brand id, name, logo, first letter, and make id and name. The
 * accessors are plain except getFirstLetter, which cuts the stored value down to one character.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

public class CarBrandVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Static accessor that exposes the fixed version id of 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Boxed Integer while getBrandId returns int, so calling getBrandId before setBrandId unboxes
	 * null and throws NullPointerException.
	 */
	private Integer brandId;
	private String brandName;
	private String logo;
	private String firstLetter;
	private String makeName;
	private int makeId;
	
	public int getBrandId() {
		return brandId;
	}
	public String getBrandName() {
		return brandName;
	}
	public String getFirstLetter() {
		// Returns only the first character, so a stored "Bx" comes back as "B"; a null firstLetter
		// throws NullPointerException and an empty one makes substring throw.
		return firstLetter.substring(0, 1);
	}
	public String getLogo() {
		return logo;
	}
	public int getMakeId() {
		return makeId;
	}
	public String getMakeName() {
		return makeName;
	}
	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setMakeId(int makeId) {
		this.makeId = makeId;
	}
	public void setMakeName(String makeName) {
		this.makeName = makeName;
	}
}
