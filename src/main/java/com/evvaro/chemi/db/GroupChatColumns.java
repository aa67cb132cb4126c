/*
 * Names the twelve data columns of the groupchat table, where each row is a message tied to a
 * roomId, and returns them in table order as a new list on each call.
 */
package com.evvaro.chemi.db;

import android.provider.BaseColumns;

import java.util.ArrayList;

/**
 * 房间聊天记录
 */

public class GroupChatColumns implements BaseColumns {
	/**
	 * 登入人jid
	 */
	public static final String LOGINACCOUNT = "loginAccount";

	/**
	 * 发送人jid
	 */
	public static final String FROMJID = "fromJid";

	/**
	 * 接收室id
	 */
	public static final String ROOMID = "roomId";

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
	 * loginAccount is NOT NULL in the table, so every insert must supply the first name in this
	 * list; any other column left out is stored as NULL.
	 */
	public static ArrayList<String> getColumnNames() {
		ArrayList<String> columnName = new ArrayList<String>();
		columnName.add(LOGINACCOUNT);
		columnName.add(FROMJID);
		columnName.add(ROOMID);
		columnName.add(MESSAGEID);
		columnName.add(CONTENT);
		columnName.add(PATH);
		columnName.add(LON);
		columnName.add(LAT);
		columnName.add(ISSENT);
		columnName.add(TOREAD);
		columnName.add(CREATIONTIME);
		columnName.add(TYPE);
		return columnName;
	}

}
