/*
 * Hands the whole header refresh to the fragment's loadThreads with argument 1.
 */
package com.evvaro.chemi.fragment;

/**
 * Header pull that does a full reset and reload.
 */
class IndividualThreadHeaderRefreshRunnable implements Runnable {
	
	final IndividualThreadFragment fragment;
	
	IndividualThreadHeaderRefreshRunnable(IndividualThreadFragment frag){
		this.fragment = frag;
	}

	@Override
	public void run() {
		
		fragment.loadThreads(1);
	}
}
