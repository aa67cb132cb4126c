/*
 * Closes the dialog it is attached to, whichever button was pressed, with no other effect.
 */
package com.evvaro.chemi.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final CarSubscribeFragment owner;
	DismissDialogListener(CarSubscribeFragment outer) {
		this.owner = outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
