/*
 * Completes a post from CarFriendPublishedActivity. When publishTask returns code 1, its threads
 * are added to both the car friends circle cache and the personal dynamic cache for the current
 * account. The message is shown and the activity goes back with result 2.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheCarFriendsCircleDynamicManager;
import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;
import com.evvaro.chemi.session.AppPrefs;

class CarFriendPublishCallback implements InflateListener {

	final CarFriendPublishClickListener owner;

	CarFriendPublishCallback(CarFriendPublishClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = owner.activity.publishTask.getResponse();
		// A null response does nothing, so the user stays on the publish screen.
		if (responseData != null) {
			if (responseData.getCode() == 1) {
				CacheCarFriendsCircleDynamicManager.getInstance().updateOrAddCarFriendCircleList(
										AppPrefs.getAccountId(),
										owner.activity.publishTask.getThreads(),
										5);
				CachePersonalDynamicManager.getInstance().updateOrAddPersonalDynamicList(
										AppPrefs.getAccountId(),
										owner.activity.publishTask.getThreads(),
										5);
				Toast.makeText(owner.activity,
						responseData.getMessage(),
								Toast.LENGTH_SHORT).show();
				// Result 2 is set before onBackPressed so that the calling screen receives it.
				owner.activity.setResult(2);

				owner.activity.onBackPressed();

			} else {
				Toast.makeText(owner.activity,
						responseData.getMessage(),
								Toast.LENGTH_SHORT).show();
			}

		}

	}

}
