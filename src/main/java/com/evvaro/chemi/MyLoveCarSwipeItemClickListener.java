/*
 * Deletes a vehicle when item 0 of its swipe menu is tapped. A vehicle with datanum 1 is removed
 * from the list at once, together with any pending entries of the same car series. Any other
 * vehicle goes to a VehicleDeleteTask, and its callback removes it from the list only when the
 * server reports success.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.VehicleVO;
import com.evvaro.chemi.task.VehicleDeleteTask;
import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.OnMenuItemClickListener;

class MyLoveCarSwipeItemClickListener implements OnMenuItemClickListener {
	final MyLoveCarActivity activity;

	MyLoveCarSwipeItemClickListener(MyLoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			VehicleVO item = activity.vehicles.get(position);
			if (item.getDatanum() == 1) {
				for (int i = 0; i < activity.pendingVehicles.size(); i++) {
					if (item.getCarSeriesId() == activity.pendingVehicles.get(i).getCarSeriesId()) {
						activity.pendingVehicles.remove(i);
					}
				}
				// This branch removes the row by position right away, with no server call.
				activity.vehicles.remove(position);
				activity.updateEmptyState();
				activity.adapter.notifyDataSetChanged();
			} else {
				// The callback keeps the row's vehicle and this task, so the same row is removed once
				// the server replies.
				MyLoveCarDeleteResultCallback callback = new MyLoveCarDeleteResultCallback(this, position);
				// callback.task has to be set before execute, because doInflate reads the server
				// result from it.
				activity.deleteTask = callback.task = new VehicleDeleteTask(activity, callback, activity.vehicles.get(position).getId());
				activity.deleteTask.execute();
			}
			break;
		}
	}
}
