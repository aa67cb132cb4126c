/*
 * Runs the detail fragment's redraws on the thread whose looper the handler uses: message 0 fills
 * the profile from individual, message 1 fills vehicles and groups, and other codes only reach the
 * base class.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

class SecondaryUpdateHandler extends Handler {
	final IndividualProfileFragment detailFragment;

	SecondaryUpdateHandler(IndividualProfileFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			detailFragment.fillProfile(detailFragment.individual);
			break;
		case 1:
			detailFragment.fillVehicleAndGroups();
			break;
		}

		super.handleMessage(msg);
	}
}
