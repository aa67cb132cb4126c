/*
 * Handles each later page of a search. For activity.number 1 to 5, it appends the new page to the
 * matching list on the activity, or shows an end-of-list toast when the page is null or empty. It
 * then sends the handler that kind's code (number minus one), so the adapter receives the grown
 * list. It never sends 5, so an empty extra page keeps the earlier results on screen.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class MoversSearchLoadMoreCallback implements InflateListener {
	final MoversSearchLoadMoreRunnable parent;

	MoversSearchLoadMoreCallback(MoversSearchLoadMoreRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void doInflate() {
		if (parent.activity.number == 1) {
			List<Niuyu> page = parent.activity.searchTask.getNiuyuList();
			if (page != null && page.size() > 0) {
				// Precondition: the first-page callback has already set niuyuList, because this
				// page is appended to it.
				parent.activity.niuyuList.addAll(page);
			} else {
				CustomToast.showToastMessage(parent.activity, "已到末尾");
			}
			// Sent even when nothing was added, so the handler still closes the footer refresh
			// animation.
			parent.activity.searchHandler.sendEmptyMessage(0);
		} else if (parent.activity.number == 2) {
			List<GroupRoomVO> page = parent.activity.searchTask.getGroupRoomList();
			if (page != null && page.size() > 0) {
				parent.activity.groupRoomList.addAll(page);
			} else {
				CustomToast.showToastMessage(parent.activity, "已到末尾");
			}
			parent.activity.searchHandler.sendEmptyMessage(1);
		} else if (parent.activity.number == 3) {
			List<IndividualVO> page = parent.activity.searchTask.getIndividualList();
			if (page != null && page.size() > 0) {
				parent.activity.individualList.addAll(page);
			} else {
				CustomToast.showToastMessage(parent.activity, "已到末尾");
			}
			parent.activity.searchHandler.sendEmptyMessage(2);
		} else if (parent.activity.number == 4) {
			List<IndividualThreadVO> page = parent.activity.searchTask.getJianyiList();
			if (page != null && page.size() > 0) {
				parent.activity.individualThreadList.addAll(page);
			} else {
				CustomToast.showToastMessage(parent.activity, "已到末尾");
			}
			parent.activity.searchHandler.sendEmptyMessage(3);
		} else if (parent.activity.number == 5) {
			List<IndividualThreadVO> page = parent.activity.searchTask.getJianyiOtherList();
			if (page != null && page.size() > 0) {
				parent.activity.individualThreadSecondList.addAll(page);
			} else {
				CustomToast.showToastMessage(parent.activity, "已到末尾");
			}
			parent.activity.searchHandler.sendEmptyMessage(4);
		}
	}
}
