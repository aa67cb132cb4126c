/*
 * On any touch, gives focus to the root layout and hides the keyboard for the new password,
 * confirm password and check code fields.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

class PwdResetTouchListener implements OnTouchListener {
	final PwdReSetActivity activity;
	
	PwdResetTouchListener(PwdReSetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Focusable in touch mode is needed before requestFocus can pull focus off an edit text.
		activity.rootLayout.setFocusable(true);
		activity.rootLayout.setFocusableInTouchMode(true);
		activity.rootLayout.requestFocus();
		
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(activity.newPasswordEdit.getWindowToken(), 0); 
		imm.hideSoftInputFromWindow(activity.confirmPasswordEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.checkCodeEdit.getWindowToken(), 0); 
		// Returning false leaves the touch for the touched view to handle.
		return false;
	}
}
