/*
 * Handles the delete task's result for PictorialDetailsActivity. On code 1 the thread is removed
 * from both the car-friends circle cache and the personal dynamic cache for the current account, a
 * success toast is shown and the activity goes back. Other codes toast the server message, and a
 * null result is ignored.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheCarFriendsCircleDynamicManager;
import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.view.CustomToast;

class DeleteCallback implements InflateListener {
	final DeleteClickListener owner;
	
	DeleteCallback(DeleteClickListener c) {
		owner = c;
	}
	
	@Override
	public void doInflate() {
		ResponseData responseData = owner.activity.deleteTask.getResult();
		if (responseData != null) {
			if (responseData.getCode() == 1) {
				CacheCarFriendsCircleDynamicManager cacheCarFriendsCircleDynamicManager = CacheCarFriendsCircleDynamicManager.getInstance();
				// Both cache calls pass the same account id, the thread held by the activity and
				// type 5.
				cacheCarFriendsCircleDynamicManager.deleteCarfriendsCircle(AppPrefs.getAccountId(), owner.activity.threadInfo, 5);
				CachePersonalDynamicManager cachePersonalDynamicManager = CachePersonalDynamicManager.getInstance();
				 cachePersonalDynamicManager.deleteCarfriendsCircle(AppPrefs.getAccountId(), owner.activity.threadInfo, 5);
				CustomToast.showToastMessage(owner.activity, "删除成功!");
				owner.activity.onBackPressed();
			} else {
				Toast.makeText(owner.activity, responseData.getMessage(), 
					Toast.LENGTH_SHORT).show();
			}
		}
	}
}
