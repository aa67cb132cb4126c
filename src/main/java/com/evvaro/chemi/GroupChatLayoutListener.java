/*
 * Keeps the chat list scrolled to its newest message whenever the root layout is much shorter than
 * its root view.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.view.ViewTreeObserver;

class GroupChatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CommonGroupChatActivity activity;

	GroupChatLayoutListener(CommonGroupChatActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void onGlobalLayout() {
		// The gap is in pixels; for example, a root of 1920 against a layout of 1200 gives 720,
		// which is over 500 and so scrolls to the last item.
		int heightDiff = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight();
		Log.v("ChatActivity", "detailMainRL.getRootView().getHeight() = " + activity.rootLayout.getRootView().getHeight());
		Log.v("ChatActivity", "detailMainRL.getHeight() = " + activity.rootLayout.getHeight());

		if (heightDiff > 500) {
			// The null checks cover layout passes that happen before the list or adapter exist.
			if (activity.chatListView != null && activity.chatAdapter != null) {
				activity.chatListView.setSelection(activity.chatAdapter.getCount() - 1);
			}
		}
	}
}
