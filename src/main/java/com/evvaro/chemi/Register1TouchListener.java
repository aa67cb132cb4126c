/*
 * On any touch, moves focus to the root layout and hides the soft keyboard opened for the phone
 * input.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

class Register1TouchListener implements OnTouchListener {
	final Register1Activity activity;
	
	Register1TouchListener(Register1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The layout must be focusable in touch mode before requestFocus can take focus from the
		// phone field.
		activity.rootLayout.setFocusable(true);
		activity.rootLayout.setFocusableInTouchMode(true);
		activity.rootLayout.requestFocus();
		
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(activity.phoneInput.getWindowToken(), 0); 
		// Returning false leaves the touch unconsumed, so the touched view still handles it.
		return false;
	}
}
