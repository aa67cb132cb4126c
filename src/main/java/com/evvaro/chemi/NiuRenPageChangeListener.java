/*
 * Keeps the image viewer's title in n/total form as pages change, and tells the newly selected
 * image view it is shown.
 */
package com.evvaro.chemi;

import android.support.v4.view.ViewPager;

/**
 * 页面切换监听器
 *
 */
class NiuRenPageChangeListener implements ViewPager.OnPageChangeListener {

    NiuRenPageChangeListener(final NiuRenNiuYuWebImageActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Pages are zero-based, so selecting index 0 of 5 images shows 1/5.
        activity.titleBar.setTitleText((arg0 + 1) + "/" + activity.imageCount);
        activity.imageViews[arg0].onShown();
    }

    private final NiuRenNiuYuWebImageActivity activity;
}
