/*
 * Pages a fixed list of views for the web image viewer, adding each view to the pager at index 0
 * when it is needed and removing it when it is destroyed.
 */
package com.evvaro.chemi;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/********************************************
 * <h3>日志标题：系统api方式的list页面适配器</h3>
 * 
 ********************************************/
class ViewListPagerAdapter2 extends PagerAdapter {

	private List<View> pages;

	final ShowWebImageActivity activity;

	public ViewListPagerAdapter2(ShowWebImageActivity showWebImageActivity, List _pages) {
		this.activity = showWebImageActivity;
		this.pages = _pages;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every page as changed on
		// notifyDataSetChanged, so it drops and rebuilds them.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		// The view doubles as the page key, matched by identity in isViewFromObject.
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
