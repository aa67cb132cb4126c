/*
 * Sorts friends by the letter buildLetterList sets, with "#" after every letter. That method never
 * produces "@", so the "@" rule never applies to the friend list.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.IndividualVO;

import java.util.Comparator;

/**
 * @description FriendSortComparator
 * @package com.evvaro.chemi.fragment
 * 
 */
class FriendSortComparator implements Comparator<Object> {

	final FriendListHandler handler;

	FriendSortComparator(FriendListHandler friendListHandler) {
		handler = friendListHandler;
	}

	@Override
	public int compare(final Object o1, final Object o2) {
		return compareSortLetters((IndividualVO) o1, (IndividualVO) o2);
	}
	
	public int compareSortLetters(final IndividualVO v1, final IndividualVO v2) {
		int rs = 0;
		if (v1.getSortLetters().equals(v2.getSortLetters())) {
			return 0;
		}
		if (v1.getSortLetters().equals("@") || v2.getSortLetters().equals("#")) {
			rs = -1;
		} else if (v1.getSortLetters().equals("#")
				|| v2.getSortLetters().equals("@")) {
			rs = 1;
		} else {
			// Two different single letters sort alphabetically: "B" against "A" gives 1.
			rs = v1.getSortLetters().compareTo(v2.getSortLetters());
		}
		return rs;
	}
}
