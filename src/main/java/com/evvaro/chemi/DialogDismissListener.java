/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final HomeAddCarSeriesActivity activity;

	DialogDismissListener(HomeAddCarSeriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
