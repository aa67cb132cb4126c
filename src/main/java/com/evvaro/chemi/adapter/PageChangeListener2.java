/*
 * A callback for page selection, scrolling and scroll-state changes, which PagerFragmentAdapter
 * forwards from its ViewPager.
 */
package com.evvaro.chemi.adapter;

public interface PageChangeListener2 {

    public void onPageSelected(int position);

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    
    public void onScrollStateChanged(int newState);
    
    
}
