/*
 * Applies friend-list results to FriendListFragment: message 0 redraws from displayedFriends, and
 * message 5 shows a failure text. The fragment creates it as a field through the no-argument
 * Handler constructor, so it runs on the Looper of the thread that built the fragment.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.IndividualListAdapter;

import java.util.Collections;

/**
 * @description FriendListHandler
 * @package com.evvaro.chemi.fragment
 * 
 */
class FriendListHandler extends Handler {
	final FriendListFragment fragment;

	FriendListHandler(final FriendListFragment friendListFragment) {
		fragment = friendListFragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:// 加载好友列表成功
			if (fragment.displayedFriends != null
					&& fragment.displayedFriends.size() > 0) {
				fragment.emptyView.setVisibility(View.GONE);
				// buildLetterList returns a new list without the entries that lack pinyin. It is
				// stored back so the sort, the adapter and FriendListItemClickListener see the
				// same list.
				fragment.displayedFriends = fragment.buildLetterList(fragment.displayedFriends);
				Collections.sort(fragment.displayedFriends, new FriendSortComparator(this));
				fragment.listView.setPinnedHeader(fragment.emptyLayout);
				fragment.adapter = new IndividualListAdapter(
						fragment.getActivity(), fragment.displayedFriends);
				fragment.listView.setAdapter(fragment.adapter);
				fragment.listView.setOnScrollListener(fragment.adapter);
			} else {
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		// Message 5 is the friend list failure and reads its text from "errMsg".
		case 5:// 加载好友列表失败
			String errMsg = msg.getData().getString("errMsg");
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.emptyView.setText(errMsg);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
