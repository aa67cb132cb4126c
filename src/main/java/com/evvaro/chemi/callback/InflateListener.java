/*
 * Single-method callback whose doInflate takes no arguments and returns nothing.
 */
package com.evvaro.chemi.callback;

public interface InflateListener {
	void doInflate();
}
