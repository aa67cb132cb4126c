/*
 * The same behaviour as the detail screen's photo listener, for
 * CarFriendsCircleZhuanfaDetailActivity. Any tapped item opens ViewPagerActivity with the full
 * attachments list, without the tapped position.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CarFriendsCircleZhuanfaPhotoItemClickListener implements
		AdapterView.OnItemClickListener {

	final CarFriendsCircleZhuanfaDetailActivity activity;

	CarFriendsCircleZhuanfaPhotoItemClickListener(
			CarFriendsCircleZhuanfaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent(activity, ViewPagerActivity.class);
		intent.putExtra("imageList", (Serializable) activity.attachments);
		activity.startActivity(intent);

	}
}
