/*
 * Handles vehicle-list work on the handler's thread. Code 0 merges pending vehicles into the shown
 * list and refreshes it; code 1 reloads the vehicles.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.entity.VehicleVO;

class MyLoveCarHandler extends Handler {
	final MyLoveCarActivity activity;

	MyLoveCarHandler(MyLoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			if (activity.pendingVehicles.size() > 0) {
				for (int i = 0; i < activity.pendingVehicles.size(); i++) {
					VehicleVO temp = activity.pendingVehicles.get(i);

					// contains relies on VehicleVO.equals, so a pending vehicle already in the
					// list is not added a second time.
					if (!activity.vehicles.contains(temp)) {
						activity.vehicles.add(temp);
					}
				}
			}
			activity.refreshList();
		} else if (msg.what == 1) {
			activity.loadVehicles();
		}
	}
}
