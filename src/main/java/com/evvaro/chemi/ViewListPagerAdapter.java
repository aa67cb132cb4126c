/*
 * Serves a list of prepared page views to the image viewer pager, adding each view when its page
 * is created and removing it when the page is destroyed. The list is held by reference, so
 * getCount follows its current size.
 */
package com.evvaro.chemi;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ViewListPagerAdapter extends PagerAdapter {

    public ViewListPagerAdapter(
            PictoriaDetailsImageActivity activity,
            List<View> list) {
        this.activity = activity;
        views = list;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        return views.size();
    }

    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the old
        // ones.
        return android.support.v4.view.PagerAdapter.POSITION_NONE;
    }

    // Return the View at position to instantiate in pager.
    public Object instantiateItem(View collection, int position) {
        ((ViewPager) collection).addView(views.get(position), 0);
        return views.get(position);

    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private List<View> views;

    final PictoriaDetailsImageActivity activity;
}
