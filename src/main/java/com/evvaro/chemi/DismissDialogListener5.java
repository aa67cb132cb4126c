/*
 * Dismisses the dialog it is attached to whichever button was pressed, leaving the detail screen
 * as it was.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class DismissDialogListener5 implements DialogInterface.OnClickListener {

	final TeadeDetailsActivity activity;

	DismissDialogListener5(TeadeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
