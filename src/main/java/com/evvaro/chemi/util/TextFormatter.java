/*
 * Tidies display text: it swaps full-width punctuation for ASCII, wraps or shortens text for
 * labels, and flags trivial placeholder values.
 */
package com.evvaro.chemi.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class TextFormatter {

	public static String normalizePunctuation(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		} else {
			// The corner brackets are deleted rather than replaced, and trimming comes last.
			str = str.replaceAll("：", ":");
			str = str.replaceAll("，", ",");
			str = str.replaceAll("？", "?");
			str = str.replaceAll("！", "!");
			str = str.replaceAll("【", "[");
			str = str.replaceAll("】", "]");
			String r = "[『』]";
			Pattern pattern = Pattern.compile(r);
			Matcher matcher = pattern.matcher(str);
			str = matcher.replaceAll("");
			str = str.trim();
			return str;
		}
	}
	public static boolean isTrivialValue(String str)
	{
		// Null, empty, "-1", "0" and "1" all count as trivial.
		if (null == str || "".equals(str) || "-1".equals(str) || "0".equals(str) || "1".equals(str))
		{
			return true;
		}
		return false;
	}

	public static String wrapAndTruncate(String str, int rowLen, int maxRow) {
		str = normalizePunctuation(str);
		String strDisplay = "";
		StringBuilder strBuf = new StringBuilder();
		if (!TextUtils.isEmpty(str)) {
			int len = str.length();
			// Uses the ceiling of len/rowLen rows, so rowLen must be positive. For "abcdefgh" with
			// rowLen 3 and maxRow 2, the rows are "abc\n" and "def\n", then the last three
			// characters are replaced, giving "abc\nd..."; text that fits keeps its trailing
			// newline.
			int s = len % rowLen == 0 ? len / rowLen : len / rowLen + 1;
			for (int i = 0; i < s; i++) {
				strBuf.append(str.substring(i * rowLen,
						((i + 1) * rowLen > len) ? len : ((i + 1) * rowLen)));
				strBuf.append("\n");
				strDisplay = strBuf.toString();
				if (i == maxRow - 1) {
					strDisplay = strDisplay.substring(0,
							strDisplay.length() - 3) + "...";
					break;
				}
			}
			strBuf.delete(0, strBuf.length());
		}
		return strDisplay;
	}

	public static String shortenTitle(String str) {
		// Text longer than 12 characters after normalizing becomes its first 12 characters plus
		// "...".
		final int MAX_LEN = 12;
		str = normalizePunctuation(str);
		if (!TextUtils.isEmpty(str) && str.length() > MAX_LEN) {
			str = str.substring(0, MAX_LEN) + "...";
		}
		return str;
	}
}
