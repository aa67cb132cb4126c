/*
 * Scrolls the chat list in two steps: first to ten rows past the headers, then to the adapter's
 * last item.
 */
package com.evvaro.chemi;

class ListScrollRunnable implements Runnable {

    final ChatGifEventListener owner;

    ListScrollRunnable(ChatGifEventListener listener) {
        owner = listener;
    }

    public void run() {
        owner.activity.chatListView.setSelection(owner.activity.chatListView.getHeaderViewsCount() + 10);
        owner.activity.chatListView.setSelection(((owner.activity.chatAdapter).getCount() - 1));
    }
}
