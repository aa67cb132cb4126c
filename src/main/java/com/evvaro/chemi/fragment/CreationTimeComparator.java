package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.Comparator;

/**
 * Orders threads by creation time, newest first; a null time throws.
 */
class CreationTimeComparator implements Comparator {

	final ListRefreshHandler owner;

	CreationTimeComparator(ListRefreshHandler listRefreshHandler) {
		this.owner = listRefreshHandler;
	}

	public int compareByCreationTime(IndividualThreadVO paramUserThreadVO1,
									 IndividualThreadVO paramUserThreadVO2) {
		// The arguments are swapped to give descending order.
		return paramUserThreadVO2.getCreationTime().compareTo(
				paramUserThreadVO1.getCreationTime());
	}

	public int compare(Object paramObject1, Object paramObject2) {
		return compareByCreationTime((IndividualThreadVO) paramObject1,
				(IndividualThreadVO) paramObject2);
	}
}
