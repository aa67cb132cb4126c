/*
 * Handles a row of the detail fragment's photo menu: row 0 takes a photo and row 1 picks one.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.util.PopupWindows;

class SecondaryTabItemClickListener implements AdapterView.OnItemClickListener {
	final IndividualProfileFragment detailFragment;

	SecondaryTabItemClickListener(IndividualProfileFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			detailFragment.takePhoto();
			break;
		case 1:
			detailFragment.pickPhoto();
			break;
		}
		// Runs for every row, including ones the switch ignores, closing the popup and hiding the
		// mask.
		PopupWindows.dismissPopWindowResetAlpha(detailFragment.getActivity(),
				detailFragment.photoPopup);
		detailFragment.popupMask.setVisibility(View.GONE);
	}
}
