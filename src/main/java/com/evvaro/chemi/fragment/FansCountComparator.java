package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.IndividualVO;

import java.util.Comparator;

/**
 * Sorts by fan count from highest to lowest, comparing the counts as text.
 */
class FansCountComparator implements Comparator
{
    final ListUpdateHandler handler;

    FansCountComparator(ListUpdateHandler listUpdateHandler) {
        this.handler = listUpdateHandler;
    }

    public int compareFansCount(IndividualVO individual1, IndividualVO individual2) {
        // Text comparison orders "9" before "10", so multi-digit counts are not in numeric order.
        return (individual2.getFansCount() + "").compareTo(individual1.getFansCount() + "");
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareFansCount((IndividualVO) o1, (IndividualVO) o2);
    }
}
