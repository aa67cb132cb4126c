/*
 * Any click on the view it is attached to opens the detail fragment's photo menu.
 */
package com.evvaro.chemi.fragment;

import android.view.View;

class SecondaryRetryClickListener implements View.OnClickListener {
	final IndividualProfileFragment detailFragment;

	SecondaryRetryClickListener(IndividualProfileFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		detailFragment.showPhotoMenu();
	}
}
