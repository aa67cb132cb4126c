/*
 * Loops forever on its own thread: every two seconds it posts message 3 to the fragment's handler,
 * then steps currentIndex forward or back by autoForward and autoBackward, which HotInfoHandler
 * flips at the ends.
 */
package com.evvaro.chemi.fragment;

import android.os.SystemClock;

class LastFocusAutoFlipper implements Runnable {

	final HotInfoHandler handler;

	LastFocusAutoFlipper(HotInfoHandler handler) {
		this.handler = handler;
	}

	public void run() {

		while (true) {

			if (handler.fragment.autoForward) {
				SystemClock.sleep(2000);
				handler.fragment.handler.sendEmptyMessage(3);
				handler.fragment.currentIndex++;
			}

			if (handler.fragment.autoBackward) {
				SystemClock.sleep(2000);
				handler.fragment.handler.sendEmptyMessage(3);
				handler.fragment.currentIndex--;
			}

		}

	}

}
