/*
 * Callback taking the position of a clicked item.
 */
package com.evvaro.chemi.adapter;

public interface PositionCallback {
	void onItemClick(int position);
}
