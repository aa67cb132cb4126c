/*
 * Persists the fragment's popularity list as its personSort relation list on a background thread,
 * reading the list when it runs.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.IndividualRelationList;

class PersonSortSaveTask implements Runnable {
    final ListUpdateHandler handler;

    PersonSortSaveTask(ListUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.fragment.personSortCache.updateOrAddRelationList(IndividualRelationList.RelationType.personSort, this.handler.fragment.popularList);
    }
}
