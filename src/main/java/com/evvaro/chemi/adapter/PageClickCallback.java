/*
 * Receives the position of a clicked group page from NiuyuPagerAdapter.
 */
package com.evvaro.chemi.adapter;

public interface PageClickCallback {

	public abstract void onItemClick(int position);

}
