package com.evvaro.chemi.db;

import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

/**
 * Column names of the personaldynamic table, in the same order as its CREATE TABLE. _id is not
 * included.
 */
public class PersonalDynamicColumns implements BaseColumns {

	/**
	 * A new list is built on each call, so callers may change it without affecting other callers.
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
