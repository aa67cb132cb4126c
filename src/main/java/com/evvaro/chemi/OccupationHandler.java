/*
 * Binds the occupation list to its list view on any message, building the adapter on the first and
 * only notifying it after that.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.OccupationAdapter;

class OccupationHandler extends Handler{
	OccupationHandler(ChooseOccupationActivity arg0) {
		activity=arg0;
	}
			@Override
			public void handleMessage(Message msg) {
					// msg.what is not checked, so the code 1 sent by the load callback and any
					// other code act alike.
					if (activity.occupationAdapter == null) {
						activity.occupationAdapter = new OccupationAdapter(activity.occupationList, activity);
						activity.occupationListView.setAdapter(activity.occupationAdapter);
					} else
						activity.occupationAdapter.notifyDataSetChanged();
				}
	private ChooseOccupationActivity activity;
}
