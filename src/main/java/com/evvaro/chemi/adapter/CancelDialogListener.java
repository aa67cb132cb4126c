/*
 * Closes the confirmation dialog when its cancel button is pressed, and does nothing else.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final IndividualThreadAdapter2 adapter;

	CancelDialogListener(IndividualThreadAdapter2 adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
