/*
 * Holds two fixed lookup tables, built once in a lazily created singleton: bracketed hex tags
 * mapped to numeric code strings, and bracketed face tags mapped to drawable resource ids. The
 * static extractTag pulls the first complete bracketed tag out of text, in the same form as the
 * map keys, so a caller can look it up in either table. Both tables are LinkedHashMaps and iterate
 * in insertion order. The getters return the live maps held by the singleton.
 */
package com.evvaro.chemi.util;

import com.evvaro.chemi.R;
import java.util.LinkedHashMap;
import java.util.Map;

public class EmojiFaceMap {

    private Map<String, String> emojiCodes;
    private Map<String, Integer> faceResIds;

    private EmojiFaceMap() {
        // Both tables are filled here, so they are complete before getInstance hands out the
        // instance.
        initEmojiCodes();
        initFaceResIds();
    }

    private static EmojiFaceMap instance;

    public static EmojiFaceMap getInstance() {
        if(instance==null) {
            instance = new EmojiFaceMap();
        }
        return instance;
    }
    
    // 提取字符串中第一个以]结尾的[...]标签，没有则返回null
    public static String extractTag(String str) {
    	// A null str throws NullPointerException here; an empty string returns null.
    	int cl = str.length();
    	if (cl <= 0) {
			return null;
		}
    	int start = 0;
    	boolean count = false;
    	StringBuilder sb = new StringBuilder();
    	int csb = 0;
    	for (int i = 0; i < cl; i++) {
			// Works one UTF-16 unit at a time, so each half of a surrogate pair is compared
			// separately and neither half matches a bracket.
			String s = str.subSequence(i, i+1).toString();
			// Only the first '[' starts collecting. Later '[' characters are appended like any
			// other text until a ']' arrives, and a ']' seen before any '[' is ignored.
			if (!count && s.equals("[")) {
				count = true;
				start = i;
				csb = 0;
				sb = new StringBuilder();
			}
			if (count) {
				sb = sb.append(s);
				csb++;
				if (s.equals("]")) {
					String ret = sb.toString();
					// Cuts back to the innermost opening bracket: for a[x[bjz01]b the buffer holds
					// [x[bjz01] and the result is [bjz01]. A buffer whose only '[' is at the start
					// has last == 0 and is returned whole.
					int last = ret.lastIndexOf("[");
					if (last > 0) {
						start += last;
						csb = ret.length();
						ret = ret.substring(last, csb);
					}
					return ret;
				}
			}
		}
    	
    	// Reached when the text has no '[' or has no ']' after its first '['.
    	return null;
    }
    
    private void initFaceResIds() {
    	// Forty-eight entries, [bjz01] through [bjz48], each tied to the drawable of the same
    	// name; insertion order makes iteration run from 01 to 48.
    	faceResIds = new LinkedHashMap<String, Integer>();
        // Keys are whole bracketed tags as extractTag returns them.
        faceResIds.put("[bjz01]", R.drawable.bjz01);
        faceResIds.put("[bjz02]", R.drawable.bjz02);
        faceResIds.put("[bjz03]", R.drawable.bjz03);
        faceResIds.put("[bjz04]", R.drawable.bjz04);
        faceResIds.put("[bjz05]", R.drawable.bjz05);
        faceResIds.put("[bjz06]", R.drawable.bjz06);
        faceResIds.put("[bjz07]", R.drawable.bjz07);
        faceResIds.put("[bjz08]", R.drawable.bjz08);
        faceResIds.put("[bjz09]", R.drawable.bjz09);
        faceResIds.put("[bjz10]", R.drawable.bjz10);
        faceResIds.put("[bjz11]", R.drawable.bjz11);
        faceResIds.put("[bjz12]", R.drawable.bjz12);
        faceResIds.put("[bjz13]", R.drawable.bjz13);
        faceResIds.put("[bjz14]", R.drawable.bjz14);
        faceResIds.put("[bjz15]", R.drawable.bjz15);
        faceResIds.put("[bjz16]", R.drawable.bjz16);
        faceResIds.put("[bjz17]", R.drawable.bjz17);
        faceResIds.put("[bjz18]", R.drawable.bjz18);
        faceResIds.put("[bjz19]", R.drawable.bjz19);
        faceResIds.put("[bjz20]", R.drawable.bjz20);
        faceResIds.put("[bjz21]", R.drawable.bjz21);
        faceResIds.put("[bjz22]", R.drawable.bjz22);
        faceResIds.put("[bjz23]", R.drawable.bjz23);
        faceResIds.put("[bjz24]", R.drawable.bjz24);
        faceResIds.put("[bjz25]", R.drawable.bjz25);
        faceResIds.put("[bjz26]", R.drawable.bjz26);
        faceResIds.put("[bjz27]", R.drawable.bjz27);
        faceResIds.put("[bjz28]", R.drawable.bjz28);
        faceResIds.put("[bjz29]", R.drawable.bjz29);
        faceResIds.put("[bjz30]", R.drawable.bjz30);
        faceResIds.put("[bjz31]", R.drawable.bjz31);
        faceResIds.put("[bjz32]", R.drawable.bjz32);
        faceResIds.put("[bjz33]", R.drawable.bjz33);
        faceResIds.put("[bjz34]", R.drawable.bjz34);
        faceResIds.put("[bjz35]", R.drawable.bjz35);
        faceResIds.put("[bjz36]", R.drawable.bjz36);
        faceResIds.put("[bjz37]", R.drawable.bjz37);
        faceResIds.put("[bjz38]", R.drawable.bjz38);
        faceResIds.put("[bjz39]", R.drawable.bjz39);
        faceResIds.put("[bjz40]", R.drawable.bjz40);
        faceResIds.put("[bjz41]", R.drawable.bjz41);
        faceResIds.put("[bjz42]", R.drawable.bjz42);
        faceResIds.put("[bjz43]", R.drawable.bjz43);
        faceResIds.put("[bjz44]", R.drawable.bjz44);
        faceResIds.put("[bjz45]", R.drawable.bjz45);
        faceResIds.put("[bjz46]", R.drawable.bjz46);
        faceResIds.put("[bjz47]", R.drawable.bjz47);
        faceResIds.put("[bjz48]", R.drawable.bjz48);
    }

    private void initEmojiCodes() {
        // Keys use the same bracketed form that extractTag returns, so its result can be looked up
        // directly; values are numeric strings.
        emojiCodes = new LinkedHashMap<String, String>();

        emojiCodes.put("[f09f988a]", "1");
        emojiCodes.put("[f09f9883]", "2");
        emojiCodes.put("[f09f989e]", "3");

        emojiCodes.put("[f09f98a0]", "4");
        emojiCodes.put("[f09f989c]", "5");
        emojiCodes.put("[f09f988d]", "6");
        emojiCodes.put("[f09f98b1]", "7");
        emojiCodes.put("[f09f9893]", "8");
        emojiCodes.put("[f09f98a5]", "9");

        emojiCodes.put("[f09f988f]", "10");
        emojiCodes.put("[f09f9894]", "11");
        emojiCodes.put("[f09f9881]", "12");
        emojiCodes.put("[f09f9889]", "13");

        emojiCodes.put("[f09f98a3]", "14");

        emojiCodes.put("[f09f9896]", "15");
        emojiCodes.put("[f09f98aa]", "16");
        emojiCodes.put("[f09f989d]", "17");

        emojiCodes.put("[f09f98b2]", "18");
        emojiCodes.put("[f09f98ad]", "19");
        emojiCodes.put("[f09f9882]", "20");
        emojiCodes.put("[f09f98a2]", "21");

        emojiCodes.put("[f09f9880]", "23");
        emojiCodes.put("[f09f98a1]", "24");
        emojiCodes.put("[f09f989a]", "25");
        emojiCodes.put("[f09f9898]", "26");
        emojiCodes.put("[f09f988c]", "27");
        emojiCodes.put("[f09f98a8]", "28");
        emojiCodes.put("[f09f98b7]", "29");
        emojiCodes.put("[f09f98b3]", "30");
        emojiCodes.put("[f09f9892]", "31");
        emojiCodes.put("[f09f98b0]", "32");
        emojiCodes.put("[f09f9294]", "34");
        emojiCodes.put("[f09f8cb9]", "35");
        emojiCodes.put("[f09f8cb8]", "36");
        emojiCodes.put("[f09f91bf]", "37");
        emojiCodes.put("[f09f9184]", "53");
        emojiCodes.put("[f09f9195]", "56");
        emojiCodes.put("[f09f919e]", "57");
        emojiCodes.put("[f09f93b7]", "58");
        emojiCodes.put("[f09f8ebf]", "63");
        emojiCodes.put("[f09f8ebe]", "65");
        emojiCodes.put("[f09f8f84]", "67");
        emojiCodes.put("[f09f909f]", "69");
    }

    public String getEmojiValue(String key) {
        // An unknown key, null included, yields an empty string rather than null.
        return emojiCodes.containsKey(key) ? emojiCodes.get(key) : "";
    }

    /**
     * Returns the live map, so changes a caller makes are seen by every later getEmojiValue on the
     * singleton; getFaceResMap behaves the same way.
     */
    public Map<String, String> getEmojiMap() {
        return emojiCodes;
    }

	public Map<String, Integer> getFaceResMap() {
		return faceResIds;
	}

}
