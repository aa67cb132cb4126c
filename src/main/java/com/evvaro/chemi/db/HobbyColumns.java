/*
 * Names the three data columns of the hobby table and returns them as a new list in the table's
 * order. The _ID name from BaseColumns is left out.
 */
package com.evvaro.chemi.db;

import android.provider.BaseColumns;

import java.util.ArrayList;

public class HobbyColumns implements BaseColumns {

	 // 左侧不动的内容（如：我是 ）
	public static final String EXTVALUE = "extValue";
	
	// 中间按钮内容
	public static final String OPTIONTEXT = "optionText";
	
	// 修改时提供的值
	public static final String OPTIONVALUE = "optionValue";

	public static ArrayList<String> getColumnNames() {
		ArrayList<String> colunmNames = new ArrayList<String>();
		colunmNames.add(EXTVALUE);
		colunmNames.add(OPTIONTEXT);
		colunmNames.add(OPTIONVALUE);
		return colunmNames;
	}
}
