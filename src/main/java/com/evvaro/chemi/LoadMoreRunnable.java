/*
 * Loads the next page of threads for JiaoYiDataActivity. If the loaded count already trails the
 * requested offset by more than 2, the last page came back short, and it stops with an end-of-list
 * toast. Otherwise it advances the cursor and starts a SuggestionTask whose result goes to
 * LoadMoreCallback.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.task.SuggestionTask;
import com.evvaro.chemi.view.CustomToast;

class LoadMoreRunnable implements Runnable {

	final JiaoYiDataActivity activity;
	
	LoadMoreRunnable(JiaoYiDataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.threadList != null && (activity.offset - activity.threadList.size()) > 2) {
			activity.refreshView.onFooterRefreshComplete();
			CustomToast.showToastMessage(activity, "已到末尾");
		} else {
			// Example with pageSize 10 and cursor 1: offset becomes 20 and cursor 2; if the list
			// then holds 17 threads, the next call sees 20 − 17 = 3 > 2 and stops.
			activity.offset = (activity.cursor + 1) * activity.pageSize;
			activity.cursor = activity.cursor + 1;
			activity.loadTask = new SuggestionTask(activity, new LoadMoreCallback(this), 
					activity.offset, activity.pageSize, 2, activity.selectedId);
			activity.loadTask.execute();
		}
	}
}
