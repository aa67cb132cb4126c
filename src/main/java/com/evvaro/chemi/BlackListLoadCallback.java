/*
 * After loadBlackListTask finishes, stores its relations in the activity's blackList, which the
 * item click listener indexes by position, then renders them.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class BlackListLoadCallback implements InflateListener {

	final BlackListActivity activity;

	BlackListLoadCallback(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		activity.blackList = activity.loadBlackListTask.getRelations();
		activity.showBlackList(activity.blackList);
	}

}
