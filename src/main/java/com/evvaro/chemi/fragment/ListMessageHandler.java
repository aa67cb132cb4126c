/*
 * Updates the idol list on the UI thread: message 3 groups, sorts and shows the users, or the
 * empty tip when there are none, and message 4 shows an error text taken from the message data.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.IndividualListAdapter;

import java.util.Collections;

class ListMessageHandler extends Handler {
	final IdolListFragment fragment;

	ListMessageHandler(IdolListFragment lfrag) {
		fragment = lfrag;
	}

	@Override
	public void handleMessage(Message msg) {
		String errMsg = null;
		switch (msg.what) {
		case 3:
			if (fragment.displayedUsers != null && fragment.displayedUsers.size() > 0) {
				fragment.emptyTipView.setVisibility(View.GONE);
				/** 分组并排序 **/
				fragment.displayedUsers = fragment.buildSortedList(fragment.displayedUsers);
				Collections.sort(fragment.displayedUsers, new SortLetterComparator());
				fragment.listView.setPinnedHeader(fragment.emptyLayout);
				fragment.adapter = new IndividualListAdapter(fragment.getActivity(),
						fragment.displayedUsers);
				fragment.listView.setAdapter(fragment.adapter);
				// The adapter also serves as the list's scroll listener.
				fragment.listView.setOnScrollListener(fragment.adapter);
			} else {
				fragment.emptyTipView.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			errMsg = msg.getData().getString("errMsg");
			fragment.emptyTipView.setVisibility(View.VISIBLE);
			fragment.emptyTipView.setText(errMsg);
			break;
		}

		super.handleMessage(msg);
	}

}
