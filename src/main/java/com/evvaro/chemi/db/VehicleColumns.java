/*
 * Names the seventeen data columns of the vehicle table. VehicleProvider.insert walks this array
 * and rejects any ContentValues that lacks one of them, so every name added here becomes mandatory
 * for inserts, insertTime included.
 */
package com.evvaro.chemi.db;

import android.provider.BaseColumns;

public final class VehicleColumns implements BaseColumns {
	/**
	 * 座驾信息
	 */
	/** 座驾用户帐户ID */
	public static final String USERACCOUNTID = "userAccountId";

	/** 座驾用户展示的名称 */
	public static final String DISPLAYNAME = "displayName";

	/** 座驾用户jid */
	public static final String JID = "jid";

	/** 座驾用户性别 1男  2女  3保密 */
	public static final String SEX = "sex";

	/** 座驾用户年龄 */
	public static final String AGE = "age";

	/** 座驾用户头像地址 */
	public static final String AVATAR = "avatar";

	/** 座驾的签名 */
	public static final String SIGNATURE = "signature";

	/** 身份0普通1车主2公务3媒体 */
	public static final String IDENTITYKIND = "identityKind";

	/** 身份信息描述 */
	public static final String IDENTITYKIND_ = "identityKind_";

	/** 车主认证标识 0未认证 1已认证 */
	public static final String CARCOWNERCERTFLAG = "carOwnerCertFlag";

	/** 喜欢汽车品牌LOGO */
	public static final String FAVORITEBRANDLOGO = "favoriteBrandLogo";

	/** 喜欢汽车品牌名字 */
	public static final String FAVORITEBRANDNAME = "favoriteBrandName";

	/** 最后定位经度 */
	public static final String LASTLOCATIONLON = "lastLocationLon";

	/** 最后定位纬度 */
	public static final String LASTLOCATIONLAT = "lastLocationLat";

	/** 最后定位时间 */
	public static final String LASTLOCATIONUPDATETIME = "lastLocationUpdateTime";

	/** 距离千米 */
	public static final String DISTANCEFORME = "distanceForMeKm";

	/** 记录插入时间 */
	public static final String INSERTTIME = "insertTime";


	/**
	 * Follows the table's declaration order and builds a new array on each call. _ID is excluded,
	 * so an insert never supplies it and SQLite assigns it.
	 */
	public static String[] getColumnNames() {
		return new String[] {USERACCOUNTID, DISPLAYNAME, JID, SEX, AGE, AVATAR, SIGNATURE, IDENTITYKIND, IDENTITYKIND_, CARCOWNERCERTFLAG, FAVORITEBRANDLOGO, FAVORITEBRANDNAME,
				LASTLOCATIONLON, LASTLOCATIONLAT, LASTLOCATIONUPDATETIME, DISTANCEFORME, INSERTTIME};
	}

}
