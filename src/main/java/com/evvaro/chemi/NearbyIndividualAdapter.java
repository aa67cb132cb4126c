/*
 * Feeds the group detail screen's member view from activity.members, drawing one avatar cell per
 * member.
 */
package com.evvaro.chemi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvaro.chemi.ui.ImageDisplayHelper;

class NearbyIndividualAdapter extends BaseAdapter {

	final NearByCarFriendsGroupDetailInfoActivity activity;

	NearbyIndividualAdapter(NearByCarFriendsGroupDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null members list counts as empty, so no rows are requested.
		return activity.members == null ? 0 : activity.members.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.members == null ? null : activity.members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call, and the member's avatar is loaded into
		// nearbyAvatar with R.drawable.user11 passed to ImageDisplayHelper as the default image.
		convertView = LayoutInflater.from(activity).inflate(
				R.layout.activity_nearby_car_club_cell, null);
		ImageView nearAvatar = (ImageView) convertView
				.findViewById(R.id.nearbyAvatar);
		ImageDisplayHelper.getInstance(activity).displayImage(
				activity.members.get(position).getAvatar(), nearAvatar,
				R.drawable.user11);

		return convertView;
	}

}
