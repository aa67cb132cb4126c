/*
 * Holds one vehicle record for a user: brand and series ids with their names, model, plate, a
 * count and two int flags. All of them are read and written through plain getters and setters,
 * with no checks or conversion. Because the class implements Serializable, every field is written
 * when an instance is serialized.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 功能：车辆信息
 */
public class VehicleVO implements Serializable {

    /**
     * id
     */
    private int id;
    /**
     * 品牌ID
     */
    private int brandId;

    /**
     * 用户ID
     */
    private int userId;

    /**
     * 车辆品牌名
     */
    private String brandName;

    /**
     * 车系列ID
     */
    private int carSeriesId;
    /**
     * 车系列名
     */
    private String seriesName;

    /**
     * 车辆型号
     */
    private String vehicleType;
    /**
     * 车辆牌照
     */
    private String plateNum;
    /**
     * 数量
     */
    private int datanum = 0;


    /**
     * Certification state kept as a raw int; nothing in this class limits it to 0 or 1, so any
     * value passed to setIsCertificated is stored as is.
     */
    private int isCertificated;

    /**
     * 是否为默认车辆
     */
    private int isDefault;

    public int getBrandId() {
        return this.brandId;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public int getCarSeriesId() {
        return this.carSeriesId;
    }

    /**
     * Returns 0 until setDatanum is called, because the field is initialized to 0 rather than left
     * to a setter.
     */
    public int getDatanum() {
        return datanum;
    }

    public int getId() {
        return this.id;
    }

    public int getIsCertificated() {
        return isCertificated;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getPlateNum() {
        return this.plateNum;
    }

    public String getSeriesName() {
        return this.seriesName;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getVehicleType() {
        return this.vehicleType;
    }

    public void setBrandId(final int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(final String brandName) {
        this.brandName = brandName;
    }

    public void setCarSeriesId(final int carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public void setDatanum(int datanum) {
        this.datanum = datanum;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setIsCertificated(int isCertificated) {
        this.isCertificated = isCertificated;
    }

    /**
     * Like setIsCertificated, this accepts any int; callers decide which values mean default.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setPlateNum(final String plateNum) {
        this.plateNum = plateNum;
    }

    public void setSeriesName(final String seriesName) {
        this.seriesName = seriesName;
    }

    public void setUserId(final int userId) {
        this.userId = userId;
    }

    public void setVehicleType(final String vehicleType) {
        this.vehicleType = vehicleType;
    }

}
