/*
 * Reads the signed-in account's cached friend-circle threads for the fragment's content type off
 * the UI thread and appends them to the fragment's shared threads list. Back on the UI thread it
 * either shows the list or asks the fragment to load threads itself. doInBackground and
 * onPostExecute only hand off to loadCarFriends and onLoaded.
 */
package com.evvaro.chemi.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.cache.CacheCarFriendsCircleDynamicManager;
import com.evvaro.chemi.session.AppPrefs;

import java.util.List;

class CarFriendCircleLoadTask extends AsyncTask<Void, Void, List<IndividualThreadVO>> {

    final PersonalHomeFragment fragment;

    CarFriendCircleLoadTask(PersonalHomeFragment pfrag) {
        fragment = pfrag;
    }

    protected List<IndividualThreadVO> loadCarFriends(Void... params){
        CacheCarFriendsCircleDynamicManager manager = 
    			CacheCarFriendsCircleDynamicManager.getInstance();
    	List<IndividualThreadVO> list = 
    			manager.getCarFriendCircleList(AppPrefs.getAccountId(), 
    					fragment.contentType);
    	// A null or empty cache result adds nothing, but the fragment's list is still returned, so
    	// entries already in it are kept and cached ones go after them.
    	if (list != null && list.size() > 0) {
    		fragment.threads.addAll(list);
    	}		
        return fragment.threads;
    }    

    protected void onLoaded(List<IndividualThreadVO> result){
    	// The check uses the fragment's list rather than the passed result; here both are the same
    	// object.
    	if (fragment.threads != null && fragment.threads.size() > 0) {
    		fragment.publishLayout.setVisibility(View.GONE);
            fragment.contentList.setVisibility(View.VISIBLE);
            fragment.messageHandler.sendEmptyMessage(0);
    	} else {
    		fragment.loadThreads();
    	}
    }

    @Override
    protected List<IndividualThreadVO> doInBackground(Void... params) {
        return loadCarFriends(params);
    }

    @Override
    protected void onPostExecute(List<IndividualThreadVO> result) {
        onLoaded(result);
    }
}
