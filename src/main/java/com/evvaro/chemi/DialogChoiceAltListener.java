package com.evvaro.chemi;

import android.view.View;

/**
 * Option 0 loads looking friends, any other value loads the activity status; the dialog is always
 * dismissed afterwards.
 */
class DialogChoiceAltListener implements View.OnClickListener {
	final EventDetailActivity activity;
	final int option;
	DialogChoiceAltListener(EventDetailActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		if(option == 0){
			activity.loadLookingFriends();
		}else{
			activity.loadActivityStatus();
		}
		activity.dialog.dismiss();
	}
}
