/*
 * Adapts a list of the user's vehicles, showing each one's brand and series name. A null vehicle
 * list is treated as empty.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.VehicleVO;

import java.util.List;

public class VehicleAdapter2 extends BaseAdapter {

	private List<VehicleVO> vehicles;
	/**
	 * Overwritten on every getView call, so it holds the vehicle of the row bound most recently.
	 */
	private VehicleVO currentVehicle;
	private Context context;

	public VehicleAdapter2(Context context, List<VehicleVO> vehicles) {
		this.context = context;
		this.vehicles = vehicles;
	}

	public VehicleVO getVehicle(int position) {

		// Returns null only when the list itself is null. A position outside the list still throws
		// from List.get.
		return vehicles == null ? null : vehicles.get(position);

	}

	@Override
	public int getCount() {
		// Reports zero rows for a null list, so getView is never asked for a row when there is no
		// data.
		return vehicles == null ? 0 : vehicles.size();
	}

	@Override
	public Object getItem(int position) {
		return getVehicle(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		VehicleViewHolder2 holder = null;

		if (convertView == null) {
			holder = new VehicleViewHolder2();
			convertView = View.inflate(context,
					R.layout.item_list_carmyassume, null);

			holder.brandView = (TextView) convertView
					.findViewById(R.id.tv_jwnnbrandname);
			holder.seriesView = (TextView) convertView
					.findViewById(R.id.tv_sjqnnseriesname);
			convertView.setTag(holder);

		} else {
			holder = (VehicleViewHolder2) convertView.getTag();
		}
		currentVehicle = getVehicle(position);
		if (currentVehicle != null) {

			// An empty brand or series name leaves the text from the row's earlier binding in
			// place.
			if (!TextUtils.isEmpty(currentVehicle.getBrandName())) {
				holder.brandView.setText(currentVehicle.getBrandName());
			}

			if (!TextUtils.isEmpty(currentVehicle.getSeriesName())) {
				holder.seriesView.setText(currentVehicle.getSeriesName());
			}
		}
		return convertView;
	}

}
