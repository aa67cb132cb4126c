/*
 * Posted by a footer pull on the person list: it either reports the end, or advances paging and
 * starts a type 3 HomeListTask with PersonLoadMoreCallback.
 */
package com.evvaro.chemi.fragment;

import android.app.Activity;

import com.evvaro.chemi.task.HomeListTask;
import com.evvaro.chemi.view.CustomToast;

class PersonLoadMoreTask implements Runnable {
	final PersonListFragment fragment;

	
	PersonLoadMoreTask(PersonListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// 偏移量超出已加载条数过多时视为已到末尾
		if (fragment.items != null
				&& fragment.offset - fragment.items.size() > 20) {
			// offset rises by pageSize on each load-more even when nothing comes back, so the gap
			// grows: with 15 items, offsets 20, 30 and 40 give gaps 5, 15 and 25, and only 25
			// stops.
			CustomToast.showToastMessage(fragment.getActivity(), "已到末尾");
			fragment.refreshView.onFooterRefreshComplete();
		} else {
			// Example: pageIndex 1 and pageSize 10 give offset 20; pageIndex then becomes 2.
			fragment.offset = Integer.valueOf(1 + fragment.pageIndex)
					.intValue() * fragment.pageSize.intValue();
			Integer previousPageIndex = fragment.pageIndex;
			fragment.pageIndex = Integer.valueOf(1 + fragment.pageIndex
					.intValue());
			PersonListFragment listFragment = fragment;
			Activity activity = fragment.getActivity();
			PersonLoadMoreCallback callback = new PersonLoadMoreCallback(
					this);
			Integer offset = fragment.offset;
			Integer pageSize = fragment.pageSize;
			Integer categoryId = fragment.categoryId;
			String keyword = fragment.keyword;
			Integer sortType = fragment.sortType;
			Integer filterId = fragment.filterId;
			String queryText = fragment.keyword;
			HomeListTask task = new HomeListTask(activity,
					callback, 3, offset,
					pageSize, categoryId, keyword, sortType,
					filterId, queryText);
			// Set before execute so PersonLoadMoreCallback reads this task's list through
			// fragment.loadTask.
			listFragment.loadTask = task;
			fragment.loadTask.execute(new Void[0]);
		}
	}
}
