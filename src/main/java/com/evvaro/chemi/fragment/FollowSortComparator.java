/*
 * Orders IndividualVO entries by sort letter for the follow list: "@" first, "#" last, and other
 * letters in String order.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.IndividualVO;

import java.util.Comparator;

/**
 * @description FollowSortComparator
 * @package com.evvaro.chemi.fragment
 * 
 */
class FollowSortComparator implements Comparator<Object> {

	final FollowListHandler handler;

	FollowSortComparator(FollowListHandler followListHandler) {
		handler = followListHandler;
	}

	@Override
	public int compare(final Object o1, final Object o2) {
		return compareSortLetters((IndividualVO) o1, (IndividualVO) o2);
	}
	
	/**
	 * Equal letters give 0. Otherwise "@" on the left or "#" on the right gives -1, and the mirror
	 * case gives 1. Example: "A" against "C" gives 'A' - 'C' = -2.
	 */
	public int compareSortLetters(final IndividualVO v1,
			final IndividualVO v2) {
		int rs = 0;
		if (v1.getSortLetters().equals(v2.getSortLetters())) {
			return 0;
		}
		if (v1.getSortLetters().equals("@")
				|| v2.getSortLetters().equals("#")) {
			rs = -1;
		} else if (v1.getSortLetters().equals("#")
				|| v2.getSortLetters().equals("@")) {
			rs = 1;
		} else {
			rs = v1.getSortLetters().compareTo(v2.getSortLetters());
		}
		return rs;
	}
}
