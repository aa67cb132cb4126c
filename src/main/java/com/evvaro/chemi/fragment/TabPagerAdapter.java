/*
 * Serves the three pre-inflated tab pages to the ViewPager. instantiateItem attaches the stored
 * view for a position and returns it as the page key, and destroyItem detaches it so it can be
 * attached again later.
 */
package com.evvaro.chemi.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class TabPagerAdapter extends PagerAdapter{

    final SubscriptionFragment owner;
    private List<View> pageViews;

    TabPagerAdapter(SubscriptionFragment owner, List<View> views){
        this.owner = owner;
        this.pageViews = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position), 0);
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page keys are the views themselves, so an identity check is enough.
        return view == object;
    }
}
