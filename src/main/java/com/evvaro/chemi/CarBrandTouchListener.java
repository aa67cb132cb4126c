/*
 * On any touch, moves focus to the drawer layout and hides the soft keyboard opened for the search
 * input.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

class CarBrandTouchListener implements OnTouchListener {
	final RegistCarBrandActivity activity;
	
	CarBrandTouchListener(RegistCarBrandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The layout must be focusable in touch mode before requestFocus can take focus from the
		// search field.
		activity.drawerLayout.setFocusable(true);
		activity.drawerLayout.setFocusableInTouchMode(true);
		activity.drawerLayout.requestFocus();
		
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0); 
		// Returning false leaves the touch unconsumed, so the touched view still handles it.
		return false;
	}
}
