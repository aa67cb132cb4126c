/*
 * Footer pull handler. If the next page's start offset is beyond the loaded count plus ten, it
 * toasts that the end was reached and completes the refresh; otherwise it posts a
 * LoadMoreRunnable.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.view.CustomToast;

class FooterLoadRunnable implements Runnable {
	final PersonalHomeFragment owner;


	FooterLoadRunnable (PersonalHomeFragment owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		// Example: pageIndex 2, pageSize 10 and 15 threads give 21 > 25, which is false, so
		// loading continues.
		if (owner.pageIndex * owner.pageSize + 1 > owner.threads
				.size() + 10) {
			CustomToast.showToastMessage(owner.getActivity(),
					"已到末尾");
			owner.refreshView
					.onFooterRefreshComplete();
		} else {
			owner.uiHandler
					.postDelayed(new LoadMoreRunnable(this), 0);

		}
	}
}
