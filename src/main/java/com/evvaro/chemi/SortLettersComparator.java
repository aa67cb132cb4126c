/*
 * Orders IndividualVO entries by their sort letters. Equal labels compare as 0, "@" sorts before
 * and "#" after every other label, and other labels use String.compareTo.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.IndividualVO;

import java.util.Comparator;

class SortLettersComparator implements Comparator {
	final MemberListHandler2 handler;

	SortLettersComparator(MemberListHandler2 handler) {
		this.handler = handler;
	}

	public int compareSortLetters(IndividualVO vo1,
			IndividualVO vo2) {
		if (vo1.getSortLetters().equals(vo2.getSortLetters())) {
			return 0;
		}
		// For example, vo1 "#" against vo2 "A" passes this test and returns 1 below.
		if(!vo1.getSortLetters().equals("@")&&!vo2.getSortLetters().equals("#")){
		if (vo1.getSortLetters().equals("#")||vo2.getSortLetters().equals("@")) {
			return 1;
		}
		return vo1.getSortLetters().compareTo(vo2.getSortLetters());
		}
		return -1;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		IndividualVO p1 = (IndividualVO) lhs;
		IndividualVO p2 = (IndividualVO) rhs;
		return compareSortLetters(p1, p2);
	}
}
