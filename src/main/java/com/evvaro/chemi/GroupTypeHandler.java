/*
 * On code 0 binds the activity's group types to its list view, creating the adapter on first use
 * and afterwards only notifying it.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.GroupRoomSelectAdapter;

class GroupTypeHandler extends Handler{
	
	GroupTypeHandler(ChooseGroupTypeActivity arg0) {
		activity=arg0;
	}
			@Override
			public void handleMessage(Message msg) {
				// The base handler runs first, before the list is touched.
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// Null or empty types leave the list as it is.
					if (activity.groupTypes != null && activity.groupTypes.size() > 0) {
						if (activity.groupTypeAdapter == null) {
							activity.groupTypeAdapter = new GroupRoomSelectAdapter(activity, activity.groupTypes);
							activity.groupTypeListView.setAdapter(activity.groupTypeAdapter);
						} else
							activity.groupTypeAdapter.notifyDataSetChanged();
					}
					break;

				}

			}
			private ChooseGroupTypeActivity activity; 
	}
