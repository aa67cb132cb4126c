/*
 * Pager listener for the pictorial categories: selecting a page passes its index to selectTab, and
 * the scroll callbacks are left empty.
 */
package com.evvaro.chemi;

import android.support.v4.view.ViewPager;

/**
 * Keeps the top and bottom tab strips on the pictorial category being shown.
 */
class PictorialPageListener implements ViewPager.OnPageChangeListener {
	final PictorialActivity activity;

	PictorialPageListener(PictorialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
