/*
 * Pager listener for the photo preview that writes the newly selected page index into the
 * activity's position field; the scroll and scroll-state callbacks do nothing.
 */
package com.evvaro.chemi;

import android.support.v4.view.ViewPager;

/**
 * Remembers the page on show, so the delete button removes the picture the user is looking at.
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoActivity activity;

	PhotoPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.position = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
