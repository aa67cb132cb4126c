/*
 * Follows page changes in the search screen's view pager. On each selection it stops all six
 * fragments, builds the tab indicator animation from the old tab to the new one, recolours the
 * tabs and reloads page 1 of the newly shown fragment with the current keyword. It reads and
 * updates initialTab on the activity.
 */
package com.evvaro.chemi;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener{

    final HomeSearchAllActivity activity;
    public TabPageChangeListener(HomeSearchAllActivity activity) {
        this.activity = activity;
        // Computed once at construction from the activity's fields: pendingTab 10 and currentTab
        // 20 give a tab width of 50.
        this.tabWidth = this.activity.pendingTab + this.activity.currentTab * 2;
    }

    /**
     * Calls onStop directly on each fragment that exists, skipping null ones.
     */
    public void stopAdapters(){
        if (activity.allFragment != null){
            activity.allFragment.onStop();
        }
        if (activity.personFragment != null){
            activity.personFragment.onStop();
        }
        if (activity.groupFragment != null){
            activity.groupFragment.onStop();
        }
        if (activity.niuyuFragment != null){
            activity.niuyuFragment.onStop();
        }
        if (activity.circleFragment != null){
            activity.circleFragment.onStop();
        }
        if (activity.tradeFragment != null){
            activity.tradeFragment.onStop();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }



    @Override
    public void onPageSelected(int position) {
        // 停止各个页面
        stopAdapters();
        // 设置tab动画
        Animation animation = new TranslateAnimation(tabWidth
                * activity.initialTab, tabWidth * position, 0, 0);
        // The animation above reads initialTab before this line overwrites it: with tabWidth 50,
        // moving from tab 1 to tab 3 translates from 50 to 150.
        activity.initialTab = position;
        animation.setFillAfter(true);// true:图片停在动画结束位置
        animation.setDuration(300);

        activity.updateTabColors(position);

        if (activity.viewPager.getCurrentItem() == 0) {
            activity.allFragment.loadData(1, activity.keyword);
        } else if (activity.viewPager.getCurrentItem() == 1) {
            activity.personFragment.loadPage(1, activity.keyword);
        } else if (activity.viewPager.getCurrentItem() == 2) {
            activity.groupFragment.loadData(1, activity.keyword);
        } else if (activity.viewPager.getCurrentItem() == 3) {
            activity.niuyuFragment.loadPage(1, activity.keyword);
        } else if (activity.viewPager.getCurrentItem() == 4) {
            activity.circleFragment.loadData(1, activity.keyword);
        } else if (activity.viewPager.getCurrentItem() == 5) {
            activity.tradeFragment.loadPage(1, activity.keyword);
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    int tabWidth ;
}
