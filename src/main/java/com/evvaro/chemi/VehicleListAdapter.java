/*
 * Lists the user's vehicles from activity.vehicles, showing brand, series, certification state and
 * a default-vehicle icon on each row. Row views are reused through a VehicleViewHolder stored both
 * in the view's tag and in the activity's vehicleAdapterHolder field. When getView draws the row
 * at activity.selectedPosition, it returns that vehicle to the caller with RESULT_OK and finishes
 * the activity, so a tap recorded by DefaultCarTypeItemClickListener ends the screen on the next
 * redraw.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.entity.VehicleVO;

class VehicleListAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	final SetDefalutCarTypeActivity activity;

	public VehicleListAdapter(SetDefalutCarTypeActivity activity,
			Context context) {
		this.activity = activity;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return activity.vehicles.size();
	}

	public Object getItem(int position) {
		return activity.vehicles.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The activity's shared holder field is reassigned on each call, so it only points at the row
	 * being bound right now.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			activity.vehicleAdapterHolder = new VehicleViewHolder(this);
			convertView = inflater.inflate(R.layout.item_vehicle, null, false);
			activity.vehicleAdapterHolder.brandView = (TextView) convertView
					.findViewById(R.id.txt_brand);
			activity.vehicleAdapterHolder.seriesView = (TextView) convertView
					.findViewById(R.id.txt_series);
			activity.vehicleAdapterHolder.certifiedView = (TextView) convertView
					.findViewById(R.id.txt_certified);
			activity.vehicleAdapterHolder.defaultIcon = (ImageView) convertView
					.findViewById(R.id.img_default);
			convertView.setTag(activity.vehicleAdapterHolder);
		} else {
			activity.vehicleAdapterHolder = (VehicleViewHolder) convertView
					.getTag();
		}
		VehicleVO vo = activity.vehicles.get(position);
		if (vo != null) {
			// A null brand or series name is shown as empty text instead of the word null.
			activity.vehicleAdapterHolder.brandView.setText(vo.getBrandName() == null ? "" : vo.getBrandName());
			activity.vehicleAdapterHolder.seriesView.setText(vo.getSeriesName() == null ? "" : vo.getSeriesName());
			if (vo.getIsCertificated() == 1) {
				activity.vehicleAdapterHolder.certifiedView.setText(" 已认证");
			} else {
				activity.vehicleAdapterHolder.certifiedView.setText(" 未认证");
			}
		}
		if (vo.getIsDefault() == 1) {
			activity.vehicleAdapterHolder.defaultIcon.setVisibility(View.VISIBLE);
		} else {
			activity.vehicleAdapterHolder.defaultIcon.setVisibility(View.GONE);
		}
		// Example: a tap on row 2 sets selectedPosition to 2; when the list rebinds and row 2 is
		// drawn, that vehicle is stored as selectedVehicle and sent back as the setVehicleDefault
		// extra.
		if (position == activity.selectedPosition) {
			// 取出ListView中已选择项的车辆信息，并将位置信息绑定
			activity.selectedVehicle = activity.vehicles.get(activity.selectedPosition);
			activity.vehicleAdapterHolder.defaultIcon.setVisibility(View.VISIBLE);
			Intent intent = new Intent();
			intent.putExtra("setVehicleDefault", activity.selectedVehicle);
			activity.setResult(Activity.RESULT_OK, intent);
			MyApplication.activityStack.finishActivity(activity);
		}
		else {
			// On non-selected rows the icon follows the vehicle's default flag, as set just above.
			activity.vehicleAdapterHolder.defaultIcon.setVisibility(vo.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}
}
