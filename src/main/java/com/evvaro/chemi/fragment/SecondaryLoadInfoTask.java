package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;

/**
 * Stores the profile result, which may be null, then posts message 1 to fill vehicles and groups.
 */
class SecondaryLoadInfoTask implements InflateListener {
	final IndividualProfileFragment detailFragment;

	SecondaryLoadInfoTask(IndividualProfileFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void doInflate() {
		detailFragment.individualExtra = detailFragment.profileTask.getIndividualX();
		detailFragment.handler.sendEmptyMessage(1);
	}
}
