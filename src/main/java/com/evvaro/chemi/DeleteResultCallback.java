/*
 * Handles the outcome of deleting a thread, reaching the screen through the confirm listener's
 * activity. On code 1 it removes the thread from both the car-friends-circle cache and the
 * personal dynamic cache for the signed-in account, shows a success toast and leaves the screen
 * through onBackPressed. Any other code shows the server's message, and a null result is ignored.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheCarFriendsCircleDynamicManager;
import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.view.CustomToast;

class DeleteResultCallback implements InflateListener {

	final DeleteConfirmListener deleteListener;

	DeleteResultCallback(DeleteConfirmListener deleteConfirmListener) {
		this.deleteListener = deleteConfirmListener;
	}

	@Override
	public void doInflate() {
		ResponseData result = deleteListener.activity.deleteTask.getResult();
		if (result != null) {
			if (result.getCode() == 1) {
				CacheCarFriendsCircleDynamicManager.getInstance().deleteCarfriendsCircle(
						AppPrefs.getAccountId(), deleteListener.activity.thread, 5);
				CachePersonalDynamicManager.getInstance().deleteCarfriendsCircle(
						AppPrefs.getAccountId(), deleteListener.activity.thread, 5);
				CustomToast.showToastMessage(deleteListener.activity, "删除成功!");
				deleteListener.activity.onBackPressed();
			} else {
				Toast.makeText(deleteListener.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

}
