package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

/**
 * individual is not checked for null, so a failed load throws at getUserAccountId().
 */
class ChatLoadUserCallback implements InflateListener {
    final ChatActivity activity;

    ChatLoadUserCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        this.activity.individual = this.activity.individualTask.getIndividual();
        this.activity.toAccountId = this.activity.individual.getUserAccountId();
    }
}
