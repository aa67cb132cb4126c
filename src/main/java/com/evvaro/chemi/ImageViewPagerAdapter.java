/*
 * Pages through the activity's prebuilt image views. The page count comes from imageUrls, while
 * pages are taken from imageViews at the same index, so both arrays must have matching lengths.
 * Each page's view is its own key object.
 */
package com.evvaro.chemi;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ImageViewPagerAdapter extends PagerAdapter{

    final ImageViewPageActivity activity;
    public ImageViewPagerAdapter(ImageViewPageActivity imageViewPageActivity) {
        this.activity = imageViewPageActivity;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.imageViews[position]);
    }

    @Override
    public int getCount() {
        return activity.imageUrls.length;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.imageViews[position], 0);
        return activity.imageViews[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == (object);
    }
}
