/*
 * Runs when a load-more SuggestionTask finishes. It closes the footer refresh, then appends the
 * fetched threads to the activity's list and refreshes the adapter. If the page is null or empty,
 * it shows an end-of-list toast instead.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class LoadMoreCallback implements InflateListener {
	
	final LoadMoreRunnable loadMoreRunnable;
	
	LoadMoreCallback(LoadMoreRunnable loadMoreRunnable) {
		this.loadMoreRunnable = loadMoreRunnable;
	}
	
	@Override
	public void doInflate() {
		// The footer refresh is completed first, so the loading footer stops on both the data path
		// and the empty path.
		loadMoreRunnable.activity.refreshView.onFooterRefreshComplete();
		List<IndividualThreadVO> list = loadMoreRunnable.activity.loadTask.getThreadList();
		if (list != null && list.size() > 0) {
			loadMoreRunnable.activity.threadList.addAll(list);
			loadMoreRunnable.activity.adapter.notifyDataSetChanged();
		} else {
			CustomToast.showToastMessage(loadMoreRunnable.activity, "已到末尾");
		}
	}
}
