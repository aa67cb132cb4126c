package com.evvaro.chemi.fragment;

/**
 * Receives header scroll progress each time the offset changes.
 */
public interface OnHeaderScrollListener {
	/**
	 * @param scrollFactor fraction of the header height that has been scrolled
	 */
	public void onHeaderScroll(final float scrollFactor, final int scrollMax, final int scrollValue);
}
