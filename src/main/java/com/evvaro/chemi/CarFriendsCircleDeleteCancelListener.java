/*
 * Negative button of the delete confirmation dialog; it only dismisses the dialog, so the thread
 * is kept.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class CarFriendsCircleDeleteCancelListener implements
		DialogInterface.OnClickListener {

	final CarFriendsCircleDetailActivity activity;

	CarFriendsCircleDeleteCancelListener(CarFriendsCircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

}
