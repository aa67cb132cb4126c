/*
 * Lazily builds one shared formatter holder and converts text one character at a time. ASCII
 * characters skip the pinyin lookup. Characters above 127 go to pinyin4j, and the first reading is
 * kept when there is one. Callers reach it through getInstance or a separate instance, and
 * getPinyin and toPinyin give the same result.
 */
package com.evvaro.chemi.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells names in lower-case pinyin without tones, for the A-Z grouping and the pinyin search of
 * the contact, city, brand and vendor lists. Each Chinese character becomes its first reading
 * ("张三" gives "zhangsan"); any other character is kept, lower-cased ("Tom" gives "tom"), so a
 * list can still file it under its letter or under "#". Null gives "".
 */
public class PinyinHelper {

    /**
     * Created on first getInstance call; the method is synchronized so concurrent first callers
     * share one instance.
     */
    private static PinyinHelper instance;

    /**
     * Set once in the constructor and reused for every character: lower case, no tone marks, and ü
     * spelled as "v" (so the syllable comes out as "lv", not "lü").
     */
    private final HanyuPinyinOutputFormat format;

    public PinyinHelper() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            // Characters up to 127 are ASCII and have no pinyin, so the lookup is skipped.
            // Non-Chinese characters above 127 get a null array from pinyin4j and fall through to
            // the lower-casing branch.
            if (c > 127) {
                try {
                    readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }
            if (readings != null && readings.length > 0) {
                // A character with several readings yields several strings, and only the first is
                // used.
                builder.append(readings[0]);
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * Same result as toPinyin, including "" for null.
     */
    public String getPinyin(String text) {
        return toPinyin(text);
    }
}
