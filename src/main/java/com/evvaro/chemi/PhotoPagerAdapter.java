/*
 * Feeds a list of page views to the photo preview pager, mapping each position onto the list
 * modulo the cached count. The count is read from the list only in the constructor and in
 * setViews. A list changed in place therefore needs setViews before notifyDataSetChanged, as
 * DeletePhotoClickListener does.
 */
package com.evvaro.chemi;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PhotoPagerAdapter extends PagerAdapter {

    public PhotoPagerAdapter(PhotoActivity activity,
            ArrayList<View> views) {
        this.activity = activity;
        this.views = views;
        count = views == null ? 0 : views.size();
    }

    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView(views.get(i % count));
    }

    public void finishUpdate(View view) {
    }

    public int getCount() {
        return count;
    }

    public int getItemPosition(Object obj) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged.
        return android.support.v4.view.PagerAdapter.POSITION_NONE;
    }

    public Object instantiateItem(View view, int i) {
        try {
            ((ViewPager) view).addView(views.get(i % count), 0);
        } catch (Exception exception) {
        }
        return views.get(i % count);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
        count = views == null ? 0 : views.size();
    }

    final PhotoActivity activity;
    private int count;
    private ArrayList<View> views;
}
