/*
 * Each check rejects null, then requires its pattern to match the whole string; the phone and
 * account methods share the mobile pattern.
 */
package com.evvaro.chemi.util;

import java.util.regex.Pattern;

/**
 * Input checks for the account screens.
 */
public class NameValidator {

    /** 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * ASCII letters and digits only, at least one of them; an empty string fails.
     */
    private static final Pattern LETTERS_AND_DIGITS = Pattern.compile("^[A-Za-z0-9]+$");

    /** Letters, digits, Chinese characters, "_" and "-", 2 to 12 of them. */
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9\\u4e00-\\u9fa5_\\-]{2,12}$");

    /** The same characters, 1 to 16 of them. */
    private static final Pattern NAME = Pattern.compile("^[A-Za-z0-9\\u4e00-\\u9fa5_\\-]{1,16}$");

    public static boolean isMobileNumber(String str) {
        // "12345678901" matches, and "02345678901" fails on its first digit; the input is not
        // trimmed, so surrounding spaces also fail.
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isValidPhone(String str) {
        return isMobileNumber(str);
    }

    public static boolean isLettersAndDigits(String str) {
        return str != null && LETTERS_AND_DIGITS.matcher(str).matches();
    }

    public static boolean isValidUsername(String str) {
        // Length counts chars, so a two-character Chinese name passes, and the 12-character limit
        // applies alike to Latin and Chinese characters.
        return str != null && USERNAME.matcher(str).matches();
    }

    public static boolean isValidName(String str) {
        return str != null && NAME.matcher(str).matches();
    }

    /**
     * An account is the mobile number the user registered with.
     */
    public static boolean isValidAccount(String str) {
        return isMobileNumber(str);
    }
}
