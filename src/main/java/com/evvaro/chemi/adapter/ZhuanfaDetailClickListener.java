/*
 * Opens CarFriendsCircleZhuanfaDetailActivity with the whole thread under "apiVO", which requires
 * IndividualThreadVO to be Serializable or Parcelable for putExtra to accept it; the activity is
 * started without asking for a result.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.CarFriendsCircleZhuanfaDetailActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

class ZhuanfaDetailClickListener implements View.OnClickListener {

	final IndividualThreadVO thread;
	final IndividualThreadAdapter3 owner;

	ZhuanfaDetailClickListener(IndividualThreadAdapter3 owner,
			IndividualThreadVO thread) {
		this.owner = owner;
		this.thread = thread;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(owner.activity,
				CarFriendsCircleZhuanfaDetailActivity.class);
		intent.putExtra("apiVO", thread);
		owner.activity.startActivity(intent);
	}

}
