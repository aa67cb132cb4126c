/*
 * Names the five data columns of the individualpersonalsort table and returns them as a new array
 * in table order.
 */
package com.evvaro.chemi.db;

import android.provider.BaseColumns;

public final class IndividualPersonalSortColumns implements BaseColumns {

	/** 登入人帐户ID */
	public static final String LOGINACCOUNT = "loginAccount";

	/** 查询的个人帐户ID */
	public static final String USERACCOUNTID = "userAccountId";

	/** 0:未关注 1：关注 2：朋友 ...... */
	public static final String TYPE = "type";

	/** 个人分组id集合逗号分割 */
	public static final String ACCOUNTIDS_ = "accountIds_";

	/** 记录插入时间 */
	public static final String INSERTTIME = "insertTime";

	public static String[] getColumnNames() {
		// insertTime is an ordinary TEXT column with no default, so it is filled only when the
		// caller supplies it.
		String[] colunmNames = { LOGINACCOUNT, USERACCOUNTID, TYPE, ACCOUNTIDS_, INSERTTIME };
		return colunmNames;
	}

}
