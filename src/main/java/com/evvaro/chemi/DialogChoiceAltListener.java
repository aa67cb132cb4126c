package com.evvaro.chemi;

import android.view.View;

/**
 * Option 0 cancels the join, any other value cancels the watch; the dialog is always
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
			activity.cancelJoin();
		}else{
			activity.cancelWatch();
		}
		activity.dialog.dismiss();
	}
}
