/*
 * Handles the upload task's response for PublishedActivity. On code 1 the returned threads are
 * merged into the car-friends circle and personal caches, and the server message is toasted. Then
 * the shared picture selection in SampledBitmapLoader is reset, publishedHolder is notified and
 * the activity finishes. Every path sets enabled back to true, including a null response, so
 * publishing can start again.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheCarFriendsCircleDynamicManager;
import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.SampledBitmapLoader;

class PublishCallback implements InflateListener {
	final PublishedActivity activity;
	
	PublishCallback(PublishedActivity a) {
		activity = a;
	}
	
	@Override
	public void doInflate() {
		ResponseData responseData = activity.uploadTask.getResponse();
		if (responseData != null) {
			if (responseData.getCode() == 1) {
				CacheCarFriendsCircleDynamicManager cacheCarFriendsCircleDynamicManager = CacheCarFriendsCircleDynamicManager.getInstance();
				// Both caches are given the current account and the same thread type 5.
				cacheCarFriendsCircleDynamicManager.updateOrAddCarFriendCircleList(AppPrefs.getAccountId(),
						activity.uploadTask.getThreads(), 5);
				
				CachePersonalDynamicManager cachePersonalDynamicManager = CachePersonalDynamicManager.getInstance();
				cachePersonalDynamicManager.updateOrAddPersonalDynamicList(AppPrefs.getAccountId(),
						activity.uploadTask.getThreads(), 5);
					activity.enabled = true;
				Toast.makeText(activity, responseData.getMessage(), 
						Toast.LENGTH_LONG).show();
				
				// The static selection lists and count are cleared together, so the next publish
				// screen starts with no pictures. PublishClickListener and
				// PublishedItemClickListener read these lists.
				SampledBitmapLoader.bitmaps.clear();
				SampledBitmapLoader.pathList.clear();
				SampledBitmapLoader.nameList.clear();
				SampledBitmapLoader.count = 0;
				PublishedActivity.publishedHolder.onComplete();
				activity.finish();
			} else {
				Toast.makeText(activity, responseData.getMessage(), Toast.LENGTH_LONG).show();
				activity.enabled = true;
			}
		} else {
			activity.enabled = true;
		}
	}
}
