package com.evvaro.chemi;

import android.view.View;

/**
 * Option 0 loads members, any other value loads joined friends; the dialog closes either way.
 */
class DialogChoiceListener implements View.OnClickListener {
	final EventDetailActivity activity;
	final int option;
	DialogChoiceListener(EventDetailActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}
	@Override
	public void onClick(View v) {

		if(option == 0){
			activity.loadMembers();
		}else{
			activity.loadJoinedFriends();
		}
		activity.dialog.dismiss();
	
	}
}
