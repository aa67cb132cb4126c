/*
 * Holds a person's profile data as a serializable bean whose private fields are read and written
 * through plain accessors that store and return values unchanged. Several fields come in pairs, a
 * value and a String of the same name with a trailing underscore, which are stored separately and
 * never kept in step by this class. toString builds a one-line summary from a subset of fields,
 * and the nested IdentityKind enum maps an int id to a stored label through a linear search. Lists
 * and arrays are held by reference, so callers share them with this object.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;
import java.util.List;

public class IndividualVO implements Serializable {
	/**
	 * Serialization checks this value against the one in a stored instance; changing it makes
	 * older serialized instances fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String address;
	private int age;
	private String avatar;
	private String backgroundContainer;
	/**
	 * birthday and age are separate ints; neither is derived from the other here, so setting one
	 * leaves the other unchanged.
	 */
	private int birthday;
	private int carOwnerCertFlag;
	private String companyName;
	private String content;
	private Long creationTime;
	private String displayName;
	/**
	 * A String, so any formatting of the distance happens before it is set; this class does no
	 * arithmetic on it.
	 */
	private String distanceForMeKm;
	private Integer drivingYearsKind;
	private String drivingYearsKind_;
	private int fansCount;
	/**
	 * Stored and returned as the caller's array, not a copy, so writes to the array after
	 * setFavoriteBrandIds are seen through getFavoriteBrandIds; the same holds for
	 * favoriteCarSeriesIds and hobbyIds.
	 */
	private Integer[] favoriteBrandIds;
	private String favoriteBrandLogo;
	private String favoriteBrandLogo26;
	private String favoriteBrandLogo39;
	private String favoriteBrandName;
	private Integer[] favoriteCarSeriesIds;

	private String favoriteSeriesName;
	private Integer[] hobbyIds;
	private String hobbyIds_;
	private int identityKind;
	private String identityKind_;
	private int idolCount;

	/**
	 * The element type is IndividualVO itself, so a profile can nest other profiles; toString does
	 * not include this list, so printing a profile does not walk into it.
	 */
	private List<IndividualVO> invehicleList;

	/**
	 * An Integer, unlike int flags such as carOwnerCertFlag, so an unset value reads as null
	 * instead of 0.
	 */
	private Integer isCertificated;
	private int isFull;
	private int isNiuRen;

	private String jid;
	private int joinedGroupCount;
	/**
	 * Coordinates here are Strings rather than doubles, so any parsing to numbers is the caller's
	 * job, and an unset value is null.
	 */
	private String lastLocationLat;

	private String lastLocationLon;
	private Long lastLocationUpdateTime;
	private String loginAccountId;
	private Integer makeId;
	private String makeName;
	private String nickName;
	private int occupationCertFlag;
	private int occupationId;
	private String occupationId_;
	private int personSort;
	private String plateNumber;
	private String positionName;
	private int redMan;
	private Integer relationForObserver;
	private String relationForObserver_;
	private Integer roomId;
	private int sex;
	private String signature;
	private String sortLetters;
	/**
	 * Stays null until set, since it is an Integer and is not initialised.
	 */
	private Integer totalRecords;
	private String userAccountId;
	private int userId;
	private List<VehicleVO> vehicleList;

	public String getAddress() {
		return address;
	}

	public int getAge() {
		return age;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBackgroundContainer() {
		return backgroundContainer;
	}

	public int getBirthday() {
		return birthday;
	}

	public int getCarOwnerCertFlag() {
		return carOwnerCertFlag;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getContent() {
		return content;
	}

	public Long getCreationTime() {
		return creationTime;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDistanceForMeKm() {
		return distanceForMeKm;
	}

	public Integer getDrivingYearsKind() {
		return drivingYearsKind;
	}

	public String getDrivingYearsKind_() {
		return drivingYearsKind_;
	}

	public int getFansCount() {
		return fansCount;
	}

	public Integer[] getFavoriteBrandIds() {
		return favoriteBrandIds;
	}

	public String getFavoriteBrandLogo() {
		return favoriteBrandLogo;
	}

	public String getFavoriteBrandLogo26() {
		return favoriteBrandLogo26;
	}

	public String getFavoriteBrandLogo39() {
		return favoriteBrandLogo39;
	}

	public String getFavoriteBrandName() {
		return favoriteBrandName;
	}

	public Integer[] getFavoriteCarSeriesIds() {
		return favoriteCarSeriesIds;
	}

	public String getFavoriteSeriesName() {
		return favoriteSeriesName;
	}

	public Integer[] getHobbyIds() {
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

	public int getIdolCount() {
		return idolCount;
	}

	public List<IndividualVO> getInvehicleList() {
		return invehicleList;
	}

	public Integer getIsCertificated() {
		return isCertificated;
	}

	public int getIsFull() {
		return isFull;
	}

	public int getIsNiuRen() {
		return isNiuRen;
	}

	public String getJid() {
		return jid;
	}

	public int getJoinedGroupCount() {
		return joinedGroupCount;
	}

	public String getLastLocationLat() {
		return lastLocationLat;
	}

	public String getLastLocationLon() {
		return lastLocationLon;
	}

	public Long getLastLocationUpdateTime() {
		return lastLocationUpdateTime;
	}

	public String getLoginAccountId() {
		return loginAccountId;
	}

	public Integer getMakeId() {
		return makeId;
	}

	public String getMakeName() {
		return makeName;
	}

	public String getNickName() {
		return nickName;
	}

	public int getOccupationCertFlag() {
		return occupationCertFlag;
	}

	public int getOccupationId() {
		return occupationId;
	}

	public String getOccupationId_() {
		return occupationId_;
	}

	public int getPersonSort() {
		return personSort;
	}

	/**
	 * 车牌号
	 */
	public String getPlateNumber() {
		return plateNumber;
	}

	/**
	 * 职位名称
	 */
	public String getPositionName() {
		return positionName;
	}

	public int getRedMan() {
		return redMan;
	}

	public Integer getRelationForObserver() {
		return relationForObserver;
	}

	public String getRelationForObserver_() {
		return relationForObserver_;
	}

	public Integer getRoomId() {
		return roomId;
	}

	public int getSex() {
		return sex;
	}

	public String getSignature() {
		return signature;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	/**
	 * 个小圈列表数据总条数
	 *
	 */
	public Integer getTotalRecords() {
		return totalRecords;
	}

	public String getUserAccountId() {
		return userAccountId;
	}

	public int getUserId() {
		return userId;
	}

	public List<VehicleVO> getVehicleList() {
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

	public void setBackgroundContainer(String backgroundContainer) {
		this.backgroundContainer = backgroundContainer;
	}

	public void setBirthday(int birthday) {
		this.birthday = birthday;
	}

	public void setCarOwnerCertFlag(int carOwnerCertFlag) {
		this.carOwnerCertFlag = carOwnerCertFlag;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreationTime(Long creationTime) {
		this.creationTime = creationTime;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDistanceForMeKm(String distanceForMeKm) {
		this.distanceForMeKm = distanceForMeKm;
	}

	public void setDrivingYearsKind(Integer drivingYearsKind) {
		this.drivingYearsKind = drivingYearsKind;
	}

	public void setDrivingYearsKind_(String drivingYearsKind_) {
		this.drivingYearsKind_ = drivingYearsKind_;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public void setFavoriteBrandIds(Integer[] favoriteBrandIds) {
		this.favoriteBrandIds = favoriteBrandIds;
	}

	public void setFavoriteBrandLogo(String favoriteBrandLogo) {
		this.favoriteBrandLogo = favoriteBrandLogo;
	}

	public void setFavoriteBrandLogo26(String favoriteBrandLogo26) {
		this.favoriteBrandLogo26 = favoriteBrandLogo26;
	}

	public void setFavoriteBrandLogo39(String favoriteBrandLogo39) {
		this.favoriteBrandLogo39 = favoriteBrandLogo39;
	}

	public void setFavoriteBrandName(String favoriteBrandName) {
		this.favoriteBrandName = favoriteBrandName;
	}

	public void setFavoriteCarSeriesIds(Integer[] favoriteCarSeriesIds) {
		this.favoriteCarSeriesIds = favoriteCarSeriesIds;
	}

	public void setFavoriteSeriesName(String favoriteSeriesName) {
		this.favoriteSeriesName = favoriteSeriesName;
	}

	public void setHobbyIds(Integer[] hobbyIds) {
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

	public void setIdolCount(int idolCount) {
		this.idolCount = idolCount;
	}

	public void setInvehicleList(List<IndividualVO> invehicleList) {
		this.invehicleList = invehicleList;
	}

	public void setIsCertificated(Integer isCertificated) {
		this.isCertificated = isCertificated;
	}

	public void setIsFull(int isFull) {
		this.isFull = isFull;
	}

	public void setIsNiuRen(int isNiuRen) {
		this.isNiuRen = isNiuRen;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setJoinedGroupCount(int joinedGroupCount) {
		this.joinedGroupCount = joinedGroupCount;
	}

	public void setLastLocationLat(String lastLocationLat) {
		this.lastLocationLat = lastLocationLat;
	}

	public void setLastLocationLon(String lastLocationLon) {
		this.lastLocationLon = lastLocationLon;
	}

	public void setLastLocationUpdateTime(Long lastLocationUpdateTime) {
		this.lastLocationUpdateTime = lastLocationUpdateTime;
	}

	public void setLoginAccountId(String loginAccountId) {
		this.loginAccountId = loginAccountId;
	}

	public void setMakeId(Integer makeId) {
		this.makeId = makeId;
	}

	public void setMakeName(String makeName) {
		this.makeName = makeName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOccupationCertFlag(int occupationCertFlag) {
		this.occupationCertFlag = occupationCertFlag;
	}

	public void setOccupationId(int occupationId) {
		this.occupationId = occupationId;
	}

	public void setOccupationId_(String occupationId_) {
		this.occupationId_ = occupationId_;
	}

	public void setPersonSort(int personSort) {
		this.personSort = personSort;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public void setRedMan(int redMan) {
		this.redMan = redMan;
	}

	public void setRelationForObserver(Integer relationForObserver) {
		this.relationForObserver = relationForObserver;
	}

	public void setRelationForObserver_(String relationForObserver_) {
		this.relationForObserver_ = relationForObserver_;
	}

	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setTotalRecords(Integer totalRecords) {
		this.totalRecords = totalRecords;
	}

	public void setUserAccountId(String userAccountId) {
		this.userAccountId = userAccountId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Stores the caller's list reference; vehicleList and invehicleList are separate fields with
	 * different element types, VehicleVO and IndividualVO.
	 */
	public void setVehicleList(List<VehicleVO> vehicleList) {
		this.vehicleList = vehicleList;
	}

	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		// Entries are appended one after another with no separator, so with address "A" and
		// birthday 0 the output starts "address: Abirthday: 0"; a null String field appears as the
		// text null.
		stringBuffer.append("address: ").append(this.address);
		stringBuffer.append("birthday: ").append(this.birthday);
		stringBuffer.append("avatar: ").append(this.avatar);
		stringBuffer.append("identityKind: ").append(this.identityKind);
		// Appending an Integer[] goes through String.valueOf, which gives the array's
		// type-and-hash form, so the ids themselves do not appear in the output.
		stringBuffer.append("favoriteCarSeriesIds: ").append(this.favoriteCarSeriesIds);
		stringBuffer.append("displayName: ").append(this.displayName);
		stringBuffer.append("distanceForMeKm: ").append(this.distanceForMeKm);
		// drivingYearsKind is an Integer and prints as null when unset, whereas int fields such as
		// birthday and sex print 0.
		stringBuffer.append("drivingYearsKind: ").append(this.drivingYearsKind);
		stringBuffer.append("hobbyIds_: ").append(this.hobbyIds_);
		stringBuffer.append("jid: ").append(this.jid);
		stringBuffer.append("lastLocationLon: ").append(this.lastLocationLon);
		stringBuffer.append("lastLocationLat: ").append(this.lastLocationLat);
		stringBuffer.append("lastLocationUpdateTime: ").append(this.lastLocationUpdateTime);
		stringBuffer.append("plateNumber: ").append(this.plateNumber);
		stringBuffer.append("sex: ").append(this.sex);
		stringBuffer.append("signature: ").append(this.signature);
		stringBuffer.append("userAccountId: ").append(this.userAccountId);
		stringBuffer.append("userAccountId: ").append(this.userAccountId);
		// From here on the labels have no space after the colon, for example "redMan:0".
		stringBuffer.append("redMan:").append(this.redMan);
		stringBuffer.append("occupationId_:").append(this.occupationId_);

		stringBuffer.append("occupationId:").append(this.occupationId);
		stringBuffer.append("occupationCertFlag:").append(this.occupationCertFlag);
		stringBuffer.append("positionName:").append(this.positionName);
		stringBuffer.append("fansCount:").append(this.fansCount);
		stringBuffer.append("idolCount:").append(this.idolCount);
		return stringBuffer.toString();
	}

	/**
	 * @description 车友身份类型
	 *
	 */
	public enum IdentityKind {
		/**
		 * 未选
		 */
		init(0, "未选"),
		/**
		 * 学车
		 */
		learn(1, "学车"),
		/**
		 * 购车
		 */
		buy(2, "购车"),
		/**
		 * 车主
		 */
		owner(3, "车主"),
		/**
		 * 红人
		 */
		hong(4, "红人");
		/**
		 * 枚举值
		 */
		int id;
		/**
		 * 枚举说明
		 */
		String name;

		/**
		 * 构造方法
		 *
		 * @param id
		 * @param name
		 */
		private IdentityKind(int id, String name) {
			// Enum constructors are private; each constant above passes its int id and label once,
			// when the enum class is initialised.
			this.id = id;
			this.name = name;
		}

		/**
		 * @description 通过id，获得枚举名称
		 * @param id
		 * @return
		 *
		 */
		public static String getName(int id) {
			// values() returns a fresh copy of the constants, in declaration order, on each call,
			// so every lookup allocates a five-element array and scans it.
			IdentityKind[] kinds = IdentityKind.values();
			for (int i = 0; i < kinds.length; i++) {
				// Compares by the id passed to each constant, not by ordinal(); the two match here
				// (init 0 through hong 4) but would differ if constants were reordered without
				// changing their ids.
				if (kinds[i].getId() == id) {
					// Returns the stored label, which differs from the built-in name(): for id 3
					// this returns the label given to owner, while owner.name() returns "owner".
					return kinds[i].name;
				}
			}
			// Reached for any id with no matching constant, for example 5 or -1, so callers must
			// handle a null result.
			return null;
		}

		/**
		 * Exposes the numeric id; the label field has no getter and is read only through
		 * getName(int).
		 */
		public int getId() {
			return id;
		}

	}

}
