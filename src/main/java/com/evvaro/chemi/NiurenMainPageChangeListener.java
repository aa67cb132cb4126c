/*
 * Tracks tab selection on the main expert pager: each selection updates the activity's tabs and
 * stores the new index in initialTab, which is the starting point of the next transition.
 */
package com.evvaro.chemi;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 切换按钮
 *
 */
public class NiurenMainPageChangeListener implements ViewPager.OnPageChangeListener {

    public NiurenMainPageChangeListener(final NiurenNiuyuMainActivity activity) {
        this.activity = activity;
        // Per-tab step taken once from lastPage and pageIndex; later changes to them do not affect
        // it.
        offset = 2 * activity.lastPage + activity.pageIndex;
    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        Animation animation = null;
        // Built from the old initialTab, so it must come before initialTab is overwritten.
        animation = new TranslateAnimation(offset * activity.initialTab, offset * arg0, 0, 0);
        activity.initialTab = arg0;
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.updateTabs(arg0);
    }

    private final NiurenNiuyuMainActivity activity;
    int offset;
}
