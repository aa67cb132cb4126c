/*
 * One-method callback interface that signals an operation has finished.
 */
package com.evvaro.chemi;

public interface CompletionListener {
	public void onComplete();
}
