/*
 * Posted to the root view, it forces one full header layout at offset zero, even though the stored
 * offset is already zero.
 */
package com.evvaro.chemi.fragment;

class InitialScrollRunnable implements Runnable {
	final ParallaxHeaderFragment fragment;
	InitialScrollRunnable(ParallaxHeaderFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.applyScrollOffset(0, true);
	}
}
