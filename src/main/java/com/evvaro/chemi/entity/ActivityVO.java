/*
 * Serializable list-level record of one activity, holding ids, counts, times, contact, content,
 * coordinates, creator, type, address, logo, sponsor name and distance. Every field is a boxed
 * type or a String, so an unset value stays null and any caller unboxing it into a primitive must
 * check first. Accessors only read or write their own field, and the only constructor takes no
 * arguments.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

public class ActivityVO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Two ids are kept, id and activityId; each is set on its own, and neither getter falls back
     * to the other.
     */
    private Integer id;
    private Integer activityId;
    /**
     * Counts and times are boxed, so assigning getCount() to a long when it was never set throws
     * NullPointerException.
     */
    private Long count;
    private Integer likeCount;
    private Long honghongId;
    private String title;
    /**
     * Start, end and creation times are plain Long values; nothing here fixes their unit or checks
     * that start comes before end.
     */
    private Long startTime;
    private Long endTime;
    private String linkmanName;
    private String linkmanMobile;
    private Long creationTime;
    private String content;
    /**
     * Coordinates are kept as Strings, with no parsing or range check in this class.
     */
    private String lastLocationLat;
    private String lastLocationLon;

    private Integer creatorId;
    private String creatorName;
    /**
     * Boxed Integer with no mapping to names in this class; a null here means the type was never
     * set.
     */
    private Integer type;
    private String address;
    private Integer joinCount;
    private Integer lookCount;
    private String logo;
    /**
     * Unlike ActivityDetailVO, this class carries sponsorName but has no isJoin or isLook flags
     * and no avatar or remark data.
     */
    private String sponsorName;
    /**
     * Stored as a String, as in ActivityDetailVO, so neither class converts it to a number.
     */
    private String distanceForMeKm;

    /**
     * Callers fill every field through the setters; no field is given a default.
     */
    public ActivityVO() {
    }

    public Integer getActivityId() {
	return activityId;
    }

    public String getAddress() {
	return address;
    }

    public String getContent() {
	return content;
    }

    public Long getCount() {
	return count;
    }

    public Long getCreationTime() {
	return creationTime;
    }

    public Integer getCreatorId() {
	return creatorId;
    }

    public String getCreatorName() {
	return creatorName;
    }

    public String getDistanceForMeKm() {
	return distanceForMeKm;
    }

    public Long getEndTime() {
	return endTime;
    }

    public Long getHonghongId() {
	return honghongId;
    }

    public Integer getId() {
	return id;
    }

    public Integer getJoinCount() {
	return joinCount;
    }

    public String getLastLocationLat() {
	return lastLocationLat;
    }

    public String getLastLocationLon() {
	return lastLocationLon;
    }

    public Integer getLikeCount() {
	return likeCount;
    }

    public String getLinkmanMobile() {
	return linkmanMobile;
    }

    public String getLinkmanName() {
	return linkmanName;
    }

    public String getLogo() {
	return logo;
    }

    public Integer getLookCount() {
	return lookCount;
    }

    public String getSponsorName() {
	return sponsorName;
    }

    public Long getStartTime() {
	return startTime;
    }

    public String getTitle() {
	return title;
    }

    public Integer getType() {
	return type;
    }

    public void setActivityId(Integer activityId) {
	this.activityId = activityId;
    }

    public void setAddress(String address) {
	this.address = address;
    }

    public void setContent(String content) {
	this.content = content;
    }

    public void setCount(Long count) {
	this.count = count;
    }

    public void setCreationTime(Long creationTime) {
	this.creationTime = creationTime;
    }

    public void setCreatorId(Integer creatorId) {
	this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
	this.creatorName = creatorName;
    }

    public void setDistanceForMeKm(String distanceForMeKm) {
	this.distanceForMeKm = distanceForMeKm;
    }

    public void setEndTime(Long endTime) {
	this.endTime = endTime;
    }

    public void setHonghongId(Long honghongId) {
	this.honghongId = honghongId;
    }

    public void setId(Integer id) {
	this.id = id;
    }

    public void setJoinCount(Integer joinCount) {
	this.joinCount = joinCount;
    }

    public void setLastLocationLat(String lastLocationLat) {
	this.lastLocationLat = lastLocationLat;
    }

    public void setLastLocationLon(String lastLocationLon) {
	this.lastLocationLon = lastLocationLon;
    }

    public void setLikeCount(Integer likeCount) {
	this.likeCount = likeCount;
    }

    public void setLinkmanMobile(String linkmanMobile) {
	this.linkmanMobile = linkmanMobile;
    }

    public void setLinkmanName(String linkmanName) {
	this.linkmanName = linkmanName;
    }

    public void setLogo(String logo) {
	this.logo = logo;
    }

    public void setLookCount(Integer lookCount) {
	this.lookCount = lookCount;
    }

    public void setSponsorName(String sponsorName) {
	this.sponsorName = sponsorName;
    }

    public void setStartTime(Long startTime) {
	this.startTime = startTime;
    }

    public void setTitle(String title) {
	this.title = title;
    }

    public void setType(Integer type) {
	this.type = type;
    }
}
