/*
 * Turns the fragment's numbered messages into view updates: 0 for the niuyu list, 1 for the thread
 * grid, 2 for the occupation grid and 3 for the series tags. For the first three, the first
 * message builds an adapter over the fragment's list and later ones call notifyDataSetChanged. A
 * new thread then writes that list to its cache.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.NiuyuListAdapter;
import com.evvaro.chemi.adapter.OccupationAdapter2;
import com.evvaro.chemi.adapter.ThreadListAdapter;

class HomeHandler extends Handler {
	final HomeFragment fragment;

	HomeHandler(HomeFragment outer) {
		fragment = outer;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (fragment.niuyuItems != null && fragment.niuyuItems.size() > 0) {
				if(fragment.niuyuAdapter==null){
					//装配adapter
					fragment.niuyuAdapter = new NiuyuListAdapter(fragment.getActivity(), fragment.niuyuItems,1);
					fragment.niuyuList.setAdapter(fragment.niuyuAdapter);
				}else{
					fragment.niuyuAdapter.notifyDataSetChanged();
				}
				
				new Thread(new UpdateNiuyuTask(this)).start();
			}
			break;
		case 1:
			// Unlike cases 0 and 2 there is no emptiness check, so an empty thread list still gets
			// an adapter and a cache-writing thread.
			if (fragment.threadAdapter == null) {
				fragment.threadAdapter = new ThreadListAdapter(fragment.getActivity(), fragment.threadItems);
				fragment.threadGrid.setAdapter(fragment.threadAdapter);
			} else{
				fragment.threadAdapter.notifyDataSetChanged();
			}
			new Thread(new UpdateThreadTask(this)).start();
			break;
		case 2:
			if(fragment.occupationItems!=null&&fragment.occupationItems.size()>0){
				if(fragment.occupationAdapter==null){
					//装配adapter
					fragment.occupationAdapter = new OccupationAdapter2(fragment.getActivity(), fragment.occupationItems);
					fragment.occupationGrid.setAdapter(fragment.occupationAdapter);
				}else{
					fragment.occupationAdapter.notifyDataSetChanged();
				}
				new Thread(new UpdateOccupationTask(this)).start();
			}
			break;
		case 3:
			if (fragment.seriesList != null && fragment.seriesList.size() > 0) {
				// Type 1 makes showSeriesTags clear the row before redrawing it.
				fragment.showSeriesTags(1);
			}
			break;
		}
		super.handleMessage(msg);
	}
}
