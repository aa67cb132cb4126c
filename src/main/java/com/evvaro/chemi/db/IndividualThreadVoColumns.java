package com.evvaro.chemi.db;

import android.provider.BaseColumns;

/**
 * 个体帖子表字段
 */
public class IndividualThreadVoColumns implements BaseColumns {

	/**
	 * 表中所有字段定义
	 */
	public static String[] getColumnNames() {
		// These names must exist in the individualthreadvo table built by
		// IndividualThreadVoDbHelper. "id" is the server id, distinct from the local
		// BaseColumns._ID.
		return new String[] { "acceptPictorial",
				"attachmentList", // 附件列表
				"content",// 内容
				"content2",
				"creationTime",// 创建时间
				"creatorAvatar",// 创建者头像
				"creatorId",// 创建者ID
				"creatorName",// 创建者名字
				"focusFullPath", // 焦点图片fullPath
				"focusIndex",// 焦点图片索引
				"focusRank",//焦点图片排名
				"id",//ID
				"kind",//种类
				"likeCount",//被赞次数
				"remarkCount",//被评论次数
				"repostCount",//被转发次数
				"sortId",//排序标识
				"sortId_",//排序标识描述
				"title",//标题
				
		};
	}
}
