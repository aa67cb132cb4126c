/*
 * Holds a car series' summary scores together with a period-over-period change for each. The Trend
 * fields cover the total, nine rating dimensions, the regret index and the review count, alongside
 * series id, name, brand and logo. It is a plain mutable bean: values go in through setters and
 * come out through getters with no computation. A trend is therefore never derived from its score
 * here, and the two must be filled together. Unset ints read as 0, which for a trend looks the
 * same as no change.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

public class DianPingVO implements Serializable {
    /**
     * Pinned to a fixed value, so changing the field set does not by itself change the class's
     * serialization identity.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 车型id
     */
    private int carSeriesId;

    /**
     * A second series id held separately from carSeriesId. Each pair of accessors touches only its
     * own field, so setting one leaves the other as it was.
     */
    private int carSeriesId1;

    /**
     * 车型名称
     */
    private String seriesName;

    /**
     * 品牌名称
     */
    private String brandName;

    /**
     * 车型logo
     */
    private String logo;

    /**
     * 车型综合得分
     */
    private int totalIndex;

    /**
     * 综合得分环比
     */
    private int totalIndexTrend;

    /**
     * 外观
     */
    private int appearanceIndex;

    /**
     * 外观得分环比
     */
    private int appearanceIndexTrend;

    /**
     * 操纵
     */
    private int controlIndex;

    /**
     * 环比操纵
     */
    private int controlIndexTrend;

    /**
     * 车型能力平均值
     */
    private int bilityIndex;

    /**
     * 能力平均值环比
     */
    private int bilityIndexTrend;

    /**
     * 车型动力平均值
     */
    private int powerIndex;

    /**
     * 动力平均值环比
     */
    private int powerIndexTrend;

    /**
     * 车型空间平均值
     */
    private int capacityIndex;

    /**
     * 空间平均值环比
     */
    private int capacityIndexTrend;

    /**
     * 车型质量平均值
     */
    private int qualityIndex;

    /**
     * 质量平均值环比
     */
    private int qualityIndexTrend;

    /**
     * 车型性价比平均值
     */
    private int costEffectiveIndex;

    /**
     * 性价比平均值环比
     */
    private int costEffectiveIndexTrend;

    /**
     * 车型舒适平均值
     */
    private int comfortIndex;

    /**
     * 舒适平均值环比
     */
    private int comfortIndexTrend;

    /**
     * 内饰
     */
    private int interiorFeatureIndex;

    /**
     * 内饰平均值环比
     */
    private int interiorIndexTrend;

    /**
     * 遗憾指数
     */
    private int regretIndex;

    /**
     * 遗憾指数平均值环比
     */
    private int regretIndexTrend;

    /**
     * 点评总人数
     */
    private int remarkCount;

    /**
     * 点评总人数平均值环比
     */
    private int remarkCountTrend;

    public int getAppearanceIndex() {
        return appearanceIndex;
    }

    /**
     * Trend values are signed ints, so a drop can be stored as a negative number; this class does
     * not scale or bound them.
     */
    public int getAppearanceIndexTrend() {
        return appearanceIndexTrend;
    }

    /**
     * Exposed as the bean property bilityIndex; the name is used as it stands.
     */
    public int getBilityIndex() {
        return bilityIndex;
    }

    public int getBilityIndexTrend() {
        return bilityIndexTrend;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCapacityIndex() {
        return capacityIndex;
    }

    public int getCapacityIndexTrend() {
        return capacityIndexTrend;
    }

    public int getCarSeriesId() {
        return carSeriesId;
    }

    /**
     * Returns carSeriesId1 only, with no fallback to carSeriesId when it is 0.
     */
    public int getCarSeriesId1() {
        return carSeriesId1;
    }

    public int getComfortIndex() {
        return comfortIndex;
    }

    public int getComfortIndexTrend() {
        return comfortIndexTrend;
    }

    public int getControlIndex() {
        return controlIndex;
    }

    public int getControlIndexTrend() {
        return controlIndexTrend;
    }

    public int getCostEffectiveIndex() {
        return costEffectiveIndex;
    }

    public int getCostEffectiveIndexTrend() {
        return costEffectiveIndexTrend;
    }

    /**
     * The score uses the stem interiorFeatureIndex while its trend is interiorIndexTrend, so
     * name-based mappings see two different stems for the same dimension.
     */
    public int getInteriorFeatureIndex() {
        return interiorFeatureIndex;
    }

    /**
     * Trend for interiorFeatureIndex; this getter's name fixes the property name as
     * interiorIndexTrend.
     */
    public int getInteriorIndexTrend() {
        return interiorIndexTrend;
    }

    public String getLogo() {
        return logo;
    }

    public int getPowerIndex() {
        return powerIndex;
    }

    public int getPowerIndexTrend() {
        return powerIndexTrend;
    }

    public int getQualityIndex() {
        return qualityIndex;
    }

    public int getQualityIndexTrend() {
        return qualityIndexTrend;
    }

    public int getRegretIndex() {
        return regretIndex;
    }

    public int getRegretIndexTrend() {
        return regretIndexTrend;
    }

    /**
     * remarkCount is a count rather than a score, yet it carries a trend in the same way as the
     * scores.
     */
    public int getRemarkCount() {
        return remarkCount;
    }

    public int getRemarkCountTrend() {
        return remarkCountTrend;
    }

    public String getSeriesName() {
        return seriesName;
    }

    /**
     * The total is stored on its own, not computed from the dimension scores.
     */
    public int getTotalIndex() {
        return totalIndex;
    }

    /**
     * A 0 here may mean either no change or never set.
     */
    public int getTotalIndexTrend() {
        return totalIndexTrend;
    }

    /**
     * Setters assign the given value without checks, and a score and its trend are set by separate
     * calls.
     */
    public void setAppearanceIndex(final int appearanceIndex) {
        this.appearanceIndex = appearanceIndex;
    }

    public void setAppearanceIndexTrend(final int appearanceIndexTrend) {
        this.appearanceIndexTrend = appearanceIndexTrend;
    }

    public void setBilityIndex(final int bilityIndex) {
        this.bilityIndex = bilityIndex;
    }

    public void setBilityIndexTrend(final int bilityIndexTrend) {
        this.bilityIndexTrend = bilityIndexTrend;
    }

    public void setBrandName(final String brandName) {
        this.brandName = brandName;
    }

    public void setCapacityIndex(final int capacityIndex) {
        this.capacityIndex = capacityIndex;
    }

    public void setCapacityIndexTrend(final int capacityIndexTrend) {
        this.capacityIndexTrend = capacityIndexTrend;
    }

    /**
     * Does not update carSeriesId1.
     */
    public void setCarSeriesId(final int carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    /**
     * Does not update carSeriesId.
     */
    public void setCarSeriesId1(final int carSeriesId1) {
        this.carSeriesId1 = carSeriesId1;
    }

    public void setComfortIndex(final int comfortIndex) {
        this.comfortIndex = comfortIndex;
    }

    public void setComfortIndexTrend(final int comfortIndexTrend) {
        this.comfortIndexTrend = comfortIndexTrend;
    }

    public void setControlIndex(final int controlIndex) {
        this.controlIndex = controlIndex;
    }

    public void setControlIndexTrend(final int controlIndexTrend) {
        this.controlIndexTrend = controlIndexTrend;
    }

    public void setCostEffectiveIndex(final int costEffectiveIndex) {
        this.costEffectiveIndex = costEffectiveIndex;
    }

    public void setCostEffectiveIndexTrend(final int costEffectiveIndexTrend) {
        this.costEffectiveIndexTrend = costEffectiveIndexTrend;
    }

    public void setInteriorFeatureIndex(final int interiorFeatureIndex) {
        this.interiorFeatureIndex = interiorFeatureIndex;
    }

    /**
     * Pairs with setInteriorFeatureIndex despite the shorter name.
     */
    public void setInteriorIndexTrend(final int interiorIndexTrend) {
        this.interiorIndexTrend = interiorIndexTrend;
    }

    public void setLogo(final String logo) {
        this.logo = logo;
    }

    public void setPowerIndex(final int powerIndex) {
        this.powerIndex = powerIndex;
    }

    public void setPowerIndexTrend(final int powerIndexTrend) {
        this.powerIndexTrend = powerIndexTrend;
    }

    public void setQualityIndex(final int qualityIndex) {
        this.qualityIndex = qualityIndex;
    }

    public void setQualityIndexTrend(final int qualityIndexTrend) {
        this.qualityIndexTrend = qualityIndexTrend;
    }

    public void setRegretIndex(final int regretIndex) {
        this.regretIndex = regretIndex;
    }

    public void setRegretIndexTrend(final int regretIndexTrend) {
        this.regretIndexTrend = regretIndexTrend;
    }

    public void setRemarkCount(final int remarkCount) {
        this.remarkCount = remarkCount;
    }

    public void setRemarkCountTrend(final int remarkCountTrend) {
        this.remarkCountTrend = remarkCountTrend;
    }

    public void setSeriesName(final String seriesName) {
        this.seriesName = seriesName;
    }

    public void setTotalIndex(final int totalIndex) {
        this.totalIndex = totalIndex;
    }

    /**
     * Any int is accepted, so a trend can be set without a matching total.
     */
    public void setTotalIndexTrend(final int totalIndexTrend) {
        this.totalIndexTrend = totalIndexTrend;
    }
}
