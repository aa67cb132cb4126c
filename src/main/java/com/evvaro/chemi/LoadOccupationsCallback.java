package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

/**
 * Keeps the hobby list only when it is non-empty; a null or empty result throws.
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
    		throw new IllegalAccessError("Load data failed !!!");
    	}
	}
}
