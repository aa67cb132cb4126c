/*
 * Once the owner task finishes, stores its individual as the fragment's current member and sends
 * message 0 to the handler; a null result leaves the fragment unchanged.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

class CurrentUserCallback implements InflateListener {
    final GroupDetailFragment fragment;

    CurrentUserCallback(GroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doInflate() {
        IndividualVO individual = this.fragment.ownerTask.getIndividual();
        if (individual != null) {
            this.fragment.currentMember = individual;
            this.fragment.handler.sendEmptyMessage(0);
        }
    }
}
