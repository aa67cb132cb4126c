/*
 * Item click handler shared by two PersonalHomeFragment popups. While sameCityPopup is showing,
 * position 0 or 1 selects contentType 0 or 1 and reloads the thread list. Otherwise it serves the
 * relation popup: 0 reloads followed car series with type 2, and 1 opens AddCarSeriesActivity with
 * request code 10.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.AddCarSeriesActivity;
import com.evvaro.chemi.util.PopupWindows;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalHomeFragment owner;

	ItemClickListener(PersonalHomeFragment personalHomeFragment) {
		this.owner = personalHomeFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
		// The clicked popup is inferred from whether sameCityPopup is showing, not from parent.
		if (owner.sameCityPopup != null
				&& owner.sameCityPopup.isShowing()) {
			// threads is cleared only when the type changes, right before the list is
			// reloaded.
			switch (position) {
			case 0:
				if (owner.contentType != 0) {
					owner.contentType = 0;
					this.owner.threads.clear();
					owner.loadThreads();
				}
				break;
			case 1:
				if (owner.contentType != 1) {
					owner.contentType = 1;
					this.owner.threads.clear();
					owner.loadThreads();
				}
				break;
			}
			PopupWindows
					.dismissPopWindow(owner.sameCityPopup);
		} else {
			switch (position) {
			case 0:
				// Type 2 makes an empty series result show the follow dialog, as CarSeriesCallback
				// does.
				owner.loadFollowedSeries(2);
				break;
			case 1:
				Intent intent = new Intent();
				intent.setClass(owner.getActivity(),
						AddCarSeriesActivity.class);
				owner.startActivityForResult(
						intent, 10);
				break;
			}
			// Other positions do nothing but still dismiss the popup.
			PopupWindows
					.dismissPopWindow(owner.relationPopup);
		}
	}
}
