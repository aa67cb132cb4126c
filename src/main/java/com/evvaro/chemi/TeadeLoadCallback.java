/*
 * Stores the loaded trade types in the activity and posts code 0 to its handler when the list is
 * non-empty; an empty or null list posts nothing.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class TeadeLoadCallback implements InflateListener {
	TeadeLoadCallback(ChooseTeadeActivity arg0) {
		activity=arg0;
	}
	public void doInflate() {
	activity.typeList = activity.typeTask.getTradeTypes();
	if (activity.typeList != null && activity.typeList.size() > 0) {
		activity.handler.sendEmptyMessage(0);
	}
}
private ChooseTeadeActivity activity;
}
