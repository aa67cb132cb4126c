/*
 * Names the seven data columns of the occupation table; id is a separate INTEGER column beside the
 * BaseColumns _ID key.
 */
package com.evvaro.chemi.db;

import android.provider.BaseColumns;

public class OccupationColumns implements BaseColumns {
	public static final String ID = "id";
	public static final String TYPE = "type";
	public static final String NAME = "name";
	public static final String TOTAL = "total";
	public static final String CREATIONTIME = "creationTime";

	// 是否选择乘车事件
	public static final String CHOOSEVENDOR = "chooseVendor";

	// 乘车的事业点的名称
	public static final String VENDORNAME = "vendorName";

	/**
	 * This order places creationTime last, unlike the table, so use names, not positions, when
	 * matching cursor columns.
	 */
	public static String[] getColumnNames() {
		return new String[] { ID, TYPE, NAME, TOTAL, CHOOSEVENDOR, VENDORNAME,
				CREATIONTIME };
	}
}
