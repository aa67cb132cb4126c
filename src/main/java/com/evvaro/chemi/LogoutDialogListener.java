/*
 * Dialog button listener that logs the user out through the main menu, then dismisses the dialog.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class LogoutDialogListener implements DialogInterface.OnClickListener {

	final MainMenu menu;
	LogoutDialogListener(MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		menu.logout();
		dialog.dismiss();
	}
}
