/*
 * Stores one user's profile: identity, display text, certification and kind codes, favourite
 * brands and series, hobbies and last known location. Several codes come in pairs, an int or array
 * such as identityKind or hobbyIds next to a String with a trailing underscore, and the class sets
 * neither from the other. It performs no parsing or checks; values go in and come out unchanged.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

public class ShouCangFriendsEntity implements Serializable {
	private String address;
	/**
	 * Primitive int and long fields such as age, sex and birthday start at 0, so an unset value
	 * cannot be told apart from a real 0.
	 */
	private int age;
	private String avatar;
	private long birthday;
	private int carOwnerCertFlag;
	private String displayName;
	private String distanceForMeKm;
	private int drivingYearsKind;
	/**
	 * Set independently of drivingYearsKind; changing one never updates the other.
	 */
	private String drivingYearsKind_;
	/**
	 * Array fields are stored and returned as the same reference, with no copy, so a caller
	 * changing an element changes this object too.
	 */
	private String[] favoriteBrandIds;
	private String favoriteBrandLogo;
	private String favoriteBrandName;
	private String[] favoriteCarSeriesIds;
	private String[] hobbyIds;
	private String hobbyIds_;
	private int identityKind;
	private String identityKind_;
	private String jid;
	/**
	 * Latitude and longitude are kept as Strings; any numeric use needs parsing by the caller, and
	 * either can be null when unset.
	 */
	private String lastLocationLat;
	private String lastLocationLon;
	/**
	 * A long, so it is 0 rather than null when no update time was given.
	 */
	private long lastLocationUpdateTime;
	private String plateNumber;
	private int sex;
	private String signature;
	private int userAccountId;
	private int userId;
	/**
	 * A single String, not a list type; whatever structure it encodes is left to the code that
	 * reads it.
	 */
	private String vehicleList;

	public String getAddress() {
		return address;
	}

	public int getAge() {
		return age;
	}

	public String getAvatar() {
		return avatar;
	}

	public long getBirthday() {
		return birthday;
	}

	public int getCarOwnerCertFlag() {
		return carOwnerCertFlag;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDistanceForMeKm() {
		return distanceForMeKm;
	}

	public int getDrivingYearsKind() {
		return drivingYearsKind;
	}

	public String getDrivingYearsKind_() {
		return drivingYearsKind_;
	}

	/**
	 * Returns the stored array itself, or null when none was set.
	 */
	public String[] getFavoriteBrandIds() {
		return favoriteBrandIds;
	}

	public String getFavoriteBrandLogo() {
		return favoriteBrandLogo;
	}

	public String getFavoriteBrandName() {
		return favoriteBrandName;
	}

	public String[] getFavoriteCarSeriesIds() {
		return favoriteCarSeriesIds;
	}

	public String[] getHobbyIds() {
		return hobbyIds;
	}

	public String getHobbyIds_() {
		return hobbyIds_;
	}

	public int getIdentityKind() {
		return identityKind;
	}

	public String getIdentityKind_() {
		return identityKind_;
	}

	public String getJid() {
		return jid;
	}

	public String getLastLocationLat() {
		return lastLocationLat;
	}

	public String getLastLocationLon() {
		return lastLocationLon;
	}

	public long getLastLocationUpdateTime() {
		return lastLocationUpdateTime;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public int getSex() {
		return sex;
	}

	public String getSignature() {
		return signature;
	}

	public int getUserAccountId() {
		return userAccountId;
	}

	public int getUserId() {
		return userId;
	}

	public String getVehicleList() {
		return vehicleList;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public void setCarOwnerCertFlag(int carOwnerCertFlag) {
		this.carOwnerCertFlag = carOwnerCertFlag;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDistanceForMeKm(String distanceForMeKm) {
		this.distanceForMeKm = distanceForMeKm;
	}

	public void setDrivingYearsKind(int drivingYearsKind) {
		this.drivingYearsKind = drivingYearsKind;
	}

	public void setDrivingYearsKind_(String drivingYearsKind_) {
		this.drivingYearsKind_ = drivingYearsKind_;
	}

	/**
	 * Keeps the caller's array without copying, so later changes to it show through
	 * getFavoriteBrandIds.
	 */
	public void setFavoriteBrandIds(String[] favoriteBrandIds) {
		this.favoriteBrandIds = favoriteBrandIds;
	}

	public void setFavoriteBrandLogo(String favoriteBrandLogo) {
		this.favoriteBrandLogo = favoriteBrandLogo;
	}

	public void setFavoriteBrandName(String favoriteBrandName) {
		this.favoriteBrandName = favoriteBrandName;
	}

	public void setFavoriteCarSeriesIds(String[] favoriteCarSeriesIds) {
		this.favoriteCarSeriesIds = favoriteCarSeriesIds;
	}

	public void setHobbyIds(String[] hobbyIds) {
		this.hobbyIds = hobbyIds;
	}

	public void setHobbyIds_(String hobbyIds_) {
		this.hobbyIds_ = hobbyIds_;
	}

	public void setIdentityKind(int identityKind) {
		this.identityKind = identityKind;
	}

	public void setIdentityKind_(String identityKind_) {
		this.identityKind_ = identityKind_;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setLastLocationLat(String lastLocationLat) {
		this.lastLocationLat = lastLocationLat;
	}

	public void setLastLocationLon(String lastLocationLon) {
		this.lastLocationLon = lastLocationLon;
	}

	public void setLastLocationUpdateTime(long lastLocationUpdateTime) {
		this.lastLocationUpdateTime = lastLocationUpdateTime;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setUserAccountId(int userAccountId) {
		this.userAccountId = userAccountId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setVehicleList(String vehicleList) {
		this.vehicleList = vehicleList;
	}
}
