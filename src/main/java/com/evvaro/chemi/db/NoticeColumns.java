/*
 * Gives the notice table's column names both as constants and as one array. Callers can name
 * columns without literals, or pass the array as a query projection.
 */
package com.evvaro.chemi.db;

import android.provider.BaseColumns;

/**
 * 消息/通知表字段
 */
public class NoticeColumns implements BaseColumns {

	/**
	 * Each constant's value is the same as its identifier and matches a column that NoticeDbHelper
	 * creates.
	 */
	public static final String loginAccount = "loginAccount";
	public static final String messageId = "messageId";
	public static final String typeId = "typeId";
	public static final String type_nick = "type_nick";
	public static final String fromJid = "fromJid";
	public static final String roomId = "roomId";
	public static final String fromDisplayName = "fromDisplayName";
	public static final String toJid = "toJid";
	public static final String content = "content";
	public static final String isReaded = "isReaded";
	public static final String creationTime = "creationTime";
	public static final String activityId = "activityId";
	public static final String isArgeen = "isArgeen";

	/**
	 * 表中所有字段定义
	 */
	public static String[] getColumnNames(){
		// A new array is built on each call, in the same order as the CREATE TABLE statement. It
		// omits _ID, so a cursor made with this projection has no _id column.
		return new String[]{
				"loginAccount",//用户账号
				
				"messageId",//消息ID
				"typeId",//消息类型
				"type_nick",//消息类型字符串描述
				"fromJid",//来自谁的消息
				"roomId", //群组ID
				"fromDisplayName", //来自谁的消息呢称
				"toJid", //消息发给谁
				"content",//消息内容
				"isReaded",//消息是否已阅读
				"creationTime",//消息创建时间戳
				"activityId",//活动ID
				"isArgeen"//是否已经同意了入群邀请
		};
	}
}
