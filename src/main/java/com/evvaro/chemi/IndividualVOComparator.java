package com.evvaro.chemi;

import com.evvaro.chemi.entity.IndividualVO;

import java.util.Comparator;

/**
 * Orders people by sort letter, with "@" placed before the letters and "#" entries after
 * them.
 */
class IndividualVOComparator implements Comparator<IndividualVO> {
	final AddCarFriendsHandler source;

	IndividualVOComparator(AddCarFriendsHandler outerObj) {
		this.source = outerObj;
	}

	@Override
	public int compare(IndividualVO o1, IndividualVO o2) {
		return compareSortLetters(o1, o2);
	}

	public int compareSortLetters(IndividualVO o1, IndividualVO o2) {
		// Equal letters compare as equal; otherwise "@" goes before and "#" after any other letter,
		// and the second branch is the reverse order.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
}
