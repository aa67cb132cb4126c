/*
 * Plain Serializable holder of the nearby search choices, so it can be put in an Intent between
 * screens. The id fields start at -1 and keep that until a choice is made. The nested enums pair
 * each id used in these fields with its display label.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * Search filter for nearby people, built by FilterActivity and sent by NearbyIndividualTask.
 * A field below zero is unset; zero means "any"; the tasks send only the fields above zero.
 */
public class Individual4UI implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds a Sex id, 1 or 2, once set.
	 */
	private int sex = -1;
	private int identityKind = -1;
	/**
	 * Holds a TimeFromNowId id, 1 to 3, once set.
	 */
	private int timeFromNowId = -1;
	private int carSeriesId = -1;
	private String seriesName;
	private int hobbyId = -1;
	private int occupationId = -1;
	/**
	 * 1 when an occupation is chosen (occupationId is then set), 0 otherwise.
	 */
	private int type;
	/**
	 * PopularityKind id: 0 all, 1 the user's own city, 2 the chosen cityCode.
	 */
	private int popularitycity = -1;
	/**
	 * Starts at 0, not -1 like the id fields, and is set only through setCityCode.
	 */
	private int cityCode;
	private int vendorID = -1;
	private String vendor;

	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public int getIdentityKind() {
		return identityKind;
	}
	public void setIdentityKind(int identityKind) {
		this.identityKind = identityKind;
	}
	public int getTimeFromNowId() {
		return timeFromNowId;
	}
	public void setTimeFromNowId(int timeFromNowId) {
		this.timeFromNowId = timeFromNowId;
	}
	public int getCarSeriesId() {
		return carSeriesId;
	}
	public void setCarSeriesId(int carSeriesId) {
		this.carSeriesId = carSeriesId;
	}
	public String getSeriesName() {
		return seriesName;
	}
	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}
	public int getHobbyId() {
		return hobbyId;
	}
	public void setHobbyId(int hobbyId) {
		this.hobbyId = hobbyId;
	}
	public int getOccupationId() {
		return occupationId;
	}
	public void setOccupationId(int occupationId) {
		this.occupationId = occupationId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getPopularitycity() {
		return popularitycity;
	}
	public void setPopularitycity(int popularitycity) {
		this.popularitycity = popularitycity;
	}
	public int getCityCode() {
		return cityCode;
	}
	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}
	public int getVendorID() {
		return vendorID;
	}
	public void setVendorID(int vendorID) {
		this.vendorID = vendorID;
	}
	public String getVendor() {
		return vendor;
	}
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	/**
	 * 性别，与IndividualVO.getSex()的取值一致
	 */
	public enum Sex {
		male(1, "男"),
		female(2, "女");

		/**
		 * getId is the value the filter's int fields hold, e.g. female.getId() is 2 for setSex.
		 */
		int id;
		String name;

		private Sex(int id, String name) {
			this.id = id;
			this.name = name;
		}

		public int getId() {
			return id;
		}
	}

	/**
	 * 最后出现时间（timeFromNowId）
	 */
	public enum TimeFromNowId {
		fifteenMinute(1, "15分钟"),
		oneHour(2, "1小时"),
		oneDay(3, "1天");

		/**
		 * oneHour.getId() gives 2, the value setTimeFromNowId takes for that choice.
		 */
		int id;
		String name;

		private TimeFromNowId(int id, String name) {
			this.id = id;
			this.name = name;
		}

		public int getId() {
			return id;
		}
	}

	/**
	 * 地区范围：全部、同城、指定城市
	 */
	public enum PopularityKind {
		/**
		 * Ids here start at 0, while Sex and TimeFromNowId start at 1, because 0 is the "all"
		 * choice that the class treats as any.
		 */
		all(0, "全部"),
		city(1, "同城"),
		pilace(2, "地区");

		int id;
		String name;

		private PopularityKind(int id, String name) {
			this.id = id;
			this.name = name;
		}

		public int getId() {
			return id;
		}
	}
}
