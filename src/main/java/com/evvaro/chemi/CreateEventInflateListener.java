/*
 * An InflateListener tied to the event-creation activity; its doInflate callback does no work.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class CreateEventInflateListener implements InflateListener {
	final CreatEventActivity activity;

	CreateEventInflateListener(CreatEventActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void doInflate() {
	}
}
