package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.IndividualVO;

import java.util.Comparator;

//按字母排序
class SortLetterComparator implements Comparator<IndividualVO> {
	@Override
	public int compare(IndividualVO o1, IndividualVO o2) {
		// Sort letter "@" is placed before everything and "#" after everything. Two letters that
		// are neither fall back to string order. Equal letters compare as equal.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
}
