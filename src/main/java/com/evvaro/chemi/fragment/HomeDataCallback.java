/*
 * Receives the end of the home data load and hands each result to HomeFragment, posting one
 * handler message for each non-empty list: 3 for series, 0 for niuyu, 1 for threads and 2 for
 * occupations.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.Niuyu;

import java.util.List;

//主页数据加载回调
class HomeDataCallback implements InflateListener {
	final HomeFragment fragment;

	HomeDataCallback(HomeFragment outer) {
		fragment = outer;
	}
	
	@Override
	public void doInflate() {
		List<CarSeriesVO> series = fragment.homeLoader.getSeriesList();
		List<Niuyu> niuyus = fragment.homeLoader.getFocusInfoList();
		List<IndividualThreadVO> threads = fragment.homeLoader.getFocusThreadList();
		// This is assigned before any check, so the fragment's reference becomes whatever the
		// loader returns, even null or an empty list.
		fragment.occupationItems = fragment.homeLoader.getOccupationList();
		//车系数据
		if(series!=null&&series.size()>0){
			// Series are appended after the placeholder already in the list. showSeriesTags then
			// moves the placeholder to the end.
			fragment.seriesList.addAll(series);
			fragment.handler.sendEmptyMessage(3);
		}
		  //牛人牛语
			if(niuyus!=null&&niuyus.size()>0){
				// The list is cleared and refilled rather than replaced, so an adapter already
				// built on this same list object sees the new items.
				fragment.niuyuItems.clear();
				fragment.niuyuItems.addAll(niuyus);
				fragment.handler.sendEmptyMessage(0);
			}
			//车线程
			if(threads!=null&&threads.size()>0){
				fragment.threadItems.clear();
				fragment.threadItems.addAll(threads);
				fragment.handler.sendEmptyMessage(1);
			}
			//行业
			if(fragment.occupationItems!=null&&fragment.occupationItems.size()>0){
				fragment.handler.sendEmptyMessage(2);
			}
		
		}
}
