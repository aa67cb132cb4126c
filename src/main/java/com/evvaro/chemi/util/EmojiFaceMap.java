package com.evvaro.chemi.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Two lookup tables built once. One maps bracketed codes to strings, the other maps face tags to
 * drawable ids. Both are insertion-ordered, so iteration follows the put order.
 */
public class EmojiFaceMap {

    private Map<String, String> emojiCodes;
    private Map<String, Integer> faceResIds;

    private EmojiFaceMap() {
        initEmojiCodes();
        initFaceResIds();
    }

    private static EmojiFaceMap instance;

    /**
     * Lazy singleton without synchronization.
     */
    public static EmojiFaceMap getInstance() {
        if(instance==null) {
            instance = new EmojiFaceMap();
        }
        return instance;
    }
    
    // 提取字符串中第一个以]结尾的[...]标签，没有则返回null
    public static String extractTag(String str) {
    	int cl = str.length();
    	if (cl <= 0) {
			return null;
		}
    	int start = 0;
    	boolean count = false;
    	StringBuilder sb = new StringBuilder();
    	int csb = 0;
    	for (int i = 0; i < cl; i++) {
			String s = str.subSequence(i, i+1).toString();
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
					int last = ret.lastIndexOf("[");
					// last is 0 when the collected text holds only the opening '['.
					if (last > 0) {
						start += last;
						csb = ret.length();
						ret = ret.substring(last, csb);
					}
					return ret;
				}
			}
		}
    	
    	return null;
    }
    
    private void initFaceResIds() {
    	faceResIds = new LinkedHashMap<String, Integer>();
        // Keys are whole bracketed tags as extractTag returns them. The values are fixed drawable
        // ids and must stay in step with the generated resources.
        faceResIds.put("[bjz01]", 2130837592);
        faceResIds.put("[bjz02]", 2130837594);
        faceResIds.put("[bjz03]", 2130837596);
        faceResIds.put("[bjz04]", 2130837598);
        faceResIds.put("[bjz05]", 2130837600);
        faceResIds.put("[bjz06]", 2130837602);
        faceResIds.put("[bjz07]", 2130837604);
        faceResIds.put("[bjz08]", 2130837606);
        faceResIds.put("[bjz09]", 2130837608);
        faceResIds.put("[bjz10]", 2130837610);
        faceResIds.put("[bjz11]", 2130837612);
        faceResIds.put("[bjz12]", 2130837614);
        faceResIds.put("[bjz13]", 2130837616);
        faceResIds.put("[bjz14]", 2130837618);
        faceResIds.put("[bjz15]", 2130837620);
        faceResIds.put("[bjz16]", 2130837622);
        faceResIds.put("[bjz17]", 2130837624);
        faceResIds.put("[bjz18]", 2130837626);
        faceResIds.put("[bjz19]", 2130837628);
        faceResIds.put("[bjz20]", 2130837630);
        faceResIds.put("[bjz21]", 2130837632);
        faceResIds.put("[bjz22]", 2130837634);
        faceResIds.put("[bjz23]", 2130837636);
        faceResIds.put("[bjz24]", 2130837638);
        faceResIds.put("[bjz25]", 2130837640);
        faceResIds.put("[bjz26]", 2130837642);
        faceResIds.put("[bjz27]", 2130837644);
        faceResIds.put("[bjz28]", 2130837646);
        faceResIds.put("[bjz29]", 2130837648);
        faceResIds.put("[bjz30]", 2130837650);
        faceResIds.put("[bjz31]", 2130837652);
        faceResIds.put("[bjz32]", 2130837654);
        faceResIds.put("[bjz33]", 2130837656);
        faceResIds.put("[bjz34]", 2130837658);
        faceResIds.put("[bjz35]", 2130837660);
        faceResIds.put("[bjz36]", 2130837662);
        faceResIds.put("[bjz37]", 2130837664);
        faceResIds.put("[bjz38]", 2130837666);
        faceResIds.put("[bjz39]", 2130837668);
        faceResIds.put("[bjz40]", 2130837670);
        faceResIds.put("[bjz41]", 2130837672);
        faceResIds.put("[bjz42]", 2130837674);
        faceResIds.put("[bjz43]", 2130837676);
        faceResIds.put("[bjz44]", 2130837678);
        faceResIds.put("[bjz45]", 2130837680);
        faceResIds.put("[bjz46]", 2130837682);
        faceResIds.put("[bjz47]", 2130837684);
        faceResIds.put("[bjz48]", 2130837686);
    }

    private void initEmojiCodes() {
        emojiCodes = new LinkedHashMap<String, String>();

        // Values are strings, not ints, and the sequence has gaps. Lookups match the entire
        // bracketed tag.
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
        // An unknown key gives an empty string, not null.
        return emojiCodes.containsKey(key) ? emojiCodes.get(key) : "";
    }

    /**
     * Returns the live map, so changes made by a caller affect every user of the singleton.
     */
    public Map<String, String> getEmojiMap() {
        return emojiCodes;
    }

	public Map<String, Integer> getFaceResMap() {
		return faceResIds;
	}

}
