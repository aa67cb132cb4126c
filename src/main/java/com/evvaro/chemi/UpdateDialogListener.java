/*
 * Finishes the main menu whatever status the update dialog reports; status 5 and every other value
 * both close the activity.
 */
package com.evvaro.chemi;

import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {

	final MainMenu menu;
	UpdateDialogListener(MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onClick(int status) {
		switch (status) {
		case 5:
			menu.finish();
			break;
		default:
			menu.finish();
			break;
		}
	}
}
