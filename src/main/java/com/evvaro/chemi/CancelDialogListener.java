/*
 * Dialog button listener whose click only dismisses the dialog; the held main menu plays no part
 * in the click.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final MainMenu menu;
	CancelDialogListener(MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
