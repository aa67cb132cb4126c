/*
 * Persists the fragment's nearby list as its nearby relation list off the handler thread, reading
 * the list when it runs.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.IndividualRelationList;

class NearbySaveTask implements Runnable {
    final ListUpdateHandler handler;

    NearbySaveTask(ListUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.fragment.relationCache.updateOrAddRelationList(IndividualRelationList.RelationType.nearby, this.handler.fragment.nearbyList);
    }
}
