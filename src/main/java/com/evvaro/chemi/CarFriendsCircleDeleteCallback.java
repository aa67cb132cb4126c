/*
 * Handles the result of deleting the shown thread, a task started by
 * CarFriendsCircleDeleteConfirmListener. On code 1 the thread is removed from the current
 * account's car friends circle cache and personal dynamic cache before the detail screen is left.
 * Other codes show the server message in a toast, and a null response is only logged.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheCarFriendsCircleDynamicManager;
import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.view.CustomToast;

class CarFriendsCircleDeleteCallback implements InflateListener {

	final CarFriendsCircleDeleteConfirmListener owner;

	CarFriendsCircleDeleteCallback(CarFriendsCircleDeleteConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = owner.activity.deleteTask.getResult();
		if (responseData == null) {
			Log.e("CarFriendsCircleDetailActivity", "没有响应");
		} else {
			if (responseData.getCode() == 1) {

				// Both caches are purged before leaving, so neither cache still holds the deleted
				// thread.
				CacheCarFriendsCircleDynamicManager.getInstance()
								.deleteCarfriendsCircle(
										AppPrefs.getAccountId(),
										owner.activity.thread,
										5);
				CachePersonalDynamicManager.getInstance()
								.deleteCarfriendsCircle(
										AppPrefs.getAccountId(),
										owner.activity.thread,
										5);

				CustomToast.showToastMessage(owner.activity, "删除成功!");
				owner.activity.onBackPressed();
			} else {
				Toast.makeText(owner.activity,
						responseData.getMessage(),
								Toast.LENGTH_SHORT).show();
			}
		}
	}
}
