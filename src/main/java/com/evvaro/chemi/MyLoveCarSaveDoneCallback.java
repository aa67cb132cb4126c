/*
 * Receives the completion of the follow-up fetch after a save and leaves the screen as it is.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class MyLoveCarSaveDoneCallback implements InflateListener {
	final MyLoveCarSaveCallback parent;

	MyLoveCarSaveDoneCallback(MyLoveCarSaveCallback parent) {
		this.parent = parent;
	}

	@Override
	public void doInflate() {
	}
}
