/*
 * Holds one Niuyu item as a Serializable bean: title, content and plain-text content, type and
 * sort, creator details, counts of remarks, views, articles, reposts and fans, image paths, option
 * value and text, subscription state, linked car-series ids and names, and creation and update
 * times. Accessors only read and write fields. The searc field holds an Android Spanned, which
 * ties the class to the Android text API, while the other fields are plain Java types.
 */
package com.evvaro.chemi.entity;

import android.text.Spanned;

import java.io.Serializable;

public class Niuyu implements Serializable {
	/**
	 * Changing this value stops instances serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = 7657722406310088564L;
	private int id;
	/**
	 * Java serialization writes this field too, so an instance serializes only when it is null or
	 * holds an object that itself implements Serializable.
	 */
	private Spanned searc;
	private String title;
	private String content;
	private String type;
	/**
	 * sortId and totalRecords are Integer and may be null; unboxing a null one into an int throws
	 * NullPointerException.
	 */
	private Integer sortId;
	/**
	 * Creation and update times are longs that stay 0 when never set.
	 */
	private long creationTime;
	private String fullPath;
	private String loginAccount;
	private String creatorAvatar;
	private int creatorAccountId;
	private String creatorName;
	private int remarkCount;
	private int viewCount;
	private String extValue;
	private int articleCount;  //帖子数
	private int repostCount;
	private int fansCount;
	private String sortName;
	/**
	 * The field name starts with a capital, yet getNum and setNum follow the usual bean naming.
	 */
	private int Num;
	private String previewFullPath;
	private String optionValue;
	private String optionText;
	/**
	 * Subscription state is text, not boolean; the class does not interpret it.
	 */
	private String isSubscribed;

	private String focusFullPath;
	private Integer totalRecords;
	private String niuRenApplyContent;
	private String focusRank;
	private long updateTime;
	private String contentText;
	/**
	 * carSeriesIds and carSeriesNames are single strings beside the singular carSeriesName; none
	 * is derived from another here.
	 */
	private String carSeriesIds;
	private String carSeriesNames;
	private String carSeriesName;

	/**
	 * Static accessor returning the serialVersionUID constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getArticleCount() {
		return articleCount;
	}


	public String getCarSeriesIds() {
		return carSeriesIds;
	}

	public String getCarSeriesName() {
		return carSeriesName;
	}

	public String getCarSeriesNames() {
		return carSeriesNames;
	}

	public String getContent() {
		return content;
	}

	public String getContentText() {
		return contentText;
	}

	public long getCreationTime() {
		return creationTime;
	}

	public int getCreatorAccountId() {
		return creatorAccountId;
	}

	public String getCreatorAvatar() {
		return creatorAvatar;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public String getExtValue() {
		return extValue;
	}

	public int getFansCount() {
		return fansCount;
	}

	public String getFocusFullPath() {
		return focusFullPath;
	}

	public String getFocusRank() {
		return focusRank;
	}

	public String getFullPath() {
		return fullPath;
	}

	public int getId() {
		return id;
	}

	public String getIsSubscribed() {
		return isSubscribed;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getNiuRenApplyContent() {
		return niuRenApplyContent;
	}

	public int getNum() {
		return Num;
	}

	public String getOptionText() {
		return optionText;
	}

	public String getOptionValue() {
		return optionValue;
	}

	public String getPreviewFullPath() {
		return previewFullPath;
	}

	public int getRemarkCount() {
		return remarkCount;
	}

	public int getRepostCount() {
		return repostCount;
	}

	/**
	 * Returns the stored Spanned object itself, not a copy.
	 */
	public Spanned getSearc() {
		return searc;
	}

	public Integer getSortId() {
		return sortId;
	}

	public String getSortName() {
		return sortName;
	}

	public String getTitle() {
		return title;
	}

	public Integer getTotalRecords() {
		return totalRecords;
	}

	public String getType() {
		return type;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setArticleCount(int articleCount) {
		this.articleCount = articleCount;
	}


	public void setCarSeriesIds(String carSeriesIds) {
		this.carSeriesIds = carSeriesIds;
	}

	public void setCarSeriesName(String carSeriesName) {
		this.carSeriesName = carSeriesName;
	}

	public void setCarSeriesNames(String carSeriesNames) {
		this.carSeriesNames = carSeriesNames;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}

	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}

	public void setCreatorAccountId(int creatorAccountId) {
		this.creatorAccountId = creatorAccountId;
	}

	public void setCreatorAvatar(String creatorAvatar) {
		this.creatorAvatar = creatorAvatar;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public void setExtValue(String extValue) {
		this.extValue = extValue;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public void setFocusFullPath(String focusFullPath) {
		this.focusFullPath = focusFullPath;
	}

	public void setFocusRank(String focusRank) {
		this.focusRank = focusRank;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsSubscribed(String isSubscribed) {
		this.isSubscribed = isSubscribed;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public void setNiuRenApplyContent(String niuRenApplyContent) {
		this.niuRenApplyContent = niuRenApplyContent;
	}

	/**
	 * The parameter num differs from the field Num only in case, so the plain assignment reaches
	 * the field without this.
	 */
	public void setNum(int num) {
		Num = num;
	}

	public void setOptionText(String optionText) {
		this.optionText = optionText;
	}

	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}

	public void setPreviewFullPath(String previewFullPath) {
		this.previewFullPath = previewFullPath;
	}

	public void setRemarkCount(int remarkCount) {
		this.remarkCount = remarkCount;
	}

	public void setRepostCount(int repostCount) {
		this.repostCount = repostCount;
	}

	public void setSearc(Spanned searc) {
		this.searc = searc;
	}

	public void setSortId(Integer sortId) {
		this.sortId = sortId;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalRecords(Integer totalRecords) {
		this.totalRecords = totalRecords;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

}
