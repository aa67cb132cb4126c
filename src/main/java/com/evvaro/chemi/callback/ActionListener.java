/*
 * Single-method callback that callers invoke through onRefresh, passing no data.
 */
package com.evvaro.chemi.callback;

public interface ActionListener {
	void onRefresh();
}
