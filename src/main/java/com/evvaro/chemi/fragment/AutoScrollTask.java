/*
 * Runs forever on its own thread, posting message 3 every two seconds and stepping headerCount up
 * while autoRefresh holds and down while loading holds.
 */
package com.evvaro.chemi.fragment;

import android.os.SystemClock;

class AutoScrollTask implements Runnable {

	final UiHandler owner;

	AutoScrollTask(UiHandler handler) {
		owner = handler;
	}

	@Override
	public void run() {
		while (true) {
			if (owner.owner.autoRefresh) {
				SystemClock.sleep(2000L);
				owner.owner.handler.sendEmptyMessage(3);
				owner.owner.headerCount++;
			}
			if (owner.owner.loading) {
				SystemClock.sleep(2000L);
				owner.owner.handler.sendEmptyMessage(3);
				owner.owner.headerCount--;
			}

		}
	}
}
