/*
 * Names the 24 data columns of the grouproom table, which caches one row per room with its owner,
 * location, membership and display fields. getColumnNames returns them as a new list in the
 * table's declaration order. BaseColumns adds _ID for the autoincrement key, which the list omits.
 */
package com.evvaro.chemi.db;

import android.provider.BaseColumns;

import java.util.ArrayList;

public class GroupRoomColumns implements BaseColumns {
	/**
	 * The value is spelled loginAcount to match the grouproom column; the chat tables use
	 * loginAccount, so a selection copied from them will not match here.
	 */
	public static final String LOGINACOUNT = "loginAcount";
	/**
	 * 创建人ID
	 */
	public static final String ACCOUNTID = "accountId";

	/**
	 * 地址
	 */
	public static final String ADDRESS = "address";

	/**
	 * 头像
	 */
	public static final String AVATAR = "avatar";

	/**
	 * 背景图片
	 */
	public static final String BACKGROUNDAVATAR = "backGroundAvatar";

	/**
	 * 创建时间
	 */
	public static final String CREATIONTIME = "creationTime";

	/**
	 * 创建人jid
	 */
	public static final String CREATORJID = "creatorJid";

	/**
	 * 室描述
	 */
	public static final String DESCRIPTION = "description";

	/**
	 * 距离我的距离
	 */
	public static final String DISTANCEFORME = "distanceForMeKm";

	/**
	 * 室等级
	 */
	public static final String LEVEL = "level";

	/**
	 * 室成员缓存
	 */
	public static final String MEMBERMAP = "memberMap";

	/**
	 * 室名称
	 */
	public static final String NATURALNAME = "naturalName";

	/**
	 * 室主人名称
	 */
	public static final String OWNER = "owner";

	/**
	 * 全局唯一identifer
	 */
	public static final String PGUID = "pguid";

	/**
	 * 室ID
	 */
	public static final String ROOMID = "roomId";

	/**
	 * 室纬度
	 */
	public static final String ROOMLAT = "roomLat";

	/**
	 * 室经度
	 */
	public static final String ROOMLON = "roomLon";

	/**
	 * 房间总人数
	 */
	public static final String SIZE = "size";
	/**
	 * 标签
	 */
	public static final String TAG = "tag";

	/**
	 * 室总人数
	 */
	public static final String TOTALMEMBERS = "totalMembers";

	/**
	 * 室类型
	 */
	public static final String TYPE = "type";

	/**
	 * 省份Id
	 */
	public static final String PROVINCEID = "provinceId";

	/**
	 * 是否是我加入的室
	 */
	public static final String JOINED = "joined";

	/**
	 * 成员ID字符串
	 */
	public static final String MEMBERS = "members";

	/**
	 * A ContentValues built from every name here covers all grouproom data columns. roomId,
	 * accountId, size, level, totalMembers, type, provinceId and joined are INTEGER in the table,
	 * while roomLat, roomLon and distanceForMeKm are TEXT.
	 */
	public static ArrayList<String> getColumnNames() {
		ArrayList<String> columnName = new ArrayList<String>();
		columnName.add(LOGINACOUNT);
		columnName.add(ACCOUNTID);
		columnName.add(ADDRESS);
		columnName.add(AVATAR);
		columnName.add(BACKGROUNDAVATAR);
		columnName.add(CREATIONTIME);
		columnName.add(CREATORJID);
		columnName.add(DESCRIPTION);
		// DISTANCEFORME maps to distanceForMeKm, a TEXT column, so distances compare as strings in
		// an ORDER BY.
		columnName.add(DISTANCEFORME);
		columnName.add(LEVEL);
		columnName.add(MEMBERMAP);
		columnName.add(NATURALNAME);
		columnName.add(OWNER);
		columnName.add(PGUID);
		columnName.add(ROOMID);
		columnName.add(ROOMLAT);
		columnName.add(ROOMLON);
		columnName.add(SIZE);
		columnName.add(TAG);
		columnName.add(TOTALMEMBERS);
		columnName.add(TYPE);
		columnName.add(PROVINCEID);
		columnName.add(JOINED);
		columnName.add(MEMBERS);
		return columnName;
	}

}
