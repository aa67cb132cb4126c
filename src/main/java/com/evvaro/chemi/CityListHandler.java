package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.CityAdapter;
import com.evvaro.chemi.entity.CityVo;
import com.evvaro.chemi.view.MySectionIndexer;

import java.util.Collections;
import java.util.Iterator;

class CityListHandler extends Handler {
	final RegistCityActivity activity;
	
	CityListHandler(RegistCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The location header is set up on every message, before the list is counted.
		activity.initLocationHeader();
		
		// First letters must be assigned before counting, since the count reads them.
		activity.cityList = activity.assignFirstLetters(activity.cityList);
		// The section counts below index rows by letter, so the rows must be in letter order.
		Collections.sort(activity.cityList, new CityComparator(activity));
		// Count the cities under each initial letter for the section index
		Iterator<CityVo> iter = activity.cityList.iterator();
		while (iter.hasNext()) {
			CityVo vo = iter.next();
			int section = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(vo.getFirstLetter());
			// Counts add to the existing array, which is not reset here. A letter outside A–Z
			// gives -1 and is not counted.
			if (section >= 0) {
				activity.sectionCounts[section]++;
			}
		}
		
		activity.sectionIndexer = new MySectionIndexer(activity.letters, activity.sectionCounts);
		if (activity.adapter == null) {
			// The header is added only on the first build and only in select mode 1, before
			// setAdapter, as ListView requires on older platforms.
			if (activity.selectMode == 1) {
				activity.listView.addHeaderView(activity.headerView);
			}
			
			activity.adapter = new CityAdapter(activity.cityList, activity.sectionIndexer, 
					activity.getApplicationContext());
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
		
		activity.listView.setOnScrollListener(activity.adapter);
		
		super.handleMessage(msg);
	}
}
