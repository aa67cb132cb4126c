/*
 * Carries one user's profile row: account ids, display name, avatar, signature, distance, birthday
 * and age, plate number and certification flag, driving-years code, last known location, identity
 * kind, hobbies, and favourite brands and series. Each member is a field with a plain getter and
 * setter, and none checks, converts or derives a value. Several facts appear twice, as a code and
 * as a text field whose name ends in an underscore, and the class never keeps such a pair in step.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

public class JoinAndShouCangFriendsEntity implements Serializable {
	/**
	 * Left at 1L; any change stops forms serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	private int userId;
	private int userAccountId;
	private String displayName;
	private String signature;
	private String address;
	/**
	 * Held as text; no number parsing or unit conversion happens in this class.
	 */
	private String distanceForMeKm;
	private String avatar;
	/**
	 * Age and birthday are stored separately, and nothing here computes one from the other.
	 */
	private int age;
	private long birthday;
	private int sex;
	private String jid;
	private String plateNumber; // 车牌号
	private int carOwnerCertFlag; // 车主认证
	private int drivingYearsKind; // 驾龄:1:不足一年,2:1~3年,3:3~5年,4:5年以上
	/**
	 * Text counterpart of drivingYearsKind; setting the code leaves this field as it was, so both
	 * are set to keep them in step.
	 */
	private String drivingYearsKind_;
	/**
	 * Latitude and longitude are strings; null or empty values pass through unchanged.
	 */
	private String lastLocationLat;
	private String lastLocationLon;
	/**
	 * Defaults to 0 when never set, like every other numeric field here.
	 */
	private long lastLocationUpdateTime;
	private int identityKind;
	/**
	 * Text counterpart of identityKind, filled independently of it.
	 */
	private String identityKind_;
	private String[] hobbyIds; // 爱好
	/**
	 * Single-string form beside the hobbyIds array; the two are set independently.
	 */
	private String hobbyIds_;
	private int isNiuRen;
	/**
	 * Unlike the List of VehicleVO in IndividualX, vehicles here are one string.
	 */
	private String vehicleList; // 爱车
	private String favoriteBrandLogo;
	private String favoriteBrandName;
	private String[] favoriteBrandIds; // 关注的品牌
	
	private String favoriteSeriesName;
	private String[] favoriteCarSeriesIds;// 关注的车系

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
	 * Array getters and setters pass the array reference itself, so writing to an element through
	 * either side changes this object.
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

	public String getFavoriteSeriesName() {
		return favoriteSeriesName;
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

	public int getIsNiuRen() {
		return isNiuRen;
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

	public void setFavoriteSeriesName(String favoriteSeriesName) {
		this.favoriteSeriesName = favoriteSeriesName;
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

	public void setIsNiuRen(int isNiuRen) {
		this.isNiuRen = isNiuRen;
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
