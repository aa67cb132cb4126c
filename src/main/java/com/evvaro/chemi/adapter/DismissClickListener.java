/*
 * Dismisses the dialog whose button was pressed, with no other effect on the adapter or its data.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{

	private final IndividualThreadAdapter3 owner;
	
	DismissClickListener(IndividualThreadAdapter3 owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
