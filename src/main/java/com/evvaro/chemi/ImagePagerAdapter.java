/*
 * Pages through ViewPagerActivity.imageUrls, one full-size PhotoPageView per URL, with the image
 * loaded through AvatarLoader. Each page gets a tap controller whose listener closes the activity.
 * Destroyed pages are removed from the container.
 */
package com.evvaro.chemi;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evvaro.chemi.photo.PhotoPageController;
import com.evvaro.chemi.photo.PhotoPageView;
import com.evvaro.chemi.util.AvatarLoader;

class ImagePagerAdapter extends PagerAdapter {
	
	final ViewPagerActivity activity;

	ImagePagerAdapter(ViewPagerActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Adds the view to the parent itself, as instantiateItem requires, and returns the same view
	 * as the page key, so isViewFromObject can compare by identity.
	 */
	public View createPage(ViewGroup parent, int position) {
		PhotoPageView view = new PhotoPageView(parent.getContext());
		AvatarLoader.load(activity, view, ViewPagerActivity.imageUrls[position]);
		parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);		
		new PhotoPageController(view).setTapListener(new ViewPagerTapListener(ImagePagerAdapter.this));
		return view;

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return ViewPagerActivity.imageUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup parent, int position) {

		return createPage(parent, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
