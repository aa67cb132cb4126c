/*
 * Each call to the fragment's loadNotices creates a fresh task, since an AsyncTask instance can
 * execute only once. Results pass from doInBackground to onPostExecute through the three list
 * fields.
 */
package com.evvaro.chemi.fragment;

import android.os.AsyncTask;

import com.evvaro.chemi.session.NoticeList;
import com.evvaro.chemi.entity.NoticeEntity4UI;
import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.util.StringUtils;

import java.util.List;

/**
 * Reads notices from the database in the background, then merges them into the shared list on
 * the main thread, where the list's adapter reads it, and signals the UI.
 */
class LoadNoticesTask extends AsyncTask<Void, Void, Void> {
	final NoticeListFragment fragment;
	private List<NoticeEntity4UI> list, chatList, groupchatList;
	LoadNoticesTask(NoticeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Only database reads happen here; NoticeList and the views are touched only in
		// onPostExecute on the main thread.
		list = fragment.noticeManager.loadNoticeEntityListFromDB();
		chatList = fragment.chatManager.loadChatEntityListFromDB();
		groupchatList = fragment.groupChatManager.loadGroupChatEntityListFromDB();
		return null;
	}

	@Override
	protected void onPostExecute(Void param) {
		// 1.从数据库中获取推送的消息
		if (list != null && list.size() > 0)
		{
			for (int i = 0; i < list.size(); i ++)
			{
				NoticeList.putNotice(list.get(i), true);
			}
		}
		
		// 2.从数据库中获取1对1会话集合
		if (chatList != null && chatList.size() > 0) {
			for (int i = 0; i < chatList.size(); i++) {
				NoticeList.putNotice(chatList.get(i), true);
			}
		}
		// 3.从数据库中获取到群聊消息
		if (groupchatList != null && groupchatList.size() > 0) {
			for (int i = 0; i < groupchatList.size(); i++) {
				NoticeEntity4UI ui = groupchatList.get(i);
				// A group chat with a blank display name is removed from groupchatList and its
				// stored messages are deleted. i is decremented so the element that shifts into
				// slot i is not skipped.
				if (StringUtils.isBlank(ui.getDisplayName())){
					groupchatList.remove(ui);
					i--;
					CacheGroupChatManager.getInstance().deleteAllMessage(ui.getRoomId());
				}
				NoticeList.putRoomNotice(ui, true);
			}
		}
		// Message 0 makes EmptyStateHandler refresh the adapter and toggle the empty view once all
		// three sources are merged.
		fragment.emptyStateHandler.sendEmptyMessage(0);
	}
}
