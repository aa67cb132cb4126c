/*
 * Serializable holder for one activity's detail: ids, title, times, contact, content, creator,
 * join and follow flags and counts, coordinates, a nested IndividualVO, avatar collections and
 * remarks. It has only a no-argument constructor plus getters and setters that read or write
 * exactly their own field, with no other logic. Numeric fields are primitives, so unset values
 * read as 0 rather than null. Fields are declared at several points through the class body, which
 * changes neither their defaults nor serialization.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * API1-活动详情
 */
public class ActivityDetailVO implements Serializable{
	/**
	 * Explicit version id, so serialized copies are not rejected for a computed-id mismatch after
	 * the class changes.
	 */
	private static final long serialVersionUID = 1L;
	private int activityId;
	/**
	 * Primitive long, so an unset count reads as 0 and can never be null.
	 */
	private long count;
	private int likeCount;
	/**
	 * Avatars are kept both in this List and in the joinAvatar and lookAvatar arrays; each is set
	 * and read on its own, and none is derived from another.
	 */
	private List<String> avatar;// 参加用户头像
	private String[]joinAvatar;//参加用户头像
	private String[]lookAvatar;//关注用户头像
	/**
	 * Remark entries; remarkCount is a separate field and is never computed from this list's size.
	 */
	private List<ActivityRemarkVO> activityRemarkApi1VO;
	/**
	 * Held as a String, so no numeric conversion or unit handling happens in this class.
	 */
	private String distanceForMeKm;
	private int remarkCount;
	
	
	public ActivityDetailVO(){
	}
	
	public void setRemarkCount(int remarkCount) {
		this.remarkCount = remarkCount;
	}
	/**
	 * Latitude and longitude are stored as Strings; nothing here parses them or checks their
	 * range.
	 */
	private String lastLocationLat;
	private String lastLocationLon;
	
	public String getLastLocationLat() {
		return lastLocationLat;
	}
	public String getLastLocationLon() {
		return lastLocationLon;
	}
	public void setLastLocationLat(String lastLocationLat) {
		this.lastLocationLat = lastLocationLat;
	}
	public void setLastLocationLon(String lastLocationLon) {
		this.lastLocationLon = lastLocationLon;
	}
	/**
	 * Returns the stored array itself, so edits made by the caller show up in this object.
	 */
	public String[] getJoinAvatar() {
		return joinAvatar;
	}
	public String[] getLookAvatar() {
		return lookAvatar;
	}
	public void setAvatar(List<String> avatar) {
		this.avatar = avatar;
	}
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
	public List<ActivityRemarkVO> getActivityRemarkApi1VO() {
		return activityRemarkApi1VO;
	}
	
	public int getRemarkCount() {
		return remarkCount;
	}
	public void setActivityRemarkApi1VO(
			List<ActivityRemarkVO> activityRemarkApi1VO) {
		this.activityRemarkApi1VO = activityRemarkApi1VO;
	}

	/**
	 * Keeps the array passed in rather than a copy, so later changes to it by the caller are
	 * visible here.
	 */
	public void setJoinAvatar(String[] joinAvatar) {
		this.joinAvatar = joinAvatar;
	}
	public void setLookAvatar(String[] lookAvatar) {
		this.lookAvatar = lookAvatar;
	}
	private long honghongId;
	private String title;
	private long startTime;
	private long endTime;
	private String linkmanName;
	private String linkmanMobile;
	private long creationTime;
	private String content;
	private int creatorId;
	private String creatorName;
	/**
	 * isJoin and isLook are int flags rather than booleans; this class gives their values no
	 * meaning and starts both at 0.
	 */
	private int isJoin;

    private int isLook;
    private int type;
    private String address;
    /**
     * Stored counts set from outside; they are not derived from the length of joinAvatar or
     * lookAvatar.
     */
    private int joinCount;
    private int lookCount;
    private String logo;
    /**
     * Nested IndividualVO held by reference; setIndividual stores the object passed, not a copy.
     */
    private IndividualVO individual;
    
	
	
	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public int getActivityId() {
		return activityId;
	}


	public String getDistanceForMeKm() {
		return distanceForMeKm;
	}

	public long getHonghongId() {
		return honghongId;
	}

	public String getTitle() {
		return title;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getLinkmanName() {
		return linkmanName;
	}

	public String getLinkmanMobile() {
		return linkmanMobile;
	}

	public long getCreationTime() {
		return creationTime;
	}

	public String getContent() {
		return content;
	}

	public int getCreatorId() {
		return creatorId;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	
	public void setDistanceForMeKm(String distanceForMeKm) {
		this.distanceForMeKm = distanceForMeKm;
	}

	public void setHonghongId(long honghongId) {
		this.honghongId = honghongId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setLinkmanName(String linkmanName) {
		this.linkmanName = linkmanName;
	}

	public void setLinkmanMobile(String linkmanMobile) {
		this.linkmanMobile = linkmanMobile;
	}

	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}

	public int getIsLook() {
		return isLook;
	}

	public void setIsLook(int isLook) {
		this.isLook = isLook;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}


	public int getJoinCount() {
		return joinCount;
	}

	public void setJoinCount(int joinCount) {
		this.joinCount = joinCount;
	}

	public int getLookCount() {
		return lookCount;
	}

	public void setLookCount(int lookCount) {
		this.lookCount = lookCount;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public IndividualVO getIndividual() {
		return individual;
	}

	public void setIndividual(IndividualVO individual) {
		this.individual = individual;
	}

	/**
	 * Returns the live List, so additions or removals by the caller change this object's avatar
	 * data.
	 */
	public List<String> getAvatar() {
		return avatar;
	}
}
