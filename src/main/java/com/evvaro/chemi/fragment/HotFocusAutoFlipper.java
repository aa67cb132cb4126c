/*
 * Loops forever on its own thread: every two seconds it posts message 3 to owner.owner's handler,
 * then moves bannerIndex one step forward or back according to canGoForward and canGoBack.
 */
package com.evvaro.chemi.fragment;

import android.os.SystemClock;

class HotFocusAutoFlipper implements Runnable {

	final NiuyuHandler3 owner;

	HotFocusAutoFlipper(NiuyuHandler3 owner) {
		this.owner = owner;
	}

	public void run() {

		while (true) {

			if (owner.owner.canGoForward) {
				SystemClock.sleep(2000);
				owner.owner.handler.sendEmptyMessage(3);
				owner.owner.bannerIndex++;
			}

			if (owner.owner.canGoBack) {
				SystemClock.sleep(2000);
				owner.owner.handler.sendEmptyMessage(3);
				owner.owner.bannerIndex--;
			}

		}

	}
}
