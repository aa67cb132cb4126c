/*
 * Every click, on whatever view, opens the info fragment's photo popup.
 */
package com.evvaro.chemi.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final PersonalInfoFragment profileFragment;

	RetryClickListener(PersonalInfoFragment fragment) {
		this.profileFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		profileFragment.showPhotoPopup();
	}
}
