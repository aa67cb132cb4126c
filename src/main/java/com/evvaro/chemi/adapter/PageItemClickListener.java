/*
 * Receives the position of a tapped page from NiuyuPagerAdapter2.
 */
package com.evvaro.chemi.adapter;

public interface PageItemClickListener
{
	public void onItemClick(int position);
}
