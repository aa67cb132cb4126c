/*
 * Takes the vehicle query result. On code 1 with a vehicleList entry, it appends those vehicles to
 * the activity's list and asks the handler to merge pending vehicles and refresh. A null reply or
 * any other code updates the empty state instead.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.VehicleVO;

import java.util.List;

class MyLoveCarLoadCallback implements InflateListener {
	private ResponseData response;
	final MyLoveCarActivity activity;

	MyLoveCarLoadCallback(MyLoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		response = activity.queryTask.getResult();
		if (response == null) {
			activity.updateEmptyState();
			return;
		}
		if (response.getCode() == 1) {
			Object object = response.get("vehicleList");
			// Without a vehicleList entry, no message is sent and the empty state is left as it
			// is.
			if (object != null) {
				List<VehicleVO> list = (List<VehicleVO>) object;
				if (list != null && list.size() > 0) {
					activity.vehicles.addAll(list);
				}
				activity.handler.sendEmptyMessage(0);
			}
		} else {
			activity.updateEmptyState();
		}
	}
}
