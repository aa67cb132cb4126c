/*
 * Pages through the activity's prebuilt image views. The page count is the length of imageUrls,
 * and each page's key object is the view itself, added to or removed from the pager by position.
 */
package com.evvaro.chemi;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ImagePagerAdapter2 extends PagerAdapter {
	final GroupImageViewPageActivity activity;

	public ImagePagerAdapter2(GroupImageViewPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.imageUrls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {//判断看的view同不同
		// This works because instantiateItem returns the view itself as its key object.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.imageViews[position]);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.imageViews[position], 0);
		return activity.imageViews[position];
	}
}
