/*
 * Requests the next page of the current search when footer refresh runs it, unless the lists show
 * the results are used up.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.task.HomeListTask;
import com.evvaro.chemi.view.CustomToast;

class MoversSearchLoadMoreRunnable implements Runnable {
	final MoversSearchActivity activity;

	MoversSearchLoadMoreRunnable(MoversSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// No new page is fetched when start is more than 20 past the size of any non-null result
		// list. For example, start 40 with 15 items gives 25 > 20, so the end toast is shown.
		if ((null != activity.niuyuList && (activity.start - activity.niuyuList.size()) > 20) || (null != activity.groupRoomList && (activity.start - activity.groupRoomList.size()) > 20)
				|| (null != activity.individualThreadList && (activity.start - activity.individualThreadList.size()) > 20) || (null != activity.individualList && (activity.start - activity.individualList.size()) > 20)
				|| (null != activity.individualThreadSecondList && (activity.start - activity.individualThreadSecondList.size()) > 20)) {
			CustomToast.showToastMessage(activity, "已到末尾");
			// The footer animation is closed here, because no task runs in this branch to reach
			// the handler.
			activity.refreshView.onFooterRefreshComplete();
		} else {
			// start is computed from the old offset before offset is incremented. With offset 0
			// and pageSize 20, start becomes 20 and offset becomes 1.
			activity.start = (activity.offset + 1) * activity.pageSize;
			activity.offset++;
			// The load-more callback reads activity.searchTask, so the field must point at this
			// new task before it executes.
			activity.searchTask = new HomeListTask(activity, new MoversSearchLoadMoreCallback(this), activity.number, activity.start, activity.pageSize, activity.sortId, activity.sortName, activity.seriesId,
					activity.makeId, activity.seriesName);
			activity.searchTask.execute();
		}
	}
}
