/*
 * Orders IndividualThreadVO items newest first by comparing thread2's creation time against
 * thread1's. ListRefreshHandler sorts the thread list with it.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.Comparator;

class CreationTimeComparator implements Comparator {

	/**
	 * Stored but not used when comparing.
	 */
	final ListRefreshHandler owner;

	CreationTimeComparator(ListRefreshHandler listRefreshHandler) {
		this.owner = listRefreshHandler;
	}

	public int compareByCreationTime(IndividualThreadVO thread1,
									 IndividualThreadVO thread2) {
		return thread2.getCreationTime().compareTo(
				thread1.getCreationTime());
	}

	public int compare(Object o1, Object o2) {
		return compareByCreationTime((IndividualThreadVO) o1,
				(IndividualThreadVO) o2);
	}
}
