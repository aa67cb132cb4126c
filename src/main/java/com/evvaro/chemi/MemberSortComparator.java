/*
 * Sorts members for the invite list's alphabetical index.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.IndividualVO;

import java.util.Comparator;

/**
 * Orders members by index letter, with "#" (names not starting with a letter) last.
 */
class MemberSortComparator implements Comparator<IndividualVO> {
	final MemberListHandler handler;

	MemberSortComparator(MemberListHandler handler) {
		this.handler = handler;
	}

	@Override
	public int compare(IndividualVO first, IndividualVO second) {
		String a = first.getSortLetters();
		String b = second.getSortLetters();
		boolean aOther = "#".equals(a);
		boolean bOther = "#".equals(b);
		if (aOther || bOther) {
			// Example: "#" against "B" gives 1, so "#" goes last. Two "#" entries compare as
			// equal.
			return aOther == bOther ? 0 : (aOther ? 1 : -1);
		}
		// All other letters use String.compareTo, which is case-sensitive.
		return a.compareTo(b);
	}
}
