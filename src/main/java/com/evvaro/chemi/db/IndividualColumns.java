package com.evvaro.chemi.db;

import android.provider.BaseColumns;

/**
 * 个体资料表字段
 */
public final class IndividualColumns implements BaseColumns {

	/**
	 * 表中所有字段定义
	 */
	public static String[] getColumnNames(){
		// The order here is independent of the CREATE TABLE order in IndividualDbHelper. Rows are
		// matched by column name, not position, so a name added here must also exist in the
		// created table.
		return new String[]{
				"isFull",//是否为完整的个体信息
				"backgroundContainer",//背景大图FullPath
				
				"userAccountId",//个体Account
				"displayName",//显示名
				"jid",//个体jid
				"userId",//个体userId
				"isNiuRen",//是否为牛人
				"sex",//性别
				"birthday",//生日
				"age", //年龄
				
				"avatar",//个体头像
				"signature",//个性签名
				"address",//地址
				"plateNumber",//车牌号
				"identityKind",//个体类型
				"identityKind_",//个体类型描述
				"drivingYearsKind",//开车龄
				"drivingYearsKind_",//开车龄描述
				"carOwnerCertFlag", //是否车主认证
				//自己的车型
				"favoriteCarSeriesIds_Str",//车系IDs
				"favoriteSeriesName",//车系名称
				//自己钟爱的品牌
				"favoriteBrandIds_Str",//品牌IDs
				"favoriteBrandLogo",//品牌Logo
				"favoriteBrandLogo26",//品牌Logo26
				"favoriteBrandLogo39",//品牌Logo39
				"favoriteBrandName",//品牌名
				"hobbyIds", //兴趣爱好
				"hobbyIds_", //兴趣爱好描述
				"relationForObserver",//关系
				"relationForObserver_",//关系描述
				
				"lastLocationLon",//经度
				"lastLocationLat",//纬度
				"lastLocationUpdateTime",//上次更新位置信息的时间
				"distanceForMeKm",//个体距离我的距离
				"fansCount",//粉丝数
				"idolCount", //关注数
				"joinedGroupCount",//加入的群组数量
				
				//以下是系统标识
				"insertTime",//插入时间
				
				//以下为牛人
				"redMan",//是否为红人
				"occupationId_",//职业类别
				"occupationId",//职业id
				"occupationCertFlag",//是否职业认证
				"makeName",//汽车品牌名
				"makeId",//汽车品牌id
				"companyName",//公司
				"positionName"//职位
		};
	}
}
