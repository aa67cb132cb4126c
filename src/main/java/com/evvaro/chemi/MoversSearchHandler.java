/*
 * Updates the search screen's result list on the handler's thread once a page of results is ready.
 * Every message first ends both refresh animations and shows the list. Codes 0 to 4 each bind one
 * of the activity's five result lists to its own adapter: the adapter is created and attached on
 * first use, and later messages hand it a fresh copy of the list. Code 5 shows the empty view
 * instead. The first-page and load-more callbacks send these codes after they have filled the
 * lists.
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

class MoversSearchHandler extends Handler {
	final MoversSearchActivity activity;

	MoversSearchHandler(MoversSearchActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// Both header and footer refresh are closed on every code, because first-page loads and
		// load-more pages both end in this handler.
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
		// The list view is shown by default; only code 5 below switches back to the empty view.
		activity.emptyView.setVisibility(View.GONE);
		activity.refreshView.setVisibility(View.VISIBLE);

		switch (msg.what) {
		case 0:
			// A null or empty list leaves the loading dialog up and the adapter unchanged.
			if (activity.niuyuList != null && activity.niuyuList.size() > 0) {
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}

				// The first page creates the adapter and sets it on the list view. Later pages
				// reuse that adapter, so only its data is replaced.
				if (activity.niuyuAdapter == null) {
					activity.niuyuAdapter = new NiuyuListAdapter2(activity, activity.niuyuList, 1);
					activity.listView.setAdapter(activity.niuyuAdapter);
				} else {
					// The adapter gets a separate copy, not activity.niuyuList itself, which
					// load-more keeps appending to.
					List<Niuyu> nius = new ArrayList<Niuyu>();
					nius.addAll(activity.niuyuList);
					activity.niuyuAdapter.setNiuyus(nius);
				}
			}

			break;
		case 1:
			if (activity.groupRoomList != null && activity.groupRoomList.size() > 0) {
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}

				if (activity.groupRoomAdapter == null) {
					activity.groupRoomAdapter = new GroupRoomAdapter2(activity, activity.groupRoomList, 0);
					activity.listView.setAdapter(activity.groupRoomAdapter);
				} else {
					List<GroupRoomVO> groups = new ArrayList<GroupRoomVO>();
					groups.addAll(activity.groupRoomList);
					activity.groupRoomAdapter.replaceGroupRooms(groups);
				}
			}

			break;
		case 2:
			if (activity.individualList != null && activity.individualList.size() > 0) {
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				if (activity.individualAdapter == null) {
					activity.individualAdapter = new IndividualAdapter2(activity, activity.individualList, 0);
					activity.listView.setAdapter(activity.individualAdapter);
				} else {
					List<IndividualVO> individual = new ArrayList<IndividualVO>();
					individual.addAll(activity.individualList);
					activity.individualAdapter.replaceData(individual);
				}
			}

			break;
		case 3:
			if (activity.individualThreadList != null && activity.individualThreadList.size() > 0) {
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}

				if (activity.threadAdapter == null) {
					// Codes 3 and 4 both use IndividualThreadAdapter2, but each keeps its own
					// adapter instance and its own list.
					activity.threadAdapter = new IndividualThreadAdapter2(activity, activity.individualThreadList);
					activity.listView.setAdapter(activity.threadAdapter);
				} else {
					List<IndividualThreadVO> threads = new ArrayList<IndividualThreadVO>();
					threads.addAll(activity.individualThreadList);
					activity.threadAdapter.replaceThreads(threads);
				}
			}

			break;
		case 4:
			if (activity.individualThreadSecondList != null && activity.individualThreadSecondList.size() > 0) {
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}

				if (activity.threadAdapterSecond == null) {
					activity.threadAdapterSecond = new IndividualThreadAdapter2(activity, activity.individualThreadSecondList);
					activity.listView.setAdapter(activity.threadAdapterSecond);
				} else {
					List<IndividualThreadVO> threads = new ArrayList<IndividualThreadVO>();
					threads.addAll(activity.individualThreadSecondList);
					activity.threadAdapterSecond.replaceThreads(threads);
				}
			}

			break;
		case 5:
			// Code 5 means the search found nothing, so the empty view replaces the list.
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.refreshView.setVisibility(View.GONE);
			break;
		}

		super.handleMessage(msg);
	}
}
