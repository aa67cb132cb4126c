/*
 * Posted by a footer pull on the thread list; stops at the end, or moves to the next page and runs
 * a type 5 HomeListTask with ThreadLoadMoreCallback.
 */
package com.evvaro.chemi.fragment;

import android.app.Activity;

import com.evvaro.chemi.task.HomeListTask;
import com.evvaro.chemi.view.CustomToast;

class ThreadLoadMoreTask implements Runnable {
	final ThreadListFragment fragment;

	ThreadLoadMoreTask(ThreadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// 偏移量超出已加载条数过多时视为已到末尾
		if (fragment.items != null
				&& fragment.offset - fragment.items.size() > 20) {
			CustomToast.showToastMessage(fragment.getActivity(), "已到末尾");
			// No request is started on this path, so the footer indicator is ended directly and
			// the handler is not messaged.
			fragment.refreshView.onFooterRefreshComplete();
		} else {
			// offset is computed from pageIndex rather than added to: pageIndex 2 and pageSize 10
			// give offset 30, then pageIndex becomes 3.
			fragment.offset = Integer.valueOf(1 + fragment.pageIndex)
					.intValue() * fragment.pageSize.intValue();
			Integer previousPageIndex = fragment.pageIndex;
			fragment.pageIndex = Integer.valueOf(1 + fragment.pageIndex
					.intValue());
			ThreadListFragment listFragment = fragment;
			Activity activity = fragment.getActivity();
			ThreadLoadMoreCallback callback = new ThreadLoadMoreCallback(
					this);
			Integer offset = fragment.offset;
			Integer pageSize = fragment.pageSize;
			Integer categoryId = fragment.categoryId;
			String keyword = fragment.keyword;
			Integer sortType = fragment.sortType;
			Integer filterId = fragment.filterId;
			String queryText = fragment.keyword;
			HomeListTask task = new HomeListTask(activity,
					callback, 5, offset,
					pageSize, categoryId, keyword, sortType,
					filterId, queryText);
			// Set before execute so ThreadLoadMoreCallback reads this task's list through
			// fragment.loadTask.
			listFragment.loadTask = task;
			fragment.loadTask.execute(new Void[0]);
		}
	}
}
