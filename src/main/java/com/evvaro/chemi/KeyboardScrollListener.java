/*
 * On every global layout pass, scrolls the chat list to its last item when the root view is more
 * than 500 pixels taller than the input layout. The activity is reached through the owning
 * LoadMessagesTask, and both the chat list and its adapter must exist first.
 */
package com.evvaro.chemi;

import android.view.ViewTreeObserver;

class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoadMessagesTask owner;

    KeyboardScrollListener(LoadMessagesTask owner) {
        this.owner = owner;
    }

    public void onGlobalLayout() {
        if (owner.activity.inputLayout.getRootView().getHeight() - owner.activity.inputLayout.getHeight() > 500
                && owner.activity.chatList != null && owner.activity.chatAdapter != null)
            owner.activity.chatList.setSelection(owner.activity.chatAdapter.getCount() - 1);
    }
}
