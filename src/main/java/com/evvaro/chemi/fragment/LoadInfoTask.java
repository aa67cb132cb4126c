/*
 * Stores the account task's result in profileInfo before posting message 1, so the fragment's
 * handler sees the new value when it runs.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;

class LoadInfoTask implements InflateListener {
	final PersonalInfoFragment profileFragment;

	LoadInfoTask(PersonalInfoFragment fragment) {
		this.profileFragment = fragment;
	}

	@Override
	public void doInflate() {
		profileFragment.profileInfo = profileFragment.accountTask.getIndividualX();
		profileFragment.handler.sendEmptyMessage(1);
	}
}
