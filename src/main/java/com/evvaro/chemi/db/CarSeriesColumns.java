/*
 * Names the four data columns of the carseries table, with BaseColumns supplying _ID for its key.
 */
package com.evvaro.chemi.db;

import android.provider.BaseColumns;

import java.util.ArrayList;

public class CarSeriesColumns implements BaseColumns {

	/**
	 * 品牌ID
	 */
	public static final String BRANDID = "brandId";

	/**
	 * 品牌系列ID
	 */
	public static final String CARSERIESID = "carSeriesId";

	/**
	 * 车系名称
	 */
	public static final String SERIESNAME = "seriesName";

	/**
	 * 预览图片
	 */
	public static final String PREVIEWIMAGE = "previewImage";

	/**
	 * The list puts carSeriesId before seriesName, the reverse of the table's order, so match
	 * cursor columns by name rather than by list position.
	 */
	public static ArrayList<String> getColumnNames() {
		ArrayList<String> colunmName = new ArrayList<String>();
		colunmName.add(BRANDID);
		colunmName.add(CARSERIESID);
		colunmName.add(SERIESNAME);
		colunmName.add(PREVIEWIMAGE);
		return colunmName;
	}
}
