package com.evvaro.chemi.db;

import android.provider.BaseColumns;

/**
 * 消息/通知表字段
 */
public class NoticeColumns implements BaseColumns {

	/**
	 * 表中所有字段定义
	 */
	public static String[] getColumnNames(){
		// These names must match the notice table created by NoticeDbHelper. isReaded and isArgeen
		// are stored as integers.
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
