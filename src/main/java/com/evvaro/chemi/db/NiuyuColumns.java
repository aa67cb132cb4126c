package com.evvaro.chemi.db;

import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

/**
 * Column list for the niurenniuyu table. It is returned as a mutable List, so callers can append
 * to it.
 */
public class NiuyuColumns implements BaseColumns {

	/**
	 * 表中所有字段定义
	 */
	public static List<String> getColumnNames() {
		// A new list is built on each call, so mutations by one caller never leak into another.
		List<String> columns = new ArrayList<String>();

		columns.add("id");
		// Scopes rows to the logged-in account, letting several users share one database file.
		columns.add("loginaccount"); //用户自己的账号
		
		columns.add("articleCount");// 文章数
		columns.add("carSeriesIds");// 车系IDs
		columns.add("carSeriesName");// 车系名
		columns.add("content");// 内容
		columns.add("contentText");// 内容文本
		columns.add("creationTime");// 创建时间
		columns.add("creatorAccountId");// 创建者个体ID
		columns.add("creatorAvatar");// 头像
		columns.add("creatorName");// 创建者名字
		// Adding "content" a second time yields a list with duplicate entries. Code that iterates
		// it sees that name twice.
		columns.add("content");// 帖子内容
		columns.add("fansCount");// 粉丝数
		columns.add("focusFullPath");// 概览图
		columns.add("focusRank");// 概览图等级
		columns.add("fullPath");// 帖子图片fullpath
		columns.add("niuRenApplyContent");// 牛人申请理由描述
		columns.add("previewFullPath");// 预览图fullPath
		columns.add("remarkCount");// 评论个数
		columns.add("repostCount");// 转发次数
		columns.add("sortId");// 排序ID
		columns.add("sortname");// 排序名字
		columns.add("title");// 帖子标题
		columns.add("updateTime");// 更新时间
		columns.add("viewCount");// 浏览次数
		// "type" is passed as an int by NiuyuDao but stored as TEXT, so lookups compare string
		// forms like "1".
		columns.add("type");// 帖子类别
		return columns;
	}
}
