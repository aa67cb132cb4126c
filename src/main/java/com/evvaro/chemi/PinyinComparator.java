/*
 * Orders friends by their sort letters so that "@" entries come first, "#" entries come last, and
 * the rest follow string order.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.IndividualVO;

import java.util.Comparator;

class PinyinComparator implements Comparator<IndividualVO> {

    final FriendsHandler owner;

    PinyinComparator(FriendsHandler handler) {
        owner = handler;
    }

    /**
     * Example: letters A, #, @, B sort as @, A, B, #. "@" against "#" returns -1 from the first
     * special check, and A against B falls through to compareTo.
     */
    public int compareSortLetters(IndividualVO vo1, IndividualVO vo2) {
        // Equal letters compare as equal; otherwise "@" sorts first and "#" sorts last.
        if (vo1.getSortLetters().equals(vo2.getSortLetters())) {
            return 0;
        } else if (vo1.getSortLetters().equals("@") || vo2.getSortLetters().equals("#")) {
            return -1;
        } else if (vo1.getSortLetters().equals("#") || vo2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return vo1.getSortLetters().compareTo(vo2.getSortLetters());
        }
    }

    public int compare(IndividualVO first, IndividualVO second) {
        return this.compareSortLetters(first, second);
    }
}
