/*
 * Reloads the group room list on a background thread, then finishes the activity that the notice
 * adapter was built with. That context must be a JoinGroupManageActivity, or the cast on
 * completion throws ClassCastException.
 */
package com.evvaro.chemi.adapter;

import android.os.AsyncTask;

import com.evvaro.chemi.JoinGroupManageActivity;
import com.evvaro.chemi.util.GroupRoomManager;

class FinishActivityTask extends AsyncTask<Void, Void, Void> {

	final NoticeActionCallback callback;

	FinishActivityTask(NoticeActionCallback callback) {
		this.callback = callback;
	}

	protected Void refreshInBackground(Void... params) {
		GroupRoomManager.getInstance().loadGroupRooms();
		return null;
	}

	protected void finishAfterRefresh(Void result) {
		((JoinGroupManageActivity) callback.adapter.context).finish();
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {

		return refreshInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {

		finishAfterRefresh(result);
	}
}
