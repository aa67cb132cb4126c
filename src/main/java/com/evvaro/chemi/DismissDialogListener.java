/*
 * Dialog button listener that closes the dialog and does nothing else.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final GroupMasterSetActivity context;

	DismissDialogListener(GroupMasterSetActivity context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
