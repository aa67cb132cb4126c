/*
 * Opens the person detail screen for the tapped group member, passing that member's jid.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class IndividualItemClickListener implements AdapterView.OnItemClickListener {
	final NearByCarFriendsGroupDetailInfoActivity activity;

	IndividualItemClickListener(NearByCarFriendsGroupDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
							long arg3) {
		Intent intent = new Intent(activity,
				PersondetailsTwoActivity.class);
		// The list position indexes activity.members directly, the same list
		// NearbyIndividualAdapter draws its rows from.
		intent.putExtra("jid", activity.members
				.get(position).getJid());
		activity.startActivity(intent);
	}
}
