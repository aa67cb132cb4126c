/*
 * Feeds a fixed list of already built views to a ViewPager, one page per view.
 */
package com.evvaro.chemi;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class NiurenPaihangPagerAdapter extends PagerAdapter {
    final NiurenPaihangActivity activity;
    /**
     * Each view doubles as the key object for its own page.
     */
    private List<View> pages;

    NiurenPaihangPagerAdapter(NiurenPaihangActivity activity, List views) {
        this.activity = activity;
        this.pages = views;
    }

    public int getCount() {
        return this.pages.size();
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return arg0 == arg1;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.pages.get(position));
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inserted at child index 0 of the container, and destroyItem removes the same
        // view by its position.
        container.addView(this.pages.get(position), 0);
        return this.pages.get(position);
    }
}
