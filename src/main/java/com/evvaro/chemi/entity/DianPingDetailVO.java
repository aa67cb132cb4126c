/*
 * Holds a car series' review scores for one view: identity fields (series id and name, brand,
 * logo, level id and level name) and three int values for each measure. The measures are the
 * total, nine rating dimensions, the regret index and the review count. For each measure the three
 * values are the score, its rank within the same car level, and a percentage standing within that
 * level. Every field is a plain mutable property with no computation, cross-checks or range
 * limits, so the rank and percentage are only as consistent as whoever sets them. Unset int fields
 * read as 0.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

public class DianPingDetailVO implements Serializable {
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
     * 车级
     */
    private int carLevel;

    /**
     * 车级名称
     */
    private String carLevelName;

    /**
     * 车型综合得分
     */
    private int totalIndex;

    /**
     * 车型综合得分在同级别车中排名
     */
    private int totalIndexLevelRank;

    /**
     * @Description 车型综合得分在同级别车中的百分比，
     * 比如100，则该车型是所有同级别车中得分最高的
     */
    private int totalIndexRank;

    /**
     * 外观
     */
    private int appearanceIndex;

    /**
     * 外观得分在同级别车中排名
     */
    private int appearanceIndexLevelRank;

    /**
     * @Description 外观得分在同级别车中被超越的百分比，
     * 比如234车型A外观得分百分比为 95%， 表示在同级别车中，车型A的外观得分高于95%的车型
     */
    private int appearanceIndexRank;

    /**
     * 操纵
     */
    private int controlIndex;

    /**
     * 操纵得分在同级别车中排名
     */
    private int controlIndexLevelRank;

    /**
     * @Description 操纵得分在同级别车中被超越的百分比，
     * 比如234车型A操纵得分百分比为 95%， 表示在同级别车中，车型A的操纵得分高于95%的车型
     */
    private int controlIndexRank;

    /**
     * 能力
     */
    private int bilityIndex;

    /**
     * 能力得分在同级别车中排名
     */
    private int bilityIndexLevelRank;

    /**
     * @Description 能力得分在同级别车中被超越的百分比，
     * 比如234车型A能力得分百分比为 95%， 表示在同级别车中，车型A的能力得分高于95%的车型
     */
    private int bilityIndexRank;

    /**
     * 动力
     */
    private int powerIndex;

    /**
     * 动力得分在同级别车中排名
     */
    private int powerIndexLevelRank;

    /**
     * @Description 动力得分在同级别车中被超越的百分比，
     * 比如234车型A动力得分百分比为 95%， 表示在同级别车中，车型A的动力得分高于95%的车型
     */
    private int powerIndexRank;

    /**
     * 空间
     */
    private int capacityIndex;

    /**
     * 空间得分在同级别车中排名
     */
    private int capacityIndexLevelRank;

    /**
     * @Description 空间得分在同级别车中被超越的百分比，
     * 比如234车型A空间得分百分比为 95%， 表示在同级别车中，车型A的空间得分高于95%的车型
     */
    private int capacityIndexRank;

    /**
     * 质量
     */
    private int qualityIndex;

    /**
     * 质量得分在同级别车中排名
     */
    private int qualityIndexLevelRank;

    /**
     * @Description 质量得分在同级别车中被超越的百分比，
     * 比如234车型A质量得分百分比为 95%， 表示在同级别车中，车型A的质量得分高于95%的车型
     */
    private int qualityIndexRank;

    /**
     * 性价比
     */
    private int costEffectiveIndex;

    /**
     * 性价比得分在同级别车中排名
     */
    private int costEffectiveIndexLevelRank;

    /**
     * @Description 性价比得分在同级别车中被超越的百分比，
     * 比如234车型A性价比得分百分比为 95%， 表示在同级别车中，车型A的性价比得分高于95%的车型
     */
    private int costEffectiveIndexRank;

    /**
     * 舒适
     */
    private int comfortIndex;

    /**
     * 舒适得分在同级别车中排名
     */
    private int comfortIndexLevelRank;

    /**
     * @Description 舒适得分在同级别车中被超越的百分比，
     * 比如234车型A舒适得分百分比为 95%， 表示在同级别车中，车型A的舒适得分高于95%的车型
     */
    private int comfortIndexRank;

    /**
     * 内饰
     */
    private int interiorFeatureIndex;

    /**
     * 内饰得分在同级别车中排名
     */
    private int interiorFeatureIndexLevelRank;

    /**
     * @Description 内饰得分在同级别车中被超越的百分比，
     * 比如234车型A内饰得分百分比为 95%， 表示在同级别车中，车型A的内饰得分高于95%的车型
     */
    private int interiorFeatureIndexRank;

    /**
     * 遗憾指数
     */
    private int regretIndex;

    /**
     * 遗憾指数在同级别车中排名
     */
    private int regretIndexLevelRank;

    /**
     * @Description 遗憾指数在同级别车中被超越的百分比，
     * 比如234车型A遗憾指数百分比为 95%， 表示在同级别车中，车型A的遗憾指数高于95%的车型
     */
    private int regretIndexRank;

    /**
     * 点评总人数
     */
    private int remarkCount;

    /**
     * 点评总人数在同级别车中排名
     */
    private int remarkCountLevelRank;

    /**
     * @Description 点评总人数在同级别车中被超越的百分比，
     * 比如234车型A点评总人数百分比为 95%， 表示在同级别车中，车型A的点评总人数高于95%的车型
     */
    private int remarkCountRank;

    /**
     * Appearance score as stored; this class neither derives it from reviews nor bounds it, so any
     * int, including a negative one, passes through.
     */
    public int getAppearanceIndex() {
        return appearanceIndex;
    }

    /**
     * Ordinal position of the appearance score within the car level. Nothing here links it to
     * appearanceIndexRank or recomputes one from the other, so keep the two in step when filling
     * them.
     */
    public int getAppearanceIndexLevelRank() {
        return appearanceIndexLevelRank;
    }

    /**
     * Despite the name, this is the percentage standing, not an ordinal position; the ordinal is
     * in appearanceIndexLevelRank. The same naming split holds for every measure in this class.
     */
    public int getAppearanceIndexRank() {
        return appearanceIndexRank;
    }

    /**
     * Accessor names fix the bean property names, so this value is exposed as bilityIndex;
     * renaming the method renames the property for any name-based mapping.
     */
    public int getBilityIndex() {
        return bilityIndex;
    }

    public int getBilityIndexLevelRank() {
        return bilityIndexLevelRank;
    }

    public int getBilityIndexRank() {
        return bilityIndexRank;
    }

    /**
     * Brand name is free text kept independently of carSeriesId; nothing here checks that it
     * matches the series.
     */
    public String getBrandName() {
        return brandName;
    }

    public int getCapacityIndex() {
        return capacityIndex;
    }

    public int getCapacityIndexLevelRank() {
        return capacityIndexLevelRank;
    }

    public int getCapacityIndexRank() {
        return capacityIndexRank;
    }

    /**
     * carLevel and carLevelName are separate fields with no lookup between them, so both must be
     * filled for a consistent level.
     */
    public int getCarLevel() {
        return carLevel;
    }

    public String getCarLevelName() {
        return carLevelName;
    }

    /**
     * Series id reads 0 until set, which cannot be told apart from a real id of 0.
     */
    public int getCarSeriesId() {
        return carSeriesId;
    }

    public int getComfortIndex() {
        return comfortIndex;
    }

    public int getComfortIndexLevelRank() {
        return comfortIndexLevelRank;
    }

    public int getComfortIndexRank() {
        return comfortIndexRank;
    }

    public int getControlIndex() {
        return controlIndex;
    }

    public int getControlIndexLevelRank() {
        return controlIndexLevelRank;
    }

    public int getControlIndexRank() {
        return controlIndexRank;
    }

    public int getCostEffectiveIndex() {
        return costEffectiveIndex;
    }

    public int getCostEffectiveIndexLevelRank() {
        return costEffectiveIndexLevelRank;
    }

    public int getCostEffectiveIndexRank() {
        return costEffectiveIndexRank;
    }

    public int getInteriorFeatureIndex() {
        return interiorFeatureIndex;
    }

    public int getInteriorFeatureIndexLevelRank() {
        return interiorFeatureIndexLevelRank;
    }

    public int getInteriorFeatureIndexRank() {
        return interiorFeatureIndexRank;
    }

    /**
     * The logo string is stored and returned as given, with no format check.
     */
    public String getLogo() {
        return logo;
    }

    public int getPowerIndex() {
        return powerIndex;
    }

    public int getPowerIndexLevelRank() {
        return powerIndexLevelRank;
    }

    public int getPowerIndexRank() {
        return powerIndexRank;
    }

    public int getQualityIndex() {
        return qualityIndex;
    }

    public int getQualityIndexLevelRank() {
        return qualityIndexLevelRank;
    }

    public int getQualityIndexRank() {
        return qualityIndexRank;
    }

    /**
     * The regret index has the same score, level rank and percentage triple as the rating
     * dimensions.
     */
    public int getRegretIndex() {
        return regretIndex;
    }

    public int getRegretIndexLevelRank() {
        return regretIndexLevelRank;
    }

    /**
     * Per the field's description, a high percentage here means the regret index is higher than
     * most of the level. Read its direction separately from the rating dimensions.
     */
    public int getRegretIndexRank() {
        return regretIndexRank;
    }

    /**
     * The review count is held as an int like the scores and has its own level rank and
     * percentage, so it can be placed within the level the same way.
     */
    public int getRemarkCount() {
        return remarkCount;
    }

    public int getRemarkCountLevelRank() {
        return remarkCountLevelRank;
    }

    public int getRemarkCountRank() {
        return remarkCountRank;
    }

    public String getSeriesName() {
        return seriesName;
    }

    /**
     * The overall score is stored directly rather than summed or averaged from the dimension
     * scores, so changing a dimension here leaves it unchanged.
     */
    public int getTotalIndex() {
        return totalIndex;
    }

    public int getTotalIndexLevelRank() {
        return totalIndexLevelRank;
    }

    /**
     * Returns whatever was set, without clamping to the 0 to 100 span the field's description
     * implies.
     */
    public int getTotalIndexRank() {
        return totalIndexRank;
    }

    /**
     * Setters assign without validation. Each measure's score, level rank and percentage are set
     * by three independent calls, so the object holds a mix of old and new values until all three
     * are made.
     */
    public void setAppearanceIndex(final int appearanceIndex) {
        this.appearanceIndex = appearanceIndex;
    }

    public void setAppearanceIndexLevelRank(final int appearanceIndexLevelRank) {
        this.appearanceIndexLevelRank = appearanceIndexLevelRank;
    }

    public void setAppearanceIndexRank(final int appearanceIndexRank) {
        this.appearanceIndexRank = appearanceIndexRank;
    }

    public void setBilityIndex(final int bilityIndex) {
        this.bilityIndex = bilityIndex;
    }

    public void setBilityIndexLevelRank(final int bilityIndexLevelRank) {
        this.bilityIndexLevelRank = bilityIndexLevelRank;
    }

    public void setBilityIndexRank(final int bilityIndexRank) {
        this.bilityIndexRank = bilityIndexRank;
    }

    /**
     * Null is accepted and is later returned by getBrandName.
     */
    public void setBrandName(final String brandName) {
        this.brandName = brandName;
    }

    public void setCapacityIndex(final int capacityIndex) {
        this.capacityIndex = capacityIndex;
    }

    public void setCapacityIndexLevelRank(final int capacityIndexLevelRank) {
        this.capacityIndexLevelRank = capacityIndexLevelRank;
    }

    public void setCapacityIndexRank(final int capacityIndexRank) {
        this.capacityIndexRank = capacityIndexRank;
    }

    /**
     * Changes only the numeric level; carLevelName keeps its previous value.
     */
    public void setCarLevel(final int carLevel) {
        this.carLevel = carLevel;
    }

    /**
     * Changes only the level name; carLevel keeps its previous value.
     */
    public void setCarLevelName(final String carLevelName) {
        this.carLevelName = carLevelName;
    }

    /**
     * Any int is accepted, including 0 and negatives.
     */
    public void setCarSeriesId(final int carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public void setComfortIndex(final int comfortIndex) {
        this.comfortIndex = comfortIndex;
    }

    public void setComfortIndexLevelRank(final int comfortIndexLevelRank) {
        this.comfortIndexLevelRank = comfortIndexLevelRank;
    }

    public void setComfortIndexRank(final int comfortIndexRank) {
        this.comfortIndexRank = comfortIndexRank;
    }

    public void setControlIndex(final int controlIndex) {
        this.controlIndex = controlIndex;
    }

    public void setControlIndexLevelRank(final int controlIndexLevelRank) {
        this.controlIndexLevelRank = controlIndexLevelRank;
    }

    public void setControlIndexRank(final int controlIndexRank) {
        this.controlIndexRank = controlIndexRank;
    }

    public void setCostEffectiveIndex(final int costEffectiveIndex) {
        this.costEffectiveIndex = costEffectiveIndex;
    }

    public void setCostEffectiveIndexLevelRank(final int costEffectiveIndexLevelRank) {
        this.costEffectiveIndexLevelRank = costEffectiveIndexLevelRank;
    }

    public void setCostEffectiveIndexRank(final int costEffectiveIndexRank) {
        this.costEffectiveIndexRank = costEffectiveIndexRank;
    }

    public void setInteriorFeatureIndex(final int interiorFeatureIndex) {
        this.interiorFeatureIndex = interiorFeatureIndex;
    }

    public void setInteriorFeatureIndexLevelRank(final int interiorFeatureIndexLevelRank) {
        this.interiorFeatureIndexLevelRank = interiorFeatureIndexLevelRank;
    }

    public void setInteriorFeatureIndexRank(final int interiorFeatureIndexRank) {
        this.interiorFeatureIndexRank = interiorFeatureIndexRank;
    }

    public void setLogo(final String logo) {
        this.logo = logo;
    }

    public void setPowerIndex(final int powerIndex) {
        this.powerIndex = powerIndex;
    }

    public void setPowerIndexLevelRank(final int powerIndexLevelRank) {
        this.powerIndexLevelRank = powerIndexLevelRank;
    }

    public void setPowerIndexRank(final int powerIndexRank) {
        this.powerIndexRank = powerIndexRank;
    }

    public void setQualityIndex(final int qualityIndex) {
        this.qualityIndex = qualityIndex;
    }

    public void setQualityIndexLevelRank(final int qualityIndexLevelRank) {
        this.qualityIndexLevelRank = qualityIndexLevelRank;
    }

    public void setQualityIndexRank(final int qualityIndexRank) {
        this.qualityIndexRank = qualityIndexRank;
    }

    public void setRegretIndex(final int regretIndex) {
        this.regretIndex = regretIndex;
    }

    public void setRegretIndexLevelRank(final int regretIndexLevelRank) {
        this.regretIndexLevelRank = regretIndexLevelRank;
    }

    public void setRegretIndexRank(final int regretIndexRank) {
        this.regretIndexRank = regretIndexRank;
    }

    /**
     * The count is an int; nothing guards against negative values.
     */
    public void setRemarkCount(final int remarkCount) {
        this.remarkCount = remarkCount;
    }

    public void setRemarkCountLevelRank(final int remarkCountLevelRank) {
        this.remarkCountLevelRank = remarkCountLevelRank;
    }

    public void setRemarkCountRank(final int remarkCountRank) {
        this.remarkCountRank = remarkCountRank;
    }

    public void setSeriesName(final String seriesName) {
        this.seriesName = seriesName;
    }

    /**
     * Setting the total does not touch any dimension score, and the reverse holds too.
     */
    public void setTotalIndex(final int totalIndex) {
        this.totalIndex = totalIndex;
    }

    public void setTotalIndexLevelRank(final int totalIndexLevelRank) {
        this.totalIndexLevelRank = totalIndexLevelRank;
    }

    /**
     * Values above 100 or below 0 are stored unchanged.
     */
    public void setTotalIndexRank(final int totalIndexRank) {
        this.totalIndexRank = totalIndexRank;
    }
}
