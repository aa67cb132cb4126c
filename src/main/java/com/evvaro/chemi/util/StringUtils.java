/*
 * String tests for null, emptiness and whitespace.
 */
package com.evvaro.chemi.util;

public class StringUtils {

	@SuppressWarnings("unused")
	private static final StringCheck nullChecker = new NullCheck();

	@SuppressWarnings("unused")
	private static final StringCheck emptyChecker = new EmptyCheck();

	@SuppressWarnings("unused")
	private static final StringCheck blankChecker = new BlankCheck();

	@SuppressWarnings("unused")
	private static final StringCheck whitespaceChecker = new WhitespaceCheck();

	public static boolean isNullOrEmpty(String str) {
	    // The literal text "null" also counts as empty, so isNullOrEmpty("null") is true, while
	    // isNotEmpty("null") is true as well.
	    return str == null || str.length()==0 || str.equals("null") || "".equals(str);
	}
	
	public static boolean isNotEmpty(String str){
		return str != null && str.length()>0;
	}
	
	public static boolean isBlank(String str) {
		// Returns true for null, empty or all-whitespace input per Character.isWhitespace, such as
		// " \t\n", and false as soon as any other character appears.
		int strLen;
		if (str == null || (strLen = str.length()) == 0)
			return true;
		for (int i = 0; i < strLen; i++)
			if (!Character.isWhitespace(str.charAt(i)))
				return false;

		return true;
	}
}
