/*
 * When the user info task finishes, the IndividualVO it returned is passed to showUserInfo.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

class SetIndividualCallback implements InflateListener {
	final SetActivity activity;

	SetIndividualCallback(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		IndividualVO individualVO = activity.userInfoTask.getIndividual();
		activity.showUserInfo(individualVO);
	}

}
