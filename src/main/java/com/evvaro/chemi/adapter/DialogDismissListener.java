/*
 * Closes the dialog whichever button invokes it; which is ignored and the adapter is left
 * untouched.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

/**
 * "Cancel" of the subscribe/unsubscribe confirmation: only closes the dialog.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
	final DingyueAdapter adapter;

	DialogDismissListener(DingyueAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
