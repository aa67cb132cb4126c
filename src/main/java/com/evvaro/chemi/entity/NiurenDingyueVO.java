/*
 * Plain Serializable record of one person in a list, holding profile text, three counters and the
 * current user's subscription flag, so a row can be handed to another screen in an Intent. The int
 * fields start at 0 and the strings at null until a setter stores a value. Nothing in the class
 * checks or derives any field.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 牛人（订阅列表、排行、搜索结果中的一项）
 */
public class NiurenDingyueVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int userAccountId;
	private String displayName;
	private String avatar;
	private String signature;
	private String mobile;
	private int fansCount;
	private int articleCount;
	private int totalViewCount;
	/**
	 * 1 = subscribed, 0 = not.
	 */
	private int isAttention;
	/**
	 * First letter of the display name's pinyin, for the letter-grouped list.
	 */
	private String numSortLetters;

	public int getUserAccountId() {
		return userAccountId;
	}
	public void setUserAccountId(int userAccountId) {
		this.userAccountId = userAccountId;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	/**
	 * mobile is stored as a plain String; this class checks nothing about its format.
	 */
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public int getFansCount() {
		return fansCount;
	}
	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
	public int getArticleCount() {
		return articleCount;
	}
	public void setArticleCount(int articleCount) {
		this.articleCount = articleCount;
	}
	public int getTotalViewCount() {
		return totalViewCount;
	}
	public void setTotalViewCount(int totalViewCount) {
		this.totalViewCount = totalViewCount;
	}
	public int getIsAttention() {
		return isAttention;
	}
	/**
	 * Stores any int as given; only 1 and 0 carry the meaning noted on the field.
	 */
	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}
	public String getNumSortLetters() {
		return numSortLetters;
	}
	public void setNumSortLetters(String numSortLetters) {
		this.numSortLetters = numSortLetters;
	}
}
