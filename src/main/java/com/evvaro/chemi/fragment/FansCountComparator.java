package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.IndividualVO;

import java.util.Comparator;

/**
 * Sorts by fan count from highest to lowest, comparing the counts as numbers.
 */
class FansCountComparator implements Comparator
{
    final ListUpdateHandler handler;

    FansCountComparator(ListUpdateHandler listUpdateHandler) {
        this.handler = listUpdateHandler;
    }

    public int compareFansCount(IndividualVO individual1, IndividualVO individual2) {
        // Counts are compared numerically so that multi-digit counts are in numeric order.
        return Integer.compare(individual2.getFansCount(), individual1.getFansCount());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareFansCount((IndividualVO) o1, (IndividualVO) o2);
    }
}
