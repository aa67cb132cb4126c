/*
 * Applies group-room load results to a GroupListFragment. Both pull indicators are closed on every
 * message. what 0 shows the list and binds or refreshes the adapter from groupList, and what 1
 * swaps in the empty view.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.GroupRoomAdapter2;
import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.ArrayList;
import java.util.List;

class GroupHandler extends Handler {
	final GroupListFragment fragment;

	GroupHandler(GroupListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.refreshView.onHeaderRefreshComplete();
		fragment.refreshView.onFooterRefreshComplete();
		switch (msg.what) {
		case 0:
			fragment.refreshView.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
			if (fragment.groupList != null && fragment.groupList.size() > 0) {
				if (fragment.groupAdapter == null) {
					// The first adapter receives the fragment's groupList object itself, while
					// later updates pass a new ArrayList holding the same entries.
					fragment.groupAdapter = new GroupRoomAdapter2(fragment.getActivity(),
							fragment.groupList, 0);
					fragment.listView.setAdapter(fragment.groupAdapter);
				} else {
					List<GroupRoomVO> list = new ArrayList<GroupRoomVO>();
					list.addAll(fragment.groupList);
					fragment.groupAdapter.replaceGroupRooms(list);
				}
			}
			break;
		case 1:
			fragment.refreshView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
