/*
 * Finishes the footer pull, then requests the next page of likes only when items holds exactly
 * pageIndex + 1 full pages, else shows an end toast.
 */
package com.evvaro.chemi.fragment;

import android.widget.Toast;

class LikeFooterRefreshRunnable implements Runnable {
	
	final LikeListFragment fragment;
	
	LikeFooterRefreshRunnable(LikeListFragment frag){
		this.fragment = frag;
	}
	
	@Override
	public void run() {
		fragment.refreshView.onFooterRefreshComplete();
		// E.g. ten items at pageIndex 0 move offset to 10 and pageIndex to 1.
		if ((fragment.pageIndex + 1) * fragment.pageSize == fragment.items.size()) {
			fragment.offset = (fragment.pageIndex + 1) * fragment.pageSize;
			fragment.pageIndex = fragment.pageIndex + 1;

			// 异步加载翻页的数据
			fragment.loadLikes();
		} else {
			Toast.makeText(fragment.getActivity(), "已到末尾！", Toast.LENGTH_SHORT).show();
		}

	}
}
