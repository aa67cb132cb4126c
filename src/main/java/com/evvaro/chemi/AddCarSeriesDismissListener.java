/*
 * Closes whichever dialog it is attached to on any button click, whatever the button index.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class AddCarSeriesDismissListener implements DialogInterface.OnClickListener {
	final AddCarSeriesActivity activity;

	AddCarSeriesDismissListener(AddCarSeriesActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
