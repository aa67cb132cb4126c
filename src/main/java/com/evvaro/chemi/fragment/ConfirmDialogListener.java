/*
 * Click handler for the fragment's delete prompt. Action 0, passed by the brand listener, calls
 * unsubscribeBrand, and any other value, such as the series listener's 1, calls unsubscribeSeries.
 */
package com.evvaro.chemi.fragment;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final CarSubscribeFragment owner;
	ConfirmDialogListener(CarSubscribeFragment outer, int what) {
		this.owner = outer;
		this.action = what;
	}
	final int action;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(action == 0) {
			owner.unsubscribeBrand();
		} else {
			owner.unsubscribeSeries();
		}
	}
}
