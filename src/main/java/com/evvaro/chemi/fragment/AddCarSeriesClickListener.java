/*
 * Dialog button handler that opens AddCarSeriesActivity from PersonalHomeFragment with request
 * code 10, the same code ItemClickListener uses, then dismisses the dialog.
 */
package com.evvaro.chemi.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.evvaro.chemi.AddCarSeriesActivity;

class AddCarSeriesClickListener implements DialogInterface.OnClickListener {

	final PersonalHomeFragment owner;
	AddCarSeriesClickListener(PersonalHomeFragment personalHomeFragment) {
		this.owner = personalHomeFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(this.owner.getActivity(),
				AddCarSeriesActivity.class);
		// Started from the fragment, so the result returns to the fragment's onActivityResult.
		this.owner.startActivityForResult(intent, 10);
		dialog.dismiss();
	}
}
