/*
 * Names the four non-id columns of individualRelationList, in the order RelationListDbHelper
 * creates them.
 */
package com.evvaro.chemi.db;

import android.provider.BaseColumns;

/**
 * 关系列表数据库字段
 */
public final class RelationListColumns implements BaseColumns {

	/**
	 * 表中所有字段定义
	 */
	public static String[] getColumnNames(){
		return new String[]{
				"userAccountId",
				"type",//关系类型
				"accountIds_",//accountId列表字符串
				"insertTime"//插入时间
			};
	}
}
