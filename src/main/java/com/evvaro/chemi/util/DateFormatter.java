/*
 * Static helpers turn epoch milliseconds into display strings with SimpleDateFormat patterns in
 * the default time zone, convert between compact and dashed date text, and produce Chinese
 * relative-age labels. formatSmart builds on formatHourMinute and formatDateMinute. Each call
 * creates its own formatter, so no formatter state is shared between calls.
 */
package com.evvaro.chemi.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {

	/**
	 * 将时间转换为常规形式如2012.01.01
	 */
	public static String formatFull(long dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		return sdf.format(new Date(dateTime));
	}

	/**
	 * Returns null for a null time or one in the future. Otherwise it buckets the age into minutes
	 * up to and including one hour, then into hours and days rounded up, and labels anything past
	 * seven days 很久.
	 */
	public static String formatRelative(Long dateTime) {
		if (dateTime == null)
			return null;

		long interval = System.currentTimeMillis() - dateTime;
		if (interval < 0)
			return null;

		String dateTimeFormated = null;

		// 一小时内，显示为多少分钟
		if (interval <= 3600000L) {
			// Division truncates: 150000 ms gives 2分钟, anything under 60000 ms gives 0分钟, and
			// exactly 3600000 ms gives 60分钟.
			long minutes = interval / 60000L;
			dateTimeFormated = minutes + "分钟";
		} else if (interval <= 86400000L) {
			// 一天内
			if (interval <= 7200000L) {
				dateTimeFormated = "2小时";
			} else if (interval <= 3600000 * 3) {
				dateTimeFormated = "3小时";
			} else if (interval <= 3600000 * 4) {
				dateTimeFormated = "4小时";
			} else if (interval <= 3600000 * 5) {
				dateTimeFormated = "5小时";
			} else if (interval <= 3600000 * 6) {
				dateTimeFormated = "6小时";
			} else if (interval <= 3600000 * 7) {
				dateTimeFormated = "7小时";
			} else if (interval <= 3600000 * 8) {
				dateTimeFormated = "8小时";
			} else if (interval <= 3600000 * 9) {
				dateTimeFormated = "9小时";
			} else if (interval <= 3600000 * 10) {
				dateTimeFormated = "10小时";
			} else if (interval <= 3600000 * 11) {
				dateTimeFormated = "11小时";
			} else if (interval <= 3600000 * 12) {
				dateTimeFormated = "12小时";
			} else if (interval <= 3600000 * 13) {
				dateTimeFormated = "13小时";
			} else if (interval <= 3600000 * 14) {
				dateTimeFormated = "14小时";
			} else if (interval <= 3600000 * 15) {
				dateTimeFormated = "15小时";
			} else if (interval <= 3600000 * 16) {
				dateTimeFormated = "16小时";
			} else if (interval <= 3600000 * 17) {
				dateTimeFormated = "17小时";
			} else if (interval <= 3600000 * 18) {
				dateTimeFormated = "18小时";
			} else if (interval <= 3600000 * 19) {
				dateTimeFormated = "19小时";
			} else if (interval <= 3600000 * 20) {
				dateTimeFormated = "20小时";
			} else if (interval <= 3600000 * 21) {
				dateTimeFormated = "21小时";
			} else if (interval <= 3600000 * 22) {
				dateTimeFormated = "22小时";
			} else if (interval <= 3600000 * 23) {
				dateTimeFormated = "23小时";
			} else if (interval <= 3600000 * 24) {
				dateTimeFormated = "24小时";
			} else {
				dateTimeFormated = "很久";
			}
		} else {
			// Days round up the same way, so 129600000 ms (1.5 days) gives 2天; 86400000 * 7 is
			// 604800000, which fits in int.
			if (interval > 86400000 * 7) {
				dateTimeFormated = "很久";
			} else if (interval <= 86400000 * 2) {
				dateTimeFormated = "2天";
			} else if (interval <= 86400000 * 2) {
				dateTimeFormated = "2天";
			} else if (interval <= 86400000 * 3) {
				dateTimeFormated = "3天";
			} else if (interval <= 86400000 * 4) {
				dateTimeFormated = "4天";
			} else if (interval <= 86400000 * 5) {
				dateTimeFormated = "5天";
			} else if (interval <= 86400000 * 6) {
				dateTimeFormated = "6天";
			} else if (interval <= 86400000 * 7) {
				dateTimeFormated = "7天";
			} else {
				dateTimeFormated = "很久";
			}
		}
		return dateTimeFormated;
	}

	/**
	 * 將紧凑格式的时间转换为带-分隔符的日期
	 * 
	 * @param dateTime
	 *            yyyyMMdd或更精确的时间如yyyyMMddHHmmss
	 * @return yyyy-MM-dd
	 */
	public static String formatDashed(String dateTime) {
		// Everything from index 6 onward is appended unchanged after the second dash, so 20120101
		// gives 2012-01-01; fewer than 8 characters gives null.
		if (dateTime == null || dateTime.length() < 8)
			return null;
		return dateTime.substring(0, 4) + "-" + dateTime.substring(4, 6) + "-"
				+ dateTime.substring(6);
	}

	/**
	 * 按yyyy-M-d解析日期文本，再转换为yyyyMMddHHmmss形式的数字
	 * 
	 * @return yyyyMMddHHmmss，输入为空或无法解析时返回0
	 */
	public static Long parseDateTime(String dateTime) {
		if (TextUtils.isEmpty(dateTime))
			return 0l;
		try {
			// The single-letter month and day fields accept both 2012-1-5 and 2012-01-05. Both
			// parse to local midnight, so the result is 20120105000000.
			Date date = new SimpleDateFormat("yyyy-M-d").parse(dateTime);
			return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(date));
		} catch (java.text.ParseException e) {
			return 0l;
		}
	}

	/**
	 * 将时间格式转换为常规格式如:"2010-06-30"
	 */
	public static String formatDate(long dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(dateTime));
	}

	/**
	 * 将时间转换为常规格式
	 */
	public static String formatTime(long dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		return sdf.format(new Date(dateTime));
	}

	/**
	 * 將日期时间转换为常规格式
	 */
	public static String formatDateMinute(long dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(new Date(dateTime));
	}

	/**
	 * 將日期时间转换为常规格式
	 */
	public static String formatMonth(long dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM");
		return sdf.format(new Date(dateTime));
	}

	/**
	 * 將日期时间转换为常规格式
	 */
	public static String formatDayOfMonth(long dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd");
		return sdf.format(new Date(dateTime));
	}

	/**
	 * 將日期时间转换为常规格式
	 */
	public static String formatHourMinute(long dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(new Date(dateTime));
	}

	/**
	 * 將日期时间转换为常规格式
	 */
	public static String formatMonthTime(long dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		return sdf.format(new Date(dateTime));
	}

	public static String formatSmart(long dateTime) {
		String formatedTime = "";
		// 比较本地时区的日历日（自1970-01-01起的天数）
		TimeZone zone = TimeZone.getDefault();
		long now = System.currentTimeMillis();
		// Adding the zone offset before dividing moves each instant to local wall time, so the day
		// number changes at local midnight. At UTC+8, 23:30 and 00:30 the next morning differ by
		// one day.
		long dayst = (now + zone.getOffset(now)) / 86400000L;
		long dayed = (dateTime + zone.getOffset(dateTime)) / 86400000L;
		// Any difference other than 0, 1 or 2 days falls back to the full date and minute.
		switch ((int) (dayst - dayed)) {
		case 0:// 今天
			formatedTime = "今天" + formatHourMinute(dateTime);
			break;
		case 1:// 昨天
			formatedTime = "昨天" + formatHourMinute(dateTime);
			break;
		case 2:// 前天
			formatedTime = "前天" + formatHourMinute(dateTime);
			break;
		default:
			formatedTime = formatDateMinute(dateTime);
			break;
		}
		return formatedTime;
	}

}
