/*
 * Forwards the page index of ViewPagerActivity's pager to setCurrentDot whenever a page is
 * selected.
 */
package com.evvaro.chemi;

import android.support.v4.view.ViewPager;

/**
 * Moves the highlighted dot to the page on show.
 */
class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {
	final ViewPagerActivity activity;

	ViewPagerPageChangeListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Fires when a page becomes selected, not during the drag, so the dot does not follow a
		// partial swipe.
		activity.setCurrentDot(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
