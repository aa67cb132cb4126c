/*
 * Names the four data columns of the carbrand table. BaseColumns adds the _ID name for the
 * autoincrement key.
 */
package com.evvaro.chemi.db;

import android.provider.BaseColumns;

public class CarBrandColumns implements BaseColumns {
	/**
	 * 品牌ID
	 */
	public static final String BRANDID = "brandId";

	/**
	 * 品牌名称
	 */
	public static final String BRANDNAME = "brandName";

	/**
	 * 品牌名称首字母
	 */
	public static final String FIRSTLETTER = "firstLetter";

	/**
	 * 品牌Logo
	 */
	public static final String LOGO = "logo";

	/**
	 * Builds a new array on each call, in the carbrand table's declaration order, without _id.
	 */
	public static String[] getColumnNames() {
		String[] colunmNames = { BRANDID, BRANDNAME, FIRSTLETTER, LOGO };
		return colunmNames;
	}
}
