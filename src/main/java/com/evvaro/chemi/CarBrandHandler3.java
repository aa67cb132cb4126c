/*
 * Shows the car brand list, or a hint in its place when there are no brands, each time a message
 * arrives. On each message it rebuilds the section indexer from the activity's letters and
 * per-letter counts. The adapter is created once and after that is only told that its data
 * changed.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.evvaro.chemi.adapter.CarBrandAdapter;
import com.evvaro.chemi.view.MySectionIndexer;

class CarBrandHandler3 extends Handler {
	final RegistCarBrandActivity activity;
	
	CarBrandHandler3(RegistCarBrandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// A null list and an empty list are treated the same way: the hint is shown and the list
		// is hidden.
		if (activity.brandList == null || activity.brandList.size() <= 0) {
			activity.hintText.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		} else {
			activity.hintText.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			
			activity.sectionIndexer = new MySectionIndexer(activity.letters, activity.sectionCounts);
			if (activity.adapter == null) {
				activity.adapter = new CarBrandAdapter(activity.brandList, activity.sectionIndexer, 
						activity.getApplicationContext());
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
			
			activity.listView.setOnScrollListener(activity.adapter);
			
			// Inflating with the list as parent but not attaching gives the header the list's
			// layout params; a new header view is made on every message.
			activity.listView.setPinnedHeaderView(LayoutInflater.from(activity.getApplicationContext()).inflate(
					R.layout.listview_head_multiline, activity.listView, false));
		}
		
		super.handleMessage(msg);
	}
}
