/*
 * Builds an auto-rotating image banner. createView inflates one page and one matching dot per
 * banner entry, hands the pages and data to NiurenPagerAdapter, and starts a Timer that runs
 * CarouselTask2 every intervalMs. The ViewPager reports each selected page back here; this records
 * currentPage and moves the disabled dot to the page shown. createView must run before any page
 * callback, because it builds pageViews and indicators.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.evvaro.chemi.adapter.NiurenPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ImageBannerPager implements OnPageChangeListener {
	
	/**
	 * One dot per page. The disabled dot marks the current page and all others stay enabled.
	 */
	private ImageView[] indicators;
	List<View> pageViews;
	ViewPager viewPager;
	private int currentIndex;
	private boolean loop;
	private Activity activity;
	private LayoutInflater inflater;
	int currentPage = 0;
	private int intervalMs;	
	Timer timer;
	TimerTask timerTask;
	private String imageType;
	Handler handler = new PageSwitchHandler(this);
	
	public ImageBannerPager(Activity a, boolean l, LayoutInflater i, 
			int intervalMs, String imageType) {
		activity = a;
		loop = l;
		inflater = i;
		this.intervalMs = intervalMs;
		this.imageType = imageType;
	}
	
	/**
	 * Positions outside 0..size-1 and the current position are ignored; otherwise the two dots
	 * swap states. For example, moving from 0 to 2 disables dot 2, enables dot 0 and sets
	 * currentIndex to 2.
	 */
	void setCurrentIndicator(int position) {
		if (position < 0 || position > pageViews.size()-1 || currentIndex == position) {
			return;
		}
		
		indicators[position].setEnabled(false);
		indicators[currentIndex].setEnabled(true);
		currentIndex = position;
	}
	
	private void initIndicators(View parentView, LinearLayout indicatorLayout) {
		indicators = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			// This assumes the layout's first children are exactly the dots added in createView.
			indicators[i] = (ImageView)indicatorLayout.getChildAt(i);
			indicators[i].setEnabled(true);
		}
		
		currentIndex = 0;
		indicators[currentIndex].setEnabled(false);
	}
	
	public View createView(JSONArray bannerList) {
		View parentView = inflater.inflate(R.layout.hwtitlebannerlayout, null);
		viewPager = (ViewPager) parentView.findViewById(R.id.guidePages);
		viewPager.setOnPageChangeListener(this);
		pageViews = new ArrayList<View>();
	
		LinearLayout indicatorLayout = (LinearLayout) parentView.findViewById(R.id.indicators);
		for (int i=0; i<bannerList.size(); i++) {
			if (loop) {
				pageViews.add(inflater.inflate(R.layout.banner_mylive, null));	
			} else {
				pageViews.add(inflater.inflate(R.layout.banner_content, null));
			}
			indicatorLayout.addView(inflater.inflate(R.layout.dot, null));
		}
		
		initIndicators(parentView, indicatorLayout);
		NiurenPagerAdapter adapter = new NiurenPagerAdapter(activity, pageViews, 
				bannerList, imageType);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);
		
		timer = new Timer();
		timerTask = new CarouselTask2(this, bannerList);
		// A delay of 0 makes the first run immediate. Later runs repeat every intervalMs
		// milliseconds on the Timer's own thread.
		timer.schedule(timerTask, 0, intervalMs);
	
		return parentView;
	}
	
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
		
	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		setCurrentIndicator(position);
	}
	
}
