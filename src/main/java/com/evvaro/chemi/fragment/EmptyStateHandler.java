/*
 * Main-thread handler that, on message 0, redraws the list from the shared NoticeList and shows
 * the empty view only when that list holds no notices.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.session.NoticeList;

class EmptyStateHandler extends Handler {
	final NoticeListFragment fragment;
	EmptyStateHandler(NoticeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				NoticeList.refreshList(fragment.noticeAdapter);
				if (NoticeList.getNotices().size() == 0)
				{
					fragment.emptyView.setVisibility(View.VISIBLE);
				}
				else
				{
					fragment.emptyView.setVisibility(View.GONE);
				}
				break;
		}
	}
}
