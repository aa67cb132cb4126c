/*
 * Shows the vendor list, or a hint when the list is null or empty, when a message arrives. Each
 * message with data builds a new section indexer from the letters and counts, and a new
 * CarMakeAdapter. That adapter also serves as the list's scroll listener.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.CarMakeAdapter;
import com.evvaro.chemi.view.MySectionIndexer;

class VendorListHandler extends Handler {
	final RegistVendorActivity activity;
	
	VendorListHandler(RegistVendorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (activity.vendorList == null || activity.vendorList.size() <= 0) {
			activity.hintText.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		} else {
			activity.hintText.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			
			activity.sectionIndexer = new MySectionIndexer(activity.letters, activity.sectionCounts);
			activity.adapter = new CarMakeAdapter(activity.vendorList, activity.sectionIndexer, activity.getApplicationContext());
			activity.listView.setAdapter(activity.adapter);
			activity.listView.setOnScrollListener(activity.adapter);
			
		}
		
		super.handleMessage(msg);
	}
}
