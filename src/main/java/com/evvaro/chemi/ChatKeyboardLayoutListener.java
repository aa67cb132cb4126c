/*
 * Global-layout listener that runs on every layout pass of the chat root layout and keeps the last
 * chat message in view while the soft keyboard appears to be open.
 */
package com.evvaro.chemi;

import android.view.ViewTreeObserver;

class ChatKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ChatListHandler handler;
	ChatKeyboardLayoutListener(ChatListHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onGlobalLayout() {
		// Compares the window root's height with the layout's height. For example, 1920 - 1100 =
		// 820 is above 500, so the list jumps to its last row. The threshold is a fixed pixel
		// count, not scaled by density.
		int heightDiff = this.handler.activity.rootLayout.getRootView().getHeight()
				- this.handler.activity.rootLayout.getHeight();
		if (heightDiff > 500) { // 说明键盘是弹出状态
			this.handler.activity.chatListView
					.setSelection(this.handler.activity.chatAdapter.getCount() - 1);
		}
	}
}
