/*
 * When the occupation loader finishes, its list is copied onto the activity. If the list is
 * non-empty, a what-1 message asks the handler to build the grid adapter.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class Register3DataCallback implements InflateListener {
	final Register3Activity activity;
	Register3DataCallback(Register3Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void doInflate() {
		activity.occupations = activity.occupationLoader.getOccupationList();
		if (activity.occupations != null && activity.occupations.size() > 0) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
