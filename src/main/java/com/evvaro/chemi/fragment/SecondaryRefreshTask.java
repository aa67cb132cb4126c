/*
 * Reloads the detail fragment's background only if uploadTask reports a non-null uploaded path; a
 * null path changes nothing.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;

class SecondaryRefreshTask implements InflateListener {
	final IndividualProfileFragment detailFragment;

	SecondaryRefreshTask(IndividualProfileFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void doInflate() {
		Object obj = detailFragment.uploadTask.getUploadedPath();
		if (obj != null) {
			detailFragment.loadBackground();
		}
	}
}
