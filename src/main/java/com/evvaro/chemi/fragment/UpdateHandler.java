/*
 * Redraws the info fragment on the handler's thread: message 0 shows its individual, message 1 its
 * profile info, and other codes only reach the base class.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final PersonalInfoFragment profileFragment;

	UpdateHandler(PersonalInfoFragment fragment) {
		this.profileFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			profileFragment.showIndividual(profileFragment.individual);
			break;
		case 1:
			profileFragment.showProfileInfo();
		}
		super.handleMessage(msg);
	}
}
