/*
 * Holds one row's position and forwards each tap to ChooseDialog.choose, which closes the sheet
 * and reports that position.
 */
package com.evvaro.chemi.view;

import android.view.View;

/**
 * Passes a tap on one row of the ChooseDialog to the dialog with that row's position.
 */
class ChooseDialogRowClickListener implements View.OnClickListener {
	final ChooseDialog dialog;
	final int position;

	ChooseDialogRowClickListener(ChooseDialog dialog, int position) {
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		dialog.choose(position);
	}
}
