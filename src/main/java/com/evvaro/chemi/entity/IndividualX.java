/*
 * Holds one account's profile data as plain Serializable fields: its activities, MyDianPingVO
 * reviews, Niuyu items, vehicles and groups, plus the latest thread text, picture path and count,
 * and the observer relation. Accessors only read and write fields, with no checks or derived
 * values. The two nested enums map small integer codes to display labels through static getName
 * lookups.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;
import java.util.List;

public class IndividualX implements Serializable{
	/**
	 * Changing this value stops instances serialized before the change from deserializing, with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -3756750903944909331L;
	
	private int  accountId;
	private List<ActivityVO> activityList;
	private List<MyDianPingVO> dianPingList;
	private List<Niuyu> niuyuList;
	private String lastThreadContent; 
	private String lastThreadPicPath; 
	private String threadCount; 
	private List<VehicleVO> vehicleList;
	private int relationForObserver; 
	/**
	 * Text form of the relation, kept beside the int code; nothing here derives one from the
	 * other, so setting either leaves the other unchanged.
	 */
	private String relationForObserver_;
	private List<GroupRoomVO> myGroups; 

	public int getAccountId() {
		return accountId;
	}
	/**
	 * List getters return the stored list itself, so any change a caller makes to it shows in this
	 * object.
	 */
	public List<ActivityVO> getActivityList() {
		return activityList;
	}
	public List<MyDianPingVO> getDianPingList() {
		return dianPingList;
	}
	public String getLastThreadContent() {
		return lastThreadContent;
	}
	public String getLastThreadPicPath() {
		return lastThreadPicPath;
	}
	public List<GroupRoomVO> getMyGroups() {
		return myGroups;
	}
	public List<Niuyu> getNiuyuList() {
		return niuyuList;
	}
	public int getRelationForObserver() {
		return relationForObserver;
	}
	public String getRelationForObserver_() {
		return relationForObserver_;
	}
	public String getThreadCount() {
		return threadCount;
	}
	public List<VehicleVO> getVehicleList() {
		return vehicleList;
	}
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
	public void setActivityList(List<ActivityVO> activityList) {
		this.activityList = activityList;
	}
	public void setDianPingList(List<MyDianPingVO> dianPingList) {
		this.dianPingList = dianPingList;
	}
	public void setLastThreadContent(String lastThreadContent) {
		this.lastThreadContent = lastThreadContent;
	}
	public void setLastThreadPicPath(String lastThreadPicPath) {
		this.lastThreadPicPath = lastThreadPicPath;
	}
	public void setMyGroups(List<GroupRoomVO> myGroups) {
		this.myGroups = myGroups;
	}
	public void setNiuyuList(List<Niuyu> niuyuList) {
		this.niuyuList = niuyuList;
	}
	public void setRelationForObserver(int relationForObserver) {
		this.relationForObserver = relationForObserver;
	}
	public void setRelationForObserver_(String relationForObserver_) {
		this.relationForObserver_ = relationForObserver_;
	}
	public void setThreadCount(String threadCount) {
		this.threadCount = threadCount;
	}
	public void setVehicleList(List<VehicleVO> vehicleList) {
		this.vehicleList = vehicleList;
	}
	
	/**
	 * Ids run 0 to 5 with no repeats, so each id matches at most one constant.
	 */
	public static  enum RelationType {
		self(0, "自己"), stranger(1, "陌生人"), fans(2, "粉丝"), idol(3, "关注"), friend(
				4, "好友"), black(5, "拉黑");

		int id;
		String name;

		private RelationType(int id1, String name1) {
			id = id1;
			name = name1;
		}

		/**
		 * Scans values() in declaration order and returns the label of the matching id, or null
		 * when none matches; getName(4) gives "好友" and getName(9) gives null. t.name reads the
		 * label field, not Enum.name(), which would give "friend".
		 */
		public static String getName(int id) {
			for (RelationType t : RelationType.values()) {
				if (t.getId() == id)
					return t.name;
			}
			return null;
		}

		public int getId() {
			return id;
		}
	}

	/**
	 * Ids 1 to 4 equal the drivingYearsKind codes listed in JoinAndShouCangFriendsEntity, so
	 * DrivingYears.getName(2) gives "1~3年" for that field.
	 */
	public static enum DrivingYears {
		lessThanAYear(1, "不足一年"), oneToThreeYear(2, "1~3年"), threeToFiveYear(3,
				"3~5年"), moreThanFiveYear(4, "5年以上");

		int id;
		String name;

		private DrivingYears(int id1, String name1) {
			id = id1;
			name = name1;
		}

		/**
		 * Same linear lookup as RelationType.getName; 0 or any id above 4 returns null.
		 */
		public static String getName(int id) {
			for (DrivingYears item : DrivingYears.values()) {
				if (item.getId() == id)
					return item.name;
			}
			return null;
		}

		public int getId() {
			return id;
		}
	}

}
