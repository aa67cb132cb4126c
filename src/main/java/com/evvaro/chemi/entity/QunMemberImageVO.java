/*
 * Bundles member-related data for one result: an admin list of IndividualVO, a map named for
 * background images, a map of members and an int joined value.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QunMemberImageVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<IndividualVO> admins;// List<IndividualVO>
	private Map backgroundImageMap;// 背景图片用户表
	private int joined;
	/**
	 * Raw Map types, here and in backgroundImageMap, carry no key or value types, so readers must
	 * cast entries themselves.
	 */
	private Map memberMap;

	public QunMemberImageVO() {
		super();
	}

	public List<IndividualVO> getAdmins() {
		return admins;
	}

	public Map getBackgroundImageMap() {
		return backgroundImageMap;
	}

	public int getJoined() {
		return joined;
	}

	public Map getMemberMap() {
		return memberMap;
	}

	public void setAdmins(List<IndividualVO> admins) {
		this.admins = admins;
	}

	public void setBackgroundImageMap(Map backgroundImageMap) {
		this.backgroundImageMap = backgroundImageMap;
	}

	public void setJoined(int joined) {
		this.joined = joined;
	}

	public void setMemberMap(Map memberMap) {
		this.memberMap = memberMap;
	}

}
