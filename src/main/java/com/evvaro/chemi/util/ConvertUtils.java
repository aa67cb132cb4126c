/*
 * Each parser checks for null, then for its own boxed type, then for any Number, and only then
 * parses the trimmed string form, catching NumberFormatException. The array and list helpers build
 * on these parsers and joiners, and they turn a null input into an empty result rather than null.
 */
package com.evvaro.chemi.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Lenient conversions between the loosely typed values of JSON maps and cursors. The parse
 * methods return null instead of throwing when the value is not a number.
 */
public class ConvertUtils {

    /**
     * Never throws for non-numeric input; a value such as Boolean true is parsed from its text and
     * yields null.
     */
    public static Integer parseInteger(Object value) {
        if (value == null)
            return null;
        if (value instanceof Integer)
            return (Integer) value;
        // Other Number types are narrowed by intValue, which truncates: 3.9 gives 3, and a Long
        // beyond the int range wraps around.
        if (value instanceof Number)
            return ((Number) value).intValue();
        try {
            // Trimming lets " 42 " parse to 42; "3.5" or "" throw NumberFormatException and give
            // null.
            return Integer.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long parseLong(Object value) {
        if (value == null)
            return null;
        if (value instanceof Long)
            return (Long) value;
        // A Double here is truncated toward zero, so -2.7 gives -2.
        if (value instanceof Number)
            return ((Number) value).longValue();
        try {
            return Long.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double parseDouble(String value) {
        if (value == null)
            return null;
        try {
            // Double.valueOf also accepts forms such as "1e3" and "NaN", which come back as
            // numbers, not null.
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Float parseFloat(String value) {
        if (value == null)
            return null;
        try {
            // A value beyond the float range gives Infinity rather than null.
            return Float.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * String form of value; null stays null.
     */
    public static String stringOf(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Each piece parsed to an Integer; pieces that are not numbers (such as the "" that splitting
     * an empty string gives) are left out.
     */
    public static Integer[] parseIntegers(String[] values) {
        if (values == null)
            return new Integer[0];
        List<Integer> result = new ArrayList<Integer>();
        for (String value : values) {
            // Each piece is trimmed by parseInteger, so "1, 2,x" split on "," gives [1, 2].
            Integer parsed = parseInteger(value);
            if (parsed != null)
                result.add(parsed);
        }
        return result.toArray(new Integer[result.size()]);
    }

    public static String join(String[] values, String separator) {
        if (values == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0)
                sb.append(separator);
            // A null element is appended as the text "null".
            sb.append(values[i]);
        }
        return sb.toString();
    }

    public static String join(List<String> values, String separator) {
        if (values == null)
            return "";
        // The list is copied into an array so that both overloads share one loop.
        return join(values.toArray(new String[values.size()]), separator);
    }

    /**
     * The ids joined with ","; null or empty gives "".
     */
    public static String joinIntegers(Integer[] values) {
        if (values == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0)
                sb.append(",");
            // [1, null, 3] gives "1,null,3".
            sb.append(values[i]);
        }
        return sb.toString();
    }

    /**
     * Unboxes each value; a null element becomes 0.
     */
    public static int[] toPrimitiveInts(Integer[] values) {
        if (values == null)
            return new int[0];
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // [5, null] gives [5, 0].
            result[i] = values[i] == null ? 0 : values[i];
        }
        return result;
    }

    public static int[] toPrimitiveInts(List<Integer> values) {
        if (values == null)
            return new int[0];
        return toPrimitiveInts(values.toArray(new Integer[values.size()]));
    }

    public static String[] toStrings(int[] values) {
        if (values == null)
            return new String[0];
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // [3, -1] gives ["3", "-1"].
            result[i] = String.valueOf(values[i]);
        }
        return result;
    }
}
