/*
 * Handles the end of a thread delete by reading the response from the adapter's current
 * deleteTask. On success it removes the thread from the adapter's list and from both dynamic
 * caches, then refreshes the list; on any other code it shows the server message.
 */
package com.evvaro.chemi.adapter;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheCarFriendsCircleDynamicManager;
import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;
import com.evvaro.chemi.session.AppPrefs;

class DeleteResultCallback implements InflateListener {
	final DeleteConfirmListener2 parent;

	DeleteResultCallback(DeleteConfirmListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void doInflate() {
		// This reads whatever task the field holds at call time, so that field must still hold the
		// task that triggered this callback.
		ResponseData respData = parent.adapter.deleteTask.getResult();
		if (respData == null) {
			Log.e("CarFriendsCircleAdapter", "没有响应");
			return;
		}
		// Code 1 is the success case; any other code goes to the toast.
		if (respData.getCode() == 1) {
			Object vo = respData.getFirstItem();
			// Removes by object, not by index, so it does not depend on pos still matching the list.
			parent.adapter.threads.remove(parent.thread);
			
			CacheCarFriendsCircleDynamicManager.getInstance().deleteCarfriendsCircle(AppPrefs.getAccountId(), parent.thread, 5);
			CachePersonalDynamicManager.getInstance().deleteCarfriendsCircle(AppPrefs.getAccountId(), parent.thread, 5);
			
			parent.adapter.notifyDataSetChanged();
			if (vo == null) {
				Log.e("CarFriendsCircleAdapter", "删除成功，返回来的对象为 null !!!");
			}
		} else
			Toast.makeText(parent.adapter.activity, respData.getMessage(), Toast.LENGTH_SHORT).show();
	}

}
