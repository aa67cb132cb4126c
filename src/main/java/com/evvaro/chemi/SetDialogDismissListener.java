/*
 * Dismisses the dialog, whichever button was pressed.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class SetDialogDismissListener implements DialogInterface.OnClickListener {
	final SetActivity activity;

	SetDialogDismissListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
