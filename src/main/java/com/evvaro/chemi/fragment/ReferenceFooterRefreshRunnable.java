/*
 * Runs when the grid's footer refresh ends: it closes the footer, then either requests the next
 * page of references or shows an end-of-list toast.
 */
package com.evvaro.chemi.fragment;

import android.widget.Toast;

/**
 * @description 加载更多
 * @package com.evvaro.chemi.fragment
 * 
 */
class ReferenceFooterRefreshRunnable implements Runnable {
	final ReferenceGridFragment fragment;

	ReferenceFooterRefreshRunnable(final ReferenceGridFragment referenceGridFragment) {
		fragment = referenceGridFragment;
	}

	@Override
	public void run() {
		fragment.refreshView.onFooterRefreshComplete();
		// Another page exists only when every loaded page was full. With pageSize 10 and pageIndex
		// 1, 20 items mean page 2 is requested at offset 20; 17 items mean the end is reached.
		if (((fragment.pageIndex + 1) * fragment.pageSize) == fragment.items
				.size()) {
			// Both offset and pageIndex are updated before loadReferences is called, and the new
			// offset equals the number of items already held.
			fragment.offset = (fragment.pageIndex + 1) * fragment.pageSize;
			fragment.pageIndex++;
			fragment.loadReferences();
		} else {
			Toast.makeText(fragment.getActivity(), "已到末尾！", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
