/*
 * Stores the loaded pictorial items in the activity and posts code 0 to redraw them only when the
 * list is non-empty; otherwise no message is posted.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class PictorialLoadCallback implements InflateListener {
	PictorialLoadCallback(ChoosePictorialActivity arg0) {
		activity=arg0;
	}
	public void doInflate() {
	activity.pictorials =  activity.loadTask.getItems();
	if (activity.pictorials != null && activity.pictorials.size() > 0) {
		activity.refreshHandler.sendEmptyMessage(0);
	}
}
private ChoosePictorialActivity activity; 
}
