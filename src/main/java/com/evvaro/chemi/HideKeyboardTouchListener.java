/*
 * On any touch, moves focus to the root layout, hides the soft keyboard through the account
 * input's window token, and returns false so the touch still reaches other handlers.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final FindPwdActivity activity;
	HideKeyboardTouchListener(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The root must be focusable in touch mode, or requestFocus does nothing while the screen
		// is in touch mode.
		activity.rootLayout.setFocusable(true);
		activity.rootLayout.setFocusableInTouchMode(true);
		activity.rootLayout.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.accountInput.getWindowToken(), 0);
		return false;
	}
}
