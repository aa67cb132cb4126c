/*
 * Returns the typed name to the calling screen as the "name" extra with RESULT_OK, then finishes
 * through the app's activity stack.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class NameSaveClickListener implements View.OnClickListener {

	final NameActivity activity;

	NameSaveClickListener(NameActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		String name = activity.nameInput.getText().toString();

		Intent resultIntent = new Intent();
		resultIntent.putExtra("name", name);
		activity.setResult(Activity.RESULT_OK, resultIntent);

		activity.app.activityStack.finishActivity(activity);
	}
}
