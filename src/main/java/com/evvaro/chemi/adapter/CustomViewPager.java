/*
 * A ViewPager that lets a nested ViewPager keep a horizontal drag until that child reaches its
 * first or last page, then lets this pager take it.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CustomViewPager extends ViewPager{

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomViewPager(Context context) {
		super(context);
	}
	
	@Override
    protected boolean canScroll(View v,boolean checkV,int dx,int x,int y) {
        if (v!=this && v instanceof ViewPager) {
        	int currentIndex=((ViewPager) v).getCurrentItem();
            // Needs the nested pager's adapter set; with 3 pages, index 2 and negative dx yields
            // false.
            int count=((ViewPager) v).getAdapter().getCount();
            // a nested pager scrolls unless it is already at its edge in the drag direction
            return !(currentIndex==count-1&&dx<0)&&!(currentIndex==0&&dx>0);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
	
}
