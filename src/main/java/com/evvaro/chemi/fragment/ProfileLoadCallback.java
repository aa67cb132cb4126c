/*
 * Completion callback for profileTask. On code 1 it stores the loaded individual as the fragment's
 * currentUser and refreshes the user info views; other codes change nothing.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class ProfileLoadCallback implements InflateListener {
	final PersonalHomeFragment owner;

	ProfileLoadCallback(PersonalHomeFragment personalHomeFragment) {
		this.owner = personalHomeFragment;
	}

	@Override
	public void doInflate() {
		ResponseData data = this.owner.profileTask.getResult();
		if (data.getCode() == 1) {
			// AvatarUploadCallback later writes the background path onto this same object.
			this.owner.currentUser = this.owner.profileTask.getIndividual();
			this.owner.updateUserInfo(this.owner.currentUser);
		}
	}
}
