/*
 * Completion callback for a next-page ThreadSearchTask. It appends any results to
 * PersonalHomeFragment's threads and sends message 1 for merging, sorting, display and caching. It
 * always ends the footer refresh, whether or not data came back.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.List;

class LoadMoreCallback implements InflateListener {
	final LoadMoreRunnable owner;

	LoadMoreCallback(LoadMoreRunnable loadMoreRunnable) {
		owner = loadMoreRunnable;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doInflate() {
		// owner.owner.owner walks from LoadMoreRunnable through FooterLoadRunnable to the
		// fragment.
		List<IndividualThreadVO> resultsTemp = owner.owner.owner.threadListTask
				.getThreads();
		if ((resultsTemp != null) && (resultsTemp.size() > 0)) {
			owner.owner.owner.threads.addAll(resultsTemp);
			owner.owner.owner.messageHandler
					.sendEmptyMessage(1);
		}
		owner.owner.owner.refreshView.onFooterRefreshComplete();
	}

}
