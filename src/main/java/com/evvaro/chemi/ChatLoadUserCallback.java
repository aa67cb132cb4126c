package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

/**
 * A failed load leaves no individual, and then toAccountId keeps the value it had.
 */
class ChatLoadUserCallback implements InflateListener {
    final ChatActivity activity;

    ChatLoadUserCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        this.activity.individual = this.activity.individualTask.getIndividual();
        if (this.activity.individual != null) {
            this.activity.toAccountId = this.activity.individual.getUserAccountId();
        }
    }
}
