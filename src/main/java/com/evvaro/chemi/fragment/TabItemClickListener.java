/*
 * Handles a row of the info fragment's photo popup: row 0 takes a photo and row 1 picks one.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.util.PopupWindows;

class TabItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalInfoFragment profileFragment;

	TabItemClickListener(PersonalInfoFragment fragment) {
		this.profileFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			profileFragment.takePhoto();
			break;
		case 1:
			profileFragment.pickPhoto();
			break;
		}
		// Every row, even one the switch skips, then closes the popup and hides the mask.
		PopupWindows.dismissPopWindowResetAlpha(profileFragment.getActivity(),
				profileFragment.photoPopup);
		profileFragment.popupMask.setVisibility(View.GONE);
	}
}
