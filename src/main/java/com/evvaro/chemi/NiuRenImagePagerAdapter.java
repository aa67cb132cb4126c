/*
 * Pager adapter over a fixed list of prebuilt views: each page is the view at its index, added to
 * the pager when instantiated and removed when destroyed.
 */
package com.evvaro.chemi;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 图片展示适配器
 *
 */
class NiuRenImagePagerAdapter extends PagerAdapter {

    public NiuRenImagePagerAdapter(final NiuRenNiuYuWebImageActivity activity, List views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // pages are rebuilt from the list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A page's key object is the view itself, so identity comparison matches them.
        return (arg0 == arg1);
    }

    private final NiuRenNiuYuWebImageActivity activity;
    private List<View> views;
}
