/*
 * Closes NiurenRankAdapter's confirmation dialog when its cancel button is pressed, and does
 * nothing else.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

	final NiurenRankAdapter adapter;

	DismissDialogListener2(NiurenRankAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
