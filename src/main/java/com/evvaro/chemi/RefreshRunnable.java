/*
 * Asks the JiaoYiDataActivity to load its threads with argument 1 when run.
 */
package com.evvaro.chemi;

class RefreshRunnable implements Runnable {

	final JiaoYiDataActivity activity;
	
	RefreshRunnable(JiaoYiDataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.loadThreads(1);
	}

}
