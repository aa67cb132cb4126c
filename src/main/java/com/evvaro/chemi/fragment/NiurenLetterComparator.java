/*
 * Orders NiurenDingyueVO items by their sort letter. "@" goes before every other letter, "#" goes
 * after every other letter, and the rest follow String order.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.NiurenDingyueVO;

import java.util.Comparator;

class NiurenLetterComparator implements Comparator {
	final NiurenListHandler owner;
	NiurenLetterComparator(NiurenListHandler outer) {
		this.owner = outer;
	}
	public int compareLetters(NiurenDingyueVO o1, NiurenDingyueVO o2) {
		int flag = 0;
				// 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
				if (o1.getNumSortLetters().equals(o2.getNumSortLetters())) {
					return 0;
				}
				// The checks run in order, so "@" against "#" gives -1. "A" against "#" gives -1,
				// "#" against "Z" gives 1, and "B" against "D" gives a negative String difference.
				if (o1.getNumSortLetters().equals("@") || o2.getNumSortLetters().equals("#")) {
					flag = -1;
				} else if (o1.getNumSortLetters().equals("#") || o2.getNumSortLetters().equals("@")) {
					flag = 1;
				} else {
					flag = o1.getNumSortLetters().compareTo(o2.getNumSortLetters());
				}
				return flag;
	} 

	@Override
	public int compare(Object o1, Object o2) {
		return compareLetters((NiurenDingyueVO) o1, (NiurenDingyueVO) o2);
	}
}
