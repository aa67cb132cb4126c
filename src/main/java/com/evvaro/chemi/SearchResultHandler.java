/*
 * Redraws the search result screen of HomeSearcLableActivity, one section per message. Every
 * message first closes the loading dialog and switches between the hint text and the list
 * container. Then what 0 to 4 picks one list and its view, and 6 starts loadData(1). A section is
 * shown only while its list is non-empty, gets an adapter on its first fill and a fresh copy of
 * the list on later ones.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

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

class SearchResultHandler extends Handler {
	final HomeSearcLableActivity activity;

	SearchResultHandler(HomeSearcLableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		// The hint shows only when all five lists are non-null and empty; a null list fails the
		// test, so one null list with the rest empty still shows the list container.
		if (activity.niuyuList != null && activity.niuyuList.size() <= 0 && activity.groupRoomList != null && activity.groupRoomList.size() <= 0 && activity.individualList != null
			&& activity.individualList.size() <= 0 && activity.individualThreadList != null && activity.individualThreadList.size() <= 0 && activity.threadList != null
			&& activity.threadList.size() <= 0) {
			activity.hintText.setVisibility(View.VISIBLE);
			activity.listContainer.setVisibility(View.GONE);
		} else {
			activity.hintText.setVisibility(View.GONE);
			activity.listContainer.setVisibility(View.VISIBLE);
		}
		// Sections: 0 is niuyuList in individualListView, 1 groupRoomList in groupListView, 2
		// individualList in carListView, 3 individualThreadList in threadListView, 4 threadList in
		// niuyuListView.
		switch (msg.what) {
		case 0:
			if (activity.niuyuList != null && activity.niuyuList.size() > 0) {
				activity.moversTab1Text.setVisibility(View.VISIBLE);
				activity.individualListView.setVisibility(View.VISIBLE);
				// The first adapter is built over niuyuList itself; later refreshes pass a new
				// ArrayList with the same items, so from then on the adapter holds its own copy.
				if (activity.niuyuAdapter == null) {
					activity.niuyuAdapter = new NiuyuListAdapter2(activity, activity.niuyuList, 1);
					activity.individualListView.setAdapter(activity.niuyuAdapter);
				} else {
					List<Niuyu> tempList = new ArrayList<Niuyu>();
					tempList.addAll(activity.niuyuList);
					activity.niuyuAdapter.setNiuyus(tempList);
				}
			} else {
				// A null or empty list hides both the heading text and the list, which is how the
				// five messages from SearchLoadCallback clear empty sections.
				activity.moversTab1Text.setVisibility(View.GONE);
				activity.individualListView.setVisibility(View.GONE);
			}
			break;
		case 1:
			if (activity.groupRoomList != null && activity.groupRoomList.size() > 0) {
				activity.moversTab2Text.setVisibility(View.VISIBLE);
				activity.groupListView.setVisibility(View.VISIBLE);
				// Same pattern as case 0: adapter over the list on the first fill, a copied list
				// through replaceGroupRooms afterwards.
				if (activity.groupRoomAdapter == null) {
					activity.groupRoomAdapter = new GroupRoomAdapter2(activity, activity.groupRoomList, 0);
					activity.groupListView.setAdapter(activity.groupRoomAdapter);
				} else {
					List<GroupRoomVO> list = new ArrayList<GroupRoomVO>();
					list.addAll(activity.groupRoomList);
					activity.groupRoomAdapter.replaceGroupRooms(list);
				}
			} else {
				activity.moversTab2Text.setVisibility(View.GONE);
				activity.groupListView.setVisibility(View.GONE);
			}
			break;
		case 2:
			if (activity.individualList != null && activity.individualList.size() > 0) {
				activity.moversTab3Text.setVisibility(View.VISIBLE);
				activity.carListView.setVisibility(View.VISIBLE);
				// Same pattern, with replaceData taking the copied list.
				if (activity.individualAdapter == null) {
					activity.individualAdapter = new IndividualAdapter2(activity, activity.individualList, 0);
					activity.carListView.setAdapter(activity.individualAdapter);
				} else {
					List<IndividualVO> list = new ArrayList<IndividualVO>();
					list.addAll(activity.individualList);
					activity.individualAdapter.replaceData(list);
				}
			} else {
				activity.moversTab3Text.setVisibility(View.GONE);
				activity.carListView.setVisibility(View.GONE);
			}
			break;
		case 3:
			if (activity.individualThreadList != null && activity.individualThreadList.size() > 0) {
				activity.moversTab4Text.setVisibility(View.VISIBLE);
				activity.threadListView.setVisibility(View.VISIBLE);
				// Same pattern, with replaceThreads taking the copied list.
				if (activity.individualThreadAdapter == null) {
					activity.individualThreadAdapter = new IndividualThreadAdapter2(activity, activity.individualThreadList);
					activity.threadListView.setAdapter(activity.individualThreadAdapter);
				} else {
					List<IndividualThreadVO> list = new ArrayList<IndividualThreadVO>();
					list.addAll(activity.individualThreadList);
					activity.individualThreadAdapter.replaceThreads(list);
				}
			} else {
				activity.moversTab4Text.setVisibility(View.GONE);
				activity.threadListView.setVisibility(View.GONE);
			}
			break;
		case 4:
			if (activity.threadList != null && activity.threadList.size() > 0) {
				activity.moversTab5Text.setVisibility(View.VISIBLE);
				activity.niuyuListView.setVisibility(View.VISIBLE);
				// Uses the same adapter class as case 3 but keeps its own adapter field and view.
				if (activity.threadAdapter == null) {
					activity.threadAdapter = new IndividualThreadAdapter2(activity, activity.threadList);
					activity.niuyuListView.setAdapter(activity.threadAdapter);
				} else {
					List<IndividualThreadVO> list = new ArrayList<IndividualThreadVO>();
					list.addAll(activity.threadList);
					activity.threadAdapter.replaceThreads(list);
				}
			} else {
				activity.moversTab5Text.setVisibility(View.GONE);
				activity.niuyuListView.setVisibility(View.GONE);
			}
			break;
		// Only reloads with argument 1; the hint and container switch above still runs first with
		// the current lists.
		case 6:
			activity.loadData(1);
			break;
		}
		super.handleMessage(msg);
	}
}
