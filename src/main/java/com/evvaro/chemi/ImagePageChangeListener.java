/*
 * Keeps the image viewer's counter in step with the pager: on each page selection it writes the
 * 1-based position over imageCount to both the indicator and the title, e.g. position 2 of 5
 * images shows "3/5", then calls reset on that page's image view.
 */
package com.evvaro.chemi;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
	final ShowWebImageActivity activity;

	ImagePageChangeListener(ShowWebImageActivity activity) {
		this.activity = activity;

	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		activity.pageIndicator.setText((position + 1) + "/" + activity.imageCount);
		activity.titleBar.setTitle((position + 1) + "/" + activity.imageCount);
		activity.imageViews[position].reset();
	}
}
