/*
 * Applies room-list results to GroupChatListFragment. Message 1 sorts filteredList and installs a
 * new GroupRoomListAdapter; message 5 shows the "errMsg" text in the empty view. No letter tagging
 * happens here, because GroupRoomsResponseHandler already sets each sort key.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.GroupRoomListAdapter;

import java.util.Collections;

/**
 * @description GroupChatListHandler
 * @package com.evvaro.chemi.fragment
 * 
 */
class GroupChatListHandler extends Handler {

	final GroupChatListFragment fragment;

	GroupChatListHandler(GroupChatListFragment groupChatListFragment) {
		fragment = groupChatListFragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:// 加载群组列表成功
			if (fragment.filteredList != null
					&& fragment.filteredList.size() > 0) {
				fragment.emptyView.setVisibility(View.GONE);
				// The sort is in place, so allRooms is reordered too whenever it is the same list
				// object.
				Collections.sort(fragment.filteredList,
						new GroupRoomSortComparator(this));
				fragment.listView.setPinnedHeader(fragment.emptyLayout);
				fragment.adapter = new GroupRoomListAdapter(
						fragment.getActivity(), fragment.filteredList);
				fragment.listView.setAdapter(fragment.adapter);
				fragment.listView.setOnScrollListener(fragment.adapter);
			} else {
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		case 5:// 加载群组列表失败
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
