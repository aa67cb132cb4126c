/*
 * UI-thread handler that turns the fragment's threads into the visible list. It hides the loading
 * view, merges entries with equal ids and sorts newest first. It then updates the adapter and
 * scroll position, and on message 1 caches the list on a new thread.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.IndividualThreadAdapter3;

import java.util.Collections;

class ListRefreshHandler extends Handler {
	final PersonalHomeFragment owner;
	ListRefreshHandler(PersonalHomeFragment personalHomeFragment) {
		this.owner = personalHomeFragment;
	}

	public void handleMessage(Message message) {
		owner.loadingLayout.setVisibility(View.GONE);
		// merge duplicate threads, keeping the higher remark and repost counts
		for (int i = 0; i < owner.threads.size() - 1; i++) {
			// j runs backwards, so removing index j shifts no unchecked item, and i's bound is
			// re-read as the list shrinks. Example: ids [5, 7, 5] with remark counts 1, 0, 3
			// become [5 (remark 3), 7].
			for (int j = owner.threads.size() - 1; j > i; j--) {
				if (owner.threads
						.get(j).getId() == owner.threads
						.get(i).getId()) {
					if (owner.threads.get(j)
							.getRemarkCount() > owner.threads
							.get(i).getRemarkCount()) {
						owner.threads
								.get(i)
								.setRemarkCount(
										owner.threads
												.get(j)
												.getRemarkCount());
					}
					if (owner.threads.get(j)
							.getRepostCount() > owner.threads
							.get(i).getRepostCount()) {

						owner.threads
								.get(i)
								.setRepostCount(
										owner.threads
												.get(j)
												.getRepostCount());
					}
					owner.threads.remove(j);

				}

			}

		}
		// Sorting after the merge means later pages are interleaved by time, not simply appended.
		Collections.sort(owner.threads, new CreationTimeComparator(this));

		// Count before setData, used below to keep the first new row in view when paging.
		int oldSize = owner.contentAdapter.getCount();
		if (owner.contentAdapter == null) {
			owner.contentAdapter = new IndividualThreadAdapter3(
					owner.getActivity(), owner.threads,
					owner);
			owner.contentList.setAdapter(owner.contentAdapter);
		} else {
			owner.contentAdapter
					.setData(owner.threads,
							owner.contentType);
		}

		owner.setListAdapterWithHeader(
				owner.contentList,
				owner.contentAdapter);
		// The first page scrolls to the top; later pages jump to the old item count.
		if (owner.pageIndex == 0) {
			owner.contentList.setSelection(0);
		} else {
			owner.contentList.setSelection(oldSize);
		}
		switch (message.what) {
		// Only message 1 triggers the cache save; other codes just refresh the view.
		case 1:
			new Thread(new DynamicSaveRunnable(this)).start();
			break;
		default:
			break;
		}
	}
}
