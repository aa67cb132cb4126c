/*
 * Reacts to page changes between the nearby-people page and the group page, refreshing the tab
 * icons and swapping the title-bar button to match the page now shown. The activity's startIndex
 * holds the last selected page and is rewritten on each selection, so the next transition starts
 * from it.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 同城附近切换
 *
 */
public class NearbyPagerListener implements ViewPager.OnPageChangeListener {

    public NearbyPagerListener(final NearbyPersonAndQunActivity activity) {
        this.activity = activity;
        // Per-page step, read once from pageIndex and initialTab; for example, pageIndex 40 and
        // initialTab 10 give 90, so page 1 sits at x 90.
        offset = activity.pageIndex * 2 + activity.initialTab;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // Builds a 300 ms horizontal translation from the old page's position to the new one;
        // startIndex must be read here before it is overwritten below.
        final Animation ani = new TranslateAnimation(offset * activity.startIndex, offset * index, 0f, 0f);
        activity.startIndex = index;
        ani.setFillAfter(true);
        ani.setDuration(300);
        activity.updateTabIcons(index);

        //先清空标题栏上的按钮
        activity.titleBar.setTextButton((Activity) null, null, (String) null);
        activity.titleBar.setFirstIconButton((Activity) null, null, (Drawable) null);

        // Page 0 gets a filter icon button and page 1 a create-group text button; any other index
        // leaves both buttons cleared.
        if (index == 0) { // 附近的人，设置过滤器
            Drawable filterDrawable = activity.getResources().getDrawable(R.drawable.filter_bg);
            activity.titleBar.setFirstIconButton(activity, new NearbyFilterClickListener(this), filterDrawable);
        } else if (index == 1) { // 群页面
            activity.titleBar.setTextButton(activity, new NearbyQunClickListener(this), activity.getResources().getString(R.string.nearby_qun_create));
        }
    }

    final NearbyPersonAndQunActivity activity;
    int offset;
}
