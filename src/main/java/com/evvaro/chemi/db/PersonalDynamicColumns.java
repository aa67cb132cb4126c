/*
 * Declares one constant for each data column of the personaldynamic table and returns the 35 names
 * as a fresh list in table order. The constants use lower-case field names equal to their values.
 * getColumnNames spells the same names as literals instead of reusing the constants, so adding or
 * renaming a column means editing the constant, the list and the CREATE TABLE statement together.
 */
package com.evvaro.chemi.db;

import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public class PersonalDynamicColumns implements BaseColumns {

	public static final String loginAccount = "loginAccount";
	public static final String backgroundContainer = "backgroundContainer";
	public static final String address = "address";
	public static final String attachmentList = "attachmentList";
	public static final String provinceName = "provinceName";
	public static final String cityName = "cityName";
	public static final String brandName = "brandName";
	public static final String seriesName = "seriesName";
	public static final String content = "content";
	public static final String creationTime = "creationTime";
	/**
	 * creatorId is the only INTEGER column among these in the table; every other name here maps to
	 * TEXT.
	 */
	public static final String creatorId = "creatorId";
	public static final String creatorName = "creatorName";
	public static final String headPhoto = "headPhoto";
	/**
	 * id is a column distinct from the BaseColumns _ID primary key, and the table declares it
	 * TEXT.
	 */
	public static final String id = "id";
	public static final String individualRemarkApi1VOList = "individualRemarkApi1VOList";
	public static final String individualLikeApi1VOList = "individualLikeApi1VOList";
	public static final String individualRepostApi1VOList = "individualRepostApi1VOList";
	public static final String individualthreadattachmentApi1VOList = "individualthreadattachmentApi1VOList";
	public static final String infoId = "infoId";
	public static final String infoPreviewFullPath = "infoPreviewFullPath";
	public static final String infoTitle = "infoTitle";
	public static final String isLike = "isLike";
	public static final String lat = "lat";
	public static final String likeCount = "likeCount";
	public static final String lon = "lon";
	public static final String refContent = "refContent";
	public static final String refCreationTime = "refCreationTime";
	/**
	 * refCreatorAvatar has no counterpart in CarFriendsCircleDynamicColumns, so this list has 35
	 * names against that class's 34, and rows cannot be copied between the two tables column for
	 * column.
	 */
	public static final String refCreatorAvatar = "refCreatorAvatar";
	public static final String refCreatorId = "refCreatorId";
	public static final String refCreatorName = "refCreatorName";
	public static final String referenceThreadId = "referenceThreadId";
	public static final String remarkCount = "remarkCount";
	public static final String repostAccountIds = "repostAccountIds";
	public static final String repostCount = "repostCount";
	/**
	 * type is TEXT in personaldynamic, whereas the friends-circle table declares it INTEGER.
	 */
	public static final String type = "type";

	/**
	 * Each call builds a new list, so a caller may change it freely without affecting later calls.
	 */
	public static List<String> getColumnNames() {
		List<String> nameList = new ArrayList<String>();
		nameList.add("loginAccount");
		nameList.add("backgroundContainer");
		nameList.add("address");
		nameList.add("attachmentList");
		nameList.add("provinceName");
		nameList.add("cityName");
		nameList.add("brandName");
		nameList.add("seriesName");
		nameList.add("content");
		nameList.add("creationTime");
		nameList.add("creatorId");
		nameList.add("creatorName");
		nameList.add("headPhoto");
		nameList.add("id");
		nameList.add("individualRemarkApi1VOList");
		nameList.add("individualLikeApi1VOList");
		nameList.add("individualRepostApi1VOList");
		nameList.add("individualthreadattachmentApi1VOList");
		nameList.add("infoId");
		nameList.add("infoPreviewFullPath");
		nameList.add("infoTitle");
		nameList.add("isLike");
		nameList.add("lat");
		nameList.add("likeCount");
		nameList.add("lon");
		nameList.add("refContent");
		nameList.add("refCreationTime");
		nameList.add("refCreatorAvatar");
		nameList.add("refCreatorId");
		nameList.add("refCreatorName");
		nameList.add("referenceThreadId");
		nameList.add("remarkCount");
		nameList.add("repostAccountIds");
		nameList.add("repostCount");
		nameList.add("type");
		return nameList;
	}
}
