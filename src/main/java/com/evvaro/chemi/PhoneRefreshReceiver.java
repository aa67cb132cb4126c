/*
 * On any broadcast, resets album paging to the start with a page size of 3 and reloads albums with
 * argument 1.
 */
package com.evvaro.chemi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhoneRefreshReceiver extends BroadcastReceiver{
	final GroupPhoneActivity activity;

	PhoneRefreshReceiver(GroupPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.startIndex = 0;
		activity.pageSize = 3;
		activity.pageIndex = 0;
		activity.loadAlbums(1);
	}
}
