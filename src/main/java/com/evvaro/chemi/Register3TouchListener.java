/*
 * Moves focus to the root layout and hides the keyboard opened for the nickname field. It returns
 * false, so the touched view still receives the event.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class Register3TouchListener implements View.OnTouchListener {
	final Register3Activity activity;

	Register3TouchListener(Register3Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.rootLayout.setFocusable(true);
		activity.rootLayout.setFocusableInTouchMode(true);
		activity.rootLayout.requestFocus();
		InputMethodManager im = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(activity.nicknameInput.getWindowToken(),
				0); 
		return false;
	}
}
