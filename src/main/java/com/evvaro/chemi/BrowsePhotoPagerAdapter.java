/*
 * Feeds BrowsePhotoActivity's imageViews into a ViewPager by reporting a huge page count and
 * mapping each position back onto the array with a modulo.
 */
package com.evvaro.chemi;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class BrowsePhotoPagerAdapter extends PagerAdapter {

	final BrowsePhotoActivity activity;

	public BrowsePhotoPagerAdapter(BrowsePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Positions wrap around the array, so with 3 images position 7 shows imageViews[1].
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// the pager cycles endlessly over the image views
		try {
			((ViewPager) container)
					.addView(
							activity.imageViews[position
									% activity.imageViews.length], 0);
		} catch (Exception e) {
		}
		// Returns the same view that was added above, so the identity check in isViewFromObject
		// matches each page to its view.
		return activity.imageViews[position % activity.imageViews.length];
	}
}
