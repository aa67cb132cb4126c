/*
 * Callback that receives the position of an item to remove.
 */
package com.evvaro.chemi.fragment;

public interface ItemRemoveListener{
	public void onItemRemoved(int position);
}
