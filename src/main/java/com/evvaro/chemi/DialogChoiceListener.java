package com.evvaro.chemi;

import android.view.View;

/**
 * Option 0 joins the event, any other value watches it; the dialog closes either way.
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
			activity.joinEvent();
		}else{
			activity.watchEvent();
		}
		activity.dialog.dismiss();
	
	}
}
