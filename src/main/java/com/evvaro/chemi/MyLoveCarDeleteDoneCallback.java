/*
 * Receives the completion of the follow-up fetch after a delete and leaves the screen as it is.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class MyLoveCarDeleteDoneCallback implements InflateListener {
	final MyLoveCarDeleteCallback parent;

	MyLoveCarDeleteDoneCallback(MyLoveCarDeleteCallback parent) {
		this.parent = parent;
	}

	@Override
	public void doInflate() {
	}
}
