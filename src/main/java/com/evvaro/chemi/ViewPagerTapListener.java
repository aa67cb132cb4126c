/*
 * Finishes the viewer activity through the adapter when a photo page is tapped; where the tap
 * lands has no effect.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.photo.TapListener;

class ViewPagerTapListener implements TapListener {
	final ImagePagerAdapter pagerAdapter;
	
	ViewPagerTapListener(ImagePagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void onTap(View view, float x, float y) {
		x = x * 100;
		y = y * 100;
		pagerAdapter.activity.finish();
	}

}
