/*
 * Opens the edit screen for a tapped vehicle with request code 440, passing the vehicle object and
 * its row position.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.VehicleVO;

class MyLoveCarItemClickListener implements AdapterView.OnItemClickListener {
	final MyLoveCarActivity activity;
	private VehicleVO selectedVehicle;

	MyLoveCarItemClickListener(MyLoveCarActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		selectedVehicle = activity.vehicles.get(position);
		Intent intent = new Intent(activity, EditLoveCarActivity.class);
		intent.putExtra("vehicleApi1VO", selectedVehicle);
		// vehicleId carries the row position in activity.vehicles, not the vehicle's own id.
		intent.putExtra("vehicleId", position);
		activity.startActivityForResult(intent, 440);

	}
}
