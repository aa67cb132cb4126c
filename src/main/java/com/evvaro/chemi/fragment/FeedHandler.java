/*
 * Keeps the five result lists of a FriendsFeedFragment and their list views in step.
 * FeedLoadCallback posts one message per list, where what 0 to 4 stand for the niuyu, group,
 * individual, thread and second-thread lists in that order. Every case follows the same steps
 * against its own list, adapter and list view, all of them fields of the fragment.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.GroupRoomAdapter2;
import com.evvaro.chemi.adapter.IndividualAdapter2;
import com.evvaro.chemi.adapter.IndividualThreadAdapter2;
import com.evvaro.chemi.adapter.NiuyuListAdapter2;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.Niuyu;

import java.util.ArrayList;
import java.util.List;

/**
 * Redraws the tab whose list is named by msg.what. The first non-empty result creates the adapter;
 * later ones replace its data, and an empty or null one empties it.
 */
class FeedHandler extends Handler {
	final FriendsFeedFragment fragment;

	FeedHandler(FriendsFeedFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (fragment.niuyuList != null && fragment.niuyuList.size() > 0) {
				if (fragment.niuyuAdapter == null) {
					// The first adapter receives the fragment's list object itself, while later
					// updates pass a new ArrayList that holds the same entries.
					fragment.niuyuAdapter = new NiuyuListAdapter2(fragment.getActivity(),
							fragment.niuyuList, 1);
					fragment.niuyuListView.setAdapter(fragment.niuyuAdapter);
				} else {
					List<Niuyu> list = new ArrayList<Niuyu>();
					list.addAll(fragment.niuyuList);
					fragment.niuyuAdapter.setNiuyus(list);
				}
			} else {
				// Reached when a refresh found no entries. An adapter that is already bound gets
				// an empty list so that stale rows disappear; if there is no adapter yet, nothing
				// is bound.
				if (fragment.niuyuAdapter != null) {
					fragment.niuyuAdapter.setNiuyus(new ArrayList<Niuyu>());
				}
			}
			break;
		case 1:
			// Same steps as case 0, applied to the group rooms and groupListView.
			if (fragment.groupList != null && fragment.groupList.size() > 0) {
				if (fragment.groupAdapter == null) {
					fragment.groupAdapter = new GroupRoomAdapter2(fragment.getActivity(),
							fragment.groupList, 0);
					fragment.groupListView.setAdapter(fragment.groupAdapter);
				} else {
					List<GroupRoomVO> list = new ArrayList<GroupRoomVO>();
					list.addAll(fragment.groupList);
					fragment.groupAdapter.replaceGroupRooms(list);
				}
			} else {
				if (fragment.groupAdapter != null) {
					fragment.groupAdapter.replaceGroupRooms(new ArrayList<GroupRoomVO>());
				}
			}
			break;
		case 2:
			// Same steps, applied to the individuals and individualListView.
			if (fragment.individualList != null
					&& fragment.individualList.size() > 0) {
				if (fragment.individualAdapter == null) {
					fragment.individualAdapter = new IndividualAdapter2(
							fragment.getActivity(), fragment.individualList, 0);
					fragment.individualListView
							.setAdapter(fragment.individualAdapter);
				} else {
					List<IndividualVO> list = new ArrayList<IndividualVO>();
					list.addAll(fragment.individualList);
					fragment.individualAdapter.replaceData(list);
				}
			} else {
				if (fragment.individualAdapter != null) {
					fragment.individualAdapter.replaceData(new ArrayList<IndividualVO>());
				}
			}
			break;
		case 3:
			// Same steps, applied to the thread list and threadListView.
			if (fragment.threadList != null && fragment.threadList.size() > 0) {
				if (fragment.threadAdapter == null) {
					fragment.threadAdapter = new IndividualThreadAdapter2(
							fragment.getActivity(), fragment.threadList);
					fragment.threadListView.setAdapter(fragment.threadAdapter);
				} else {
					List<IndividualThreadVO> list = new ArrayList<IndividualThreadVO>();
					list.addAll(fragment.threadList);
					fragment.threadAdapter.replaceThreads(list);
				}
			} else {
				if (fragment.threadAdapter != null) {
					fragment.threadAdapter.replaceThreads(new ArrayList<IndividualThreadVO>());
				}
			}
			break;
		case 4:
			// The second thread list has its own adapter instance, threadAdapter2, of the same
			// class as the thread list's adapter, so the two list views never share one.
			if (fragment.secondThreadList != null
					&& fragment.secondThreadList.size() > 0) {
				if (fragment.threadAdapter2 == null) {
					fragment.threadAdapter2 = new IndividualThreadAdapter2(
							fragment.getActivity(), fragment.secondThreadList);
					fragment.secondThreadListView
							.setAdapter(fragment.threadAdapter2);
				} else {
					List<IndividualThreadVO> list = new ArrayList<IndividualThreadVO>();
					list.addAll(fragment.secondThreadList);
					fragment.threadAdapter2.replaceThreads(list);
				}
			} else {
				if (fragment.threadAdapter2 != null) {
					fragment.threadAdapter2.replaceThreads(new ArrayList<IndividualThreadVO>());
				}
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
