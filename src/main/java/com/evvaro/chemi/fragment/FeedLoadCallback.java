/*
 * Copies each result list of a finished HomeSearchTask onto the FriendsFeedFragment and posts one
 * FeedHandler message per list. The fragment's lists are replaced by the task's list objects
 * rather than appended to.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;

class FeedLoadCallback implements InflateListener {
	/**
	 * 加载类型：1.刷新
	 */
	final int messageType;
	final FriendsFeedFragment fragment;

	FeedLoadCallback(FriendsFeedFragment fragment, int messageType) {
		super();
		this.fragment = fragment;
		this.messageType = messageType;
	}

	@Override
	public void doInflate() {
		fragment.niuyuList = fragment.loadTask.getInfoList();
		fragment.groupList = fragment.loadTask.getGroupRoomList();
		fragment.individualList = fragment.loadTask.getIndividualList();
		fragment.threadList = fragment.loadTask.getThreadList();
		fragment.secondThreadList = fragment.loadTask.getTradeList();

		// On a refresh (messageType 1) all five messages go out, so lists whose new result is
		// empty or null get cleared. Other loads redraw only the lists that have entries, and an
		// empty result leaves that list's earlier rows in place.
		if (messageType == 1) {
			fragment.handler.sendEmptyMessage(0);
			fragment.handler.sendEmptyMessage(1);
			fragment.handler.sendEmptyMessage(2);
			fragment.handler.sendEmptyMessage(3);
			fragment.handler.sendEmptyMessage(4);
		} else {
			if (fragment.niuyuList != null && fragment.niuyuList.size() > 0)
				fragment.handler.sendEmptyMessage(0);
			if (fragment.groupList != null && fragment.groupList.size() > 0)
				fragment.handler.sendEmptyMessage(1);
			if (fragment.individualList != null
					&& fragment.individualList.size() > 0)
				fragment.handler.sendEmptyMessage(2);
			if (fragment.threadList != null && fragment.threadList.size() > 0)
				fragment.handler.sendEmptyMessage(3);
			if (fragment.secondThreadList != null
					&& fragment.secondThreadList.size() > 0)
				fragment.handler.sendEmptyMessage(4);
		}

	}
}
