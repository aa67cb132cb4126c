/*
 * Shows the nearby users loaded by NearbyResponseHandler: every message, whatever its what value,
 * builds a new IndividualAdapter2 over nearbyUsers with third argument 1 and sets it on
 * nearbyListView.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.IndividualAdapter2;
import com.evvaro.chemi.http.TBUrlManager;

class NearbyHandler extends Handler {

	final MyNearbyActivity activity;

	NearbyHandler(MyNearbyActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		String[] avatars = new String[activity.nearbyUsers.size()];
		for (int i = 0; i < avatars.length; i++) {
			if ("".equals(activity.nearbyUsers.get(i).getAvatar())) {
				avatars[i] = "";
			} else {
				avatars[i] = TBUrlManager.getHOST_RESCOURCE()
						+ activity.nearbyUsers.get(i).getAvatar();
			}
		}

		// Message 0 from NearbyResponseHandler arrives only after nearbyUsers has been assigned.
		activity.adapter = new IndividualAdapter2(activity, activity.nearbyUsers,1);
		activity.nearbyListView.setAdapter(activity.adapter);

		super.handleMessage(msg);
	}

}
