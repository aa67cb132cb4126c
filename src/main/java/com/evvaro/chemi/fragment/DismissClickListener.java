/*
 * Dialog button handler that only dismisses the dialog; the fragment reference is stored but
 * unused.
 */
package com.evvaro.chemi.fragment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final PersonalHomeFragment owner;

	DismissClickListener(PersonalHomeFragment personalHomeFragment) {
		this.owner = personalHomeFragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
