/*
 * Holds the column names of the chat table, whose rows carry sender and receiver jids, content or
 * a file path, coordinates, sent, received and read flags, a creation time and a type.
 * getColumnNames returns the fifteen data columns in table order; _ID comes from BaseColumns and
 * is not in the list.
 */
package com.evvaro.chemi.db;

import android.provider.BaseColumns;

import java.util.ArrayList;

public final class ChatColumns implements BaseColumns {
	/**
	 * Matches loginAccount in the chat table; GroupChatColumns uses the same literal, while
	 * GroupRoomColumns spells its column loginAcount.
	 */
	public static final String LOGINACCOUNT = "loginAccount";

	/**
	 * 发送人jid
	 */
	public static final String FROMJID = "fromJid";

	/**
	 * 发送人显示名称
	 */
	public static final String FROMDISPLAYNAME = "fromDisplayName";// 发送人显示名称

	/**
	 * 接收人jid
	 */
	public static final String TOJID = "toJid";// 接收人jid

	/**
	 * 消息id
	 */
	public static final String MESSAGEID = "messageId";

	/**
	 * 内容
	 */
	public static final String CONTENT = "content";

	/**
	 * 文件路径
	 */
	public static final String PATH = "path";

	/**
	 * 经度
	 */
	public static final String LON = "lon";
	/**
	 * 纬度
	 */
	public static final String LAT = "lat";

	/**
	 * 是否发送
	 */
	public static final String ISSENT = "isSent";

	/**
	 * 是否接收
	 */
	public static final String ISRECEIVED = "isReceived";

	/**
	 * 发送人是否已读
	 */
	public static final String FROMREAD = "fromRead";

	/**
	 * 接收人是否已读
	 */
	public static final String TOREAD = "toRead";

	/**
	 * 最后一个消息创建时间
	 */
	public static final String CREATIONTIME = "creationTime";

	/**
	 * 类型0文本、1图片、2语言、3文件、4位置
	 */
	public static final String TYPE = "type";

	/**
	 * Returns a new list on each call, so a caller may change it without affecting others.
	 */
	public static ArrayList<String> getColumnNames() {
		ArrayList<String> columnName = new ArrayList<String>();
		columnName.add(LOGINACCOUNT);
		columnName.add(FROMJID);
		columnName.add(FROMDISPLAYNAME);
		columnName.add(TOJID);
		columnName.add(MESSAGEID);
		columnName.add(CONTENT);
		columnName.add(PATH);
		columnName.add(LON);
		columnName.add(LAT);
		columnName.add(ISSENT);
		columnName.add(ISRECEIVED);
		columnName.add(FROMREAD);
		columnName.add(TOREAD);
		columnName.add(CREATIONTIME);
		columnName.add(TYPE);
		return columnName;
	}

}
