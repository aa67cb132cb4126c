/*
 * Opens the new-album screen for the current room when clicked.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class ChoosePhoteCreateClickListener implements View.OnClickListener {
	ChoosePhoteCreateClickListener(ChoosePhoteActivity arg0) {
		activity=arg0;
	}
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, NewPhoteActivity.class);
				// roomId is sent as a string, made by concatenation with an empty string.
				intent.putExtra("roomId", activity.roomId + "");
				activity.startActivity(intent);
			}
			private ChoosePhoteActivity activity;
	}
