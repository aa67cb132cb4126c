package com.evvaro.chemi;

import android.content.DialogInterface;

/**
 * Choosing confirm destroys the room through the activity.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final GroupMasterSetActivity context;

	ConfirmDialogListener(GroupMasterSetActivity context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.destroyRoom();
	}

}
