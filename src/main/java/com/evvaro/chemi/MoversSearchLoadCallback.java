/*
 * Handles the first page of a search once searchTask finishes. For the kind in activity.number (1
 * to 5), it shows the total match count in the footer and stores the page as that kind's list. It
 * then sends the handler the matching code 0 to 4, or 5 when the page is null or empty. Unlike the
 * load-more callback, it replaces the list rather than appending to it.
 */
package com.evvaro.chemi;

import android.text.TextUtils;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class MoversSearchLoadCallback implements InflateListener {
	final MoversSearchActivity activity;

	MoversSearchLoadCallback(MoversSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		// The result is read once for all kinds. A null record only skips the footer text; the
		// page list is still read from the task.
		ResponseData record = activity.searchTask.getResult();

		if (activity.number == 1) {
			if (record != null) {
				Integer totalRecords = (Integer) record.get("totalRecords");
				if (!TextUtils.isEmpty(totalRecords + "")) {
					activity.footerText.setText("找到" + totalRecords + "条相关的牛人牛语");
				}
			}

			// The list is replaced, so a new search drops any pages loaded before it.
			activity.niuyuList = activity.searchTask.getNiuyuList();

			if (activity.niuyuList != null && activity.niuyuList.size() > 0) {
				// Number n sends code n - 1: here number 1 sends 0, and number 5 below sends 4.
				activity.searchHandler.sendEmptyMessage(0);
			} else {
				// Code 5 is the empty-result case that all five kinds share.
				activity.searchHandler.sendEmptyMessage(5);
			}
		} else if (activity.number == 2) {
			if (record != null) {
				Integer totalRecords = (Integer) record.get("totalRecords");
				if (!TextUtils.isEmpty(totalRecords + "")) {
					activity.footerText.setText("找到" + totalRecords + "条相关的主题群");
				}
			}
			activity.groupRoomList = activity.searchTask.getGroupRoomList();
			if (activity.groupRoomList != null && activity.groupRoomList.size() > 0) {
				activity.searchHandler.sendEmptyMessage(1);
			} else {
				activity.searchHandler.sendEmptyMessage(5);
			}
		} else if (activity.number == 3) {
			if (record != null) {
				Integer totalRecords = (Integer) record.get("totalRecords");
				if (!TextUtils.isEmpty(totalRecords + "")) {
					activity.footerText.setText("找到" + totalRecords + "条相关的人");
				}
			}
			activity.individualList = activity.searchTask.getIndividualList();
			if (activity.individualList != null && activity.individualList.size() > 0) {
				activity.searchHandler.sendEmptyMessage(2);
			} else {
				activity.searchHandler.sendEmptyMessage(5);
			}

		} else if (activity.number == 4) {
			if (record != null) {
				Integer totalRecords = (Integer) record.get("totalRecords");
				if (!TextUtils.isEmpty(totalRecords + "")) {
					activity.footerText.setText("找到" + totalRecords + "条相关的动态");
				}
			}
			// Kind 4 reads getJianyiList and kind 5 reads getJianyiOtherList. Both return
			// IndividualThreadVO lists but are kept in separate fields.
			activity.individualThreadList = activity.searchTask.getJianyiList();
			if (activity.individualThreadList != null && activity.individualThreadList.size() > 0) {
				activity.searchHandler.sendEmptyMessage(3);
			} else {
				activity.searchHandler.sendEmptyMessage(5);
			}
		} else if (activity.number == 5) {
			if (record != null) {
				Integer totalRecords = (Integer) record.get("totalRecords");
				if (!TextUtils.isEmpty(totalRecords + "")) {
					activity.footerText.setText("找到" + totalRecords + "条相关的交易");
				}
			}
			activity.individualThreadSecondList = activity.searchTask.getJianyiOtherList();
			if (activity.individualThreadSecondList != null && activity.individualThreadSecondList.size() > 0) {
				activity.searchHandler.sendEmptyMessage(4);
			} else {
				activity.searchHandler.sendEmptyMessage(5);
			}
		}
	}
}
