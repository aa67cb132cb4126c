/*
 * Serves the splash guide pages to a ViewPager straight from activity.pages, so the page count and
 * the views follow that list.
 */
package com.evvaro.chemi;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/*************************************
 * <h3>日志标题：引导页面适配器</h3>
 * 
 *************************************/
class SplashPagerAdapter extends PagerAdapter {
	final SplashActivity activity;

	SplashPagerAdapter(SplashActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page view itself is returned as the page key, which is why isViewFromObject can
		// compare with ==.
		container.addView(activity.pages.get(position));
		return activity.pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(activity.pages.get(position));
	}
}
