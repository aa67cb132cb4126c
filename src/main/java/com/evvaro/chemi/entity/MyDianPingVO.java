/*
 * Holds one user's review of a car series: series and area ids, an integer rating for each aspect,
 * satisfied and unsatisfied remarks with their own indexes, a reference price range, average fuel
 * cost and a deletion flag. It is a Serializable bean whose accessors move values in and out with
 * no validation, so every int stays 0 until its setter runs and every string stays null.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 用户对车系的点评
 */
public class MyDianPingVO implements Serializable{
	
	/**
	 * Fixed at 1L; changing it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private int userAccountId; // 用户ID
	private String seriesLogo;// 车系LOGO
	private int carSeriesId;
	/**
	 * Area id is stored as given; no lookup or range check happens here.
	 */
	private int areaId; // 车系点评地区
	private int carLevel;
	// 内容
	private int powerIndex; // 动力
	private int controlIndex; // 操控
	private int bilityIndex; // 性价比
	private int qualityIndex; // 品质
	private int interiorFeatureIndex; // 内部配置
	private int privateappearanceIndex; // 外观造型
	private int capacityIndex; // 空间
	private int comfortIndex;// 舒适
	/**
	 * Set directly; nothing in this class averages the aspect indexes into it.
	 */
	private int costEffectiveIndex;// 综合得分
	/**
	 * Each remark text has its own index field, and the two are set independently.
	 */
	private String satisfactionContent;
	private int satisfactionIndex;
	private String unsatisfactionContent;
	private int unsatisfactionIndex;
	/**
	 * Kept as text, unlike the long times in Niuyu; no date parsing is done here.
	 */
	private String creationTime;
	/**
	 * An int flag that the class stores but never reads, filters on or acts upon.
	 */
	private int isDeleted;
    
	
	/**
	 * No check keeps referPriceMin at or below referPriceMax; both are stored exactly as passed,
	 * so a reversed range is kept too.
	 */
	private int referPriceMax; // 参考价格
	private int referPriceMin;
	
	/**
	 * An int, so it holds only whole numbers.
	 */
	private int averageFuelCost; // 平均油耗
	/**
	 * Stored like the other indexes, with no bounds or relation to satisfactionIndex.
	 */
	private int regretIndex;

	public int getAreaId() {
		return areaId;
	}

	public int getAverageFuelCost() {
		return averageFuelCost;
	}

	public int getBilityIndex() {
		return bilityIndex;
	}

	public int getCapacityIndex() {
		return capacityIndex;
	}

	public int getCarLevel() {
		return carLevel;
	}

	public int getCarSeriesId() {
		return carSeriesId;
	}

	public int getComfortIndex() {
		return comfortIndex;
	}

	public int getControlIndex() {
		return controlIndex;
	}

	public int getCostEffectiveIndex() {
		return costEffectiveIndex;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public int getId() {
		return id;
	}

	public int getInteriorFeatureIndex() {
		return interiorFeatureIndex;
	}

	public int getIsDeleted() {
		return isDeleted;
	}

	public int getPowerIndex() {
		return powerIndex;
	}

	public int getPrivateappearanceIndex() {
		return privateappearanceIndex;
	}

	public int getQualityIndex() {
		return qualityIndex;
	}

	public int getReferPriceMax() {
		return referPriceMax;
	}

	public int getReferPriceMin() {
		return referPriceMin;
	}

	public int getRegretIndex() {
		return regretIndex;
	}

	public String getSatisfactionContent() {
		return satisfactionContent;
	}

	public int getSatisfactionIndex() {
		return satisfactionIndex;
	}

	public String getSeriesLogo() {
		return seriesLogo;
	}

	public String getUnsatisfactionContent() {
		return unsatisfactionContent;
	}

	public int getUnsatisfactionIndex() {
		return unsatisfactionIndex;
	}

	public int getUserAccountId() {
		return userAccountId;
	}

	/**
	 * Setters store the argument unchanged, so negative or out-of-range scores are accepted as
	 * they are.
	 */
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setAverageFuelCost(int averageFuelCost) {
		this.averageFuelCost = averageFuelCost;
	}

	public void setBilityIndex(int bilityIndex) {
		this.bilityIndex = bilityIndex;
	}

	public void setCapacityIndex(int capacityIndex) {
		this.capacityIndex = capacityIndex;
	}

	public void setCarLevel(int carLevel) {
		this.carLevel = carLevel;
	}

	public void setCarSeriesId(int carSeriesId) {
		this.carSeriesId = carSeriesId;
	}

	public void setComfortIndex(int comfortIndex) {
		this.comfortIndex = comfortIndex;
	}

	public void setControlIndex(int controlIndex) {
		this.controlIndex = controlIndex;
	}

	public void setCostEffectiveIndex(int costEffectiveIndex) {
		this.costEffectiveIndex = costEffectiveIndex;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInteriorFeatureIndex(int interiorFeatureIndex) {
		this.interiorFeatureIndex = interiorFeatureIndex;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setPowerIndex(int powerIndex) {
		this.powerIndex = powerIndex;
	}

	public void setPrivateappearanceIndex(int privateappearanceIndex) {
		this.privateappearanceIndex = privateappearanceIndex;
	}

	public void setQualityIndex(int qualityIndex) {
		this.qualityIndex = qualityIndex;
	}

	public void setReferPriceMax(int referPriceMax) {
		this.referPriceMax = referPriceMax;
	}

	public void setReferPriceMin(int referPriceMin) {
		this.referPriceMin = referPriceMin;
	}

	public void setRegretIndex(int regretIndex) {
		this.regretIndex = regretIndex;
	}

	public void setSatisfactionContent(String satisfactionContent) {
		this.satisfactionContent = satisfactionContent;
	}

	public void setSatisfactionIndex(int satisfactionIndex) {
		this.satisfactionIndex = satisfactionIndex;
	}

	public void setSeriesLogo(String seriesLogo) {
		this.seriesLogo = seriesLogo;
	}

	public void setUnsatisfactionContent(String unsatisfactionContent) {
		this.unsatisfactionContent = unsatisfactionContent;
	}

	public void setUnsatisfactionIndex(int unsatisfactionIndex) {
		this.unsatisfactionIndex = unsatisfactionIndex;
	}

	public void setUserAccountId(int userAccountId) {
		this.userAccountId = userAccountId;
	}

}
