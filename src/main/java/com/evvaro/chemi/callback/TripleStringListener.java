/*
 * Callback whose onResult delivers three strings in one call and returns nothing.
 */
package com.evvaro.chemi.callback;

public abstract interface TripleStringListener {
	public abstract void onResult(String msg, String msgOne, String msgTwo);
}
