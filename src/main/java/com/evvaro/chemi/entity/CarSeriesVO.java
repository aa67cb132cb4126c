/*
 * Serializable car-series record with brand id and name, series id and name, a preview image
 * string and the isDingyue flag. The accessors are plain; the flag starts true, so a new object
 * reads true until setDingyue(false) is called.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/** 
 * 汽车系列
 */
public class CarSeriesVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private int brandId;
	private String brandName;
	private int carSeriesId;
	private String previewImage;
	private String seriesName;
	/**
	 * Primitive boolean that starts as true, so it can never be null.
	 */
	private boolean isDingyue=true;
		
	/**
	 * The isDingyue and setDingyue pair follows the JavaBean pattern for a boolean property named
	 * dingyue.
	 */
	public boolean isDingyue() {
		return isDingyue;
	}
	public void setDingyue(boolean isDingyue) {
		this.isDingyue = isDingyue;
	}
	public int getBrandId() {
		return brandId;
	}
	public String getBrandName() {
		return brandName;
	}
	public int getCarSeriesId() {
		return carSeriesId;
	}
	public String getPreviewImage() {
		return previewImage;
	}
	public String getSeriesName() {
		return seriesName;
	}
	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public void setCarSeriesId(int carSeriesId) {
		this.carSeriesId = carSeriesId;
	}
	public void setPreviewImage(String previewImage) {
		this.previewImage = previewImage;
	}
	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}	
}
