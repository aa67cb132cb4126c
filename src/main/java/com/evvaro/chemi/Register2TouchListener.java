/*
 * When a touch lands, focus moves to the root layout and the soft keyboard is hidden for all three
 * input fields.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class Register2TouchListener implements View.OnTouchListener {
	final Register2Activity activity;

	Register2TouchListener(Register2Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The root layout must be focusable in touch mode; otherwise requestFocus leaves focus in
		// the text field.
		activity.rootLayout.setFocusable(true);
		activity.rootLayout.setFocusableInTouchMode(true);
		activity.rootLayout.requestFocus();
		InputMethodManager im = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(activity.smsCodeInput.getWindowToken(),
				0);
		im.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(),
				0);
		im.hideSoftInputFromWindow(activity.confirmPasswordInput.getWindowToken(),
				0);
		// Returning false leaves the event unconsumed, so the touched view still handles it.
		return false;
	}
}
