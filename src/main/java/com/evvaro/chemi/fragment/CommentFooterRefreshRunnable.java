/*
 * Finishes the footer pull, then fetches the next comment page only when the list holds exactly
 * full pages, else shows an end toast.
 */
package com.evvaro.chemi.fragment;

import android.widget.Toast;

class CommentFooterRefreshRunnable implements Runnable {
	
	final CommentListFragment fragment;
	
	CommentFooterRefreshRunnable(CommentListFragment frag){
		this.fragment = frag;
	}
	
	@Override
	public void run() {
		fragment.refreshView.onFooterRefreshComplete();
		// E.g. pageIndex 0 and pageSize 10: ten items move offset to 10 and pageIndex to 1; seven
		// items mean the last page was short and paging stops.
		if ((fragment.pageIndex + 1) * fragment.pageSize == fragment.items.size()) {
			fragment.offset = (fragment.pageIndex + 1) * fragment.pageSize;
			fragment.pageIndex = fragment.pageIndex + 1;

			// 异步加载翻页的数据
			fragment.loadRemarks();
		} else {
			Toast.makeText(fragment.getActivity(), "已到末尾！", Toast.LENGTH_SHORT).show();
		}

	}
}
