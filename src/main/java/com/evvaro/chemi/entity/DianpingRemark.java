/*
 * Holds one user review of a car series: who wrote it (account id, display name, avatar), which
 * series and brand it covers, and when it was written. It also holds separate satisfied and
 * unsatisfied texts, each with its own int index. It is a plain mutable bean with no checks or
 * derived values.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

public class DianpingRemark implements Serializable {
    /**
     * Pinned to a fixed value, so field changes do not by themselves alter serialization identity.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 车型品牌名称
     */
    private String brandName;

    /**
     * 车系Id(比如卡宴 古德伍德)
     */
    private int carSeriesId;

    /**
     * 评论时间
     */
    private String creationTime;

    /**
     * 用户昵称
     */
    private String displayName;

    /**
     * 满意内容
     */
    private String satisfactionContent;

    /**
     * 满意指数
     */
    private int satisfactionIndex;

    /**
     * 车型名
     */
    private String seriesName;

    /**
     * 不满意内容
     */
    private String unsatisfactionContent;

    /**
     * 不满意指数
     */
    private int unsatisfactionIndex;

    /**
     * 用户id
     */
    private String userAccountId;

    public String getAvatar() {
        return avatar;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCarSeriesId() {
        return carSeriesId;
    }

    /**
     * creationTime is a String here, unlike the long used by the remark classes in this package,
     * so it is returned exactly as set with no parsing or formatting.
     */
    public String getCreationTime() {
        return creationTime;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getSatisfactionContent() {
        return satisfactionContent;
    }

    /**
     * The satisfaction and unsatisfaction indexes are independent ints; nothing ties one to the
     * other or bounds them.
     */
    public int getSatisfactionIndex() {
        return satisfactionIndex;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getUnsatisfactionContent() {
        return unsatisfactionContent;
    }

    public int getUnsatisfactionIndex() {
        return unsatisfactionIndex;
    }

    /**
     * userAccountId is a String here while account ids elsewhere in this package are ints, so
     * comparing across them needs a conversion.
     */
    public String getUserAccountId() {
        return userAccountId;
    }

    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

    public void setBrandName(final String brandName) {
        this.brandName = brandName;
    }

    public void setCarSeriesId(final int carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    /**
     * Accepts any text, including null or an empty string.
     */
    public void setCreationTime(final String creationTime) {
        this.creationTime = creationTime;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public void setSatisfactionContent(final String satisfactionContent) {
        this.satisfactionContent = satisfactionContent;
    }

    public void setSatisfactionIndex(final int satisfactionIndex) {
        this.satisfactionIndex = satisfactionIndex;
    }

    public void setSeriesName(final String seriesName) {
        this.seriesName = seriesName;
    }

    public void setUnsatisfactionContent(final String unsatisfactionContent) {
        this.unsatisfactionContent = unsatisfactionContent;
    }

    public void setUnsatisfactionIndex(final int unsatisfactionIndex) {
        this.unsatisfactionIndex = unsatisfactionIndex;
    }

    public void setUserAccountId(final String userAccountId) {
        this.userAccountId = userAccountId;
    }
}
