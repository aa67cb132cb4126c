/*
 * Callback receiving the position of a row the user clicked.
 */
package com.evvaro.chemi.adapter;

public interface ItemSelectListener {
	/**
	 * 选中一项
	 */
	public void onItemSelected(int index);
}
