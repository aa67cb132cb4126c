package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.VehicleVO;
import com.evvaro.chemi.task.VehicleDeleteTask;

/**
 * Removes the swiped vehicle only when the server reports code 1 for its own delete task.
 */
class MyLoveCarDeleteResultCallback implements InflateListener {
	final MyLoveCarSwipeItemClickListener parent;
	final int position;
	final VehicleVO vehicle;
	VehicleDeleteTask task;

	MyLoveCarDeleteResultCallback(MyLoveCarSwipeItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
		this.vehicle = parent.activity.vehicles.get(position);
	}

	@Override
	public void doInflate() {
		ResponseData record = task.getResult();

		// With no response the empty state is refreshed and the list is left as it is.
		if (record == null) {
			parent.activity.updateEmptyState();
			return;
		}

		if (record.getCode() == 1) {
			Toast.makeText(parent.activity, record.getMessage(), Toast.LENGTH_SHORT).show();

			// The vehicle was taken when the swipe happened, so an earlier removal does not shift
			// it.
			parent.activity.vehicles.remove(vehicle);
			parent.activity.updateEmptyState();
			parent.activity.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(parent.activity, record.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
