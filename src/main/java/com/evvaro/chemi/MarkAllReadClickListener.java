/*
 * Marks all received one-to-one messages, notices and group messages as read in their caches, then
 * reloads the notice fragment.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.entity.cache.CacheNoticeManager;
import com.evvaro.chemi.entity.cache.CacheOneByOneChatManager;

class MarkAllReadClickListener implements View.OnClickListener {

	final MainMenu menu;
	MarkAllReadClickListener(MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		CacheOneByOneChatManager.getInstance().markAllReceivedMessagesRead();
		CacheNoticeManager.getInstance().markAllReceivedNoticeToRead();
		CacheGroupChatManager.getInstance().markAllReceivedMessagesRead();
		// The reload comes after all three caches are updated, so the list shows the new read
		// state.
		menu.noticeFragment.loadNotices();
	}

}
