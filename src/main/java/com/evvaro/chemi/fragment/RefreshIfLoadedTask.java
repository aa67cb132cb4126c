/*
 * Reloads the info fragment's background only when uploadTask reports a non-null uploaded path;
 * otherwise nothing changes.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;

class RefreshIfLoadedTask implements InflateListener {
	final PersonalInfoFragment profileFragment;

	RefreshIfLoadedTask(PersonalInfoFragment fragment) {
		this.profileFragment = fragment;
	}

	@Override
	public void doInflate() {
		Object obj = profileFragment.uploadTask.getUploadedPath();
		if (obj != null) {
			profileFragment.loadBackground();
		}
	}
}
