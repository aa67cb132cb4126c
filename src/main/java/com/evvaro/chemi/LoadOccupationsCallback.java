package com.evvaro.chemi;

import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;

/**
 * Keeps the hobby list only when it is non-empty; a null or empty result is logged and ignored.
 */
class LoadOccupationsCallback implements InflateListener {
	final FilterActivity activity;
	LoadOccupationsCallback(FilterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void doInflate() {
		if(activity.hobbyLoadTask.getHobbyList()!=null&&activity.hobbyLoadTask.getHobbyList().size()>0){
			activity.hobbyList = activity.hobbyLoadTask.getHobbyList();
		}else{
    		Log.w("LoadOccupationsCallback", "Load data failed !!!");
    	}
	}
}
